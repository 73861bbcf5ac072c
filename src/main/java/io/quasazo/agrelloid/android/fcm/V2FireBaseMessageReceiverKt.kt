/*
 * Debug-logs a push message's sender, recipient, TTL, priorities, send time and data map, one line
 * each, under a tag derived from the message.
 */
@file:JvmName("V2FireBaseMessageReceiverKt")

package io.quasazo.agrelloid.android.fcm

import android.util.Log

import com.google.firebase.messaging.RemoteMessage

import io.quasazo.agrelloid.android.utils.LogUtils

import java.util.Date

internal fun RemoteMessage.logRemoteMessage() {
    Log.d(LogUtils.getTAG(this), "from: $from")
    Log.d(LogUtils.getTAG(this), "to: $to")
    Log.d(LogUtils.getTAG(this), "ttl: $ttl")
    Log.d(LogUtils.getTAG(this), "priority: $priority")
    Log.d(LogUtils.getTAG(this), "originalPriority: $originalPriority")
    // sentTime is in epoch milliseconds, so it is wrapped in a Date for readability.
    Log.d(LogUtils.getTAG(this), "sentTime: ${Date(sentTime)}")
    Log.d(LogUtils.getTAG(this), "data: $data")
}
