// Stand-in for Firebase Cloud Messaging (not served by the registries): a token kept for the process; deliver() hands data messages to the app's messaging service.
package com.google.firebase.messaging

import android.app.Application
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID
import kotlin.concurrent.thread

class FirebaseMessaging private constructor() {
    private var current: String? = null

    /** Makes a token on first use and tells the app's service about it through onNewToken. */
    val token: Task<String>
        get() = Tasks.forResult(synchronized(this) {
            // A local random UUID; FCM obtains its token from its servers.
            current ?: UUID.randomUUID().toString().also { current = it; announce(it) }
        })

    fun deleteToken(): Task<Void> {
        synchronized(this) { current = null }
        return Tasks.forResult(null)
    }

    private fun announce(token: String) {
        val context = runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull() ?: return
        thread { withServices(context) { it.onNewToken(token) } }
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance

        /** Delivers a data message, as a push would, to each service the manifest declares for MESSAGING_EVENT. */
        @JvmStatic
        fun deliver(context: Context, data: Map<String, String>) =
            withServices(context) { it.onMessageReceived(RemoteMessage(data)) }

        /**
         * Creates each service by reflection and runs block on the caller's thread; on a device
         * the system creates services.
         */
        private fun withServices(context: Context, block: (FirebaseMessagingService) -> Unit) {
            val app = context.applicationContext as Application
            val query = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
            for (info in app.packageManager.queryIntentServices(query, 0)) {
                val service = app.classLoader.loadClass(info.serviceInfo.name)
                    .getDeclaredConstructor().newInstance() as FirebaseMessagingService
                service.create(app)
                try { block(service) } finally { service.onDestroy() }
            }
        }
    }
}
