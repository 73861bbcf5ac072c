// Stand-in for Firebase Cloud Messaging (not served by the registries): the service base class that FirebaseMessaging.deliver() drives.
package com.google.firebase.messaging

import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    /** Does what the system does before onCreate: attaches the context and the Application (Hilt injects from it). */
    internal fun create(app: Application) {
        attachBaseContext(app)
        // Fills the field behind getApplication(), which the system sets on attach.
        Service::class.java.getDeclaredField("mApplication").apply { isAccessible = true }.set(this, app)
        onCreate()
    }
}
