/*
 * Event pairing a notification type with a string-keyed payload; both fields are mutable.
 */
package io.quasazo.agrelloid.android.core.events

import io.quasazo.agrelloid.android.model.NotificationType

data class PushNotificationEvent(var type: NotificationType, var data: Map<String, String>)
