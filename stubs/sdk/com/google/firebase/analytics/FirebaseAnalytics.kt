// Stand-in for Firebase Analytics (not served by the registries): keeps the user id and properties and writes events to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private var userId: String? = null
    private val properties = mutableMapOf<String, String>()

    /**
     * Only logs; Firebase Analytics queues the event for upload.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "event $name $params (user $userId, properties $properties)")
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) properties.remove(name) else properties[name] = value
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
