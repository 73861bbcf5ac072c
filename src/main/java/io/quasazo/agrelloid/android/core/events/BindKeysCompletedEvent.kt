/*
 * Marker event with no fields, so receiving it is the whole signal.
 */
package io.quasazo.agrelloid.android.core.events

class BindKeysCompletedEvent
