/*
 * Event with no state, posted by the mobile API client on HTTP 417 responses.
 */
package io.quasazo.agrelloid.android.core.events

class VersionUpgradeEvent
