/*
 * Firebase messaging service, injected through Hilt, that hands each incoming message to the
 * singleton receiver and pushes refreshed tokens to the device record. The companion fetches the
 * current push token on the default dispatcher and returns null instead of throwing. onNewToken
 * calls updateDevice only for a registered device, blocking the callback thread until the call
 * finishes and logging any failure.
 */
package io.quasazo.agrelloid.android.fcm

import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import io.quasazo.agrelloid.android.service.DeviceService
import io.quasazo.agrelloid.android.service.ReportService
import io.quasazo.agrelloid.android.utils.LogUtils

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

@AndroidEntryPoint(FirebaseMessagingService::class)
class QuasazoFirebaseMessagingService : Hilt_QuasazoFirebaseMessagingService() {

    @Inject
    lateinit var deviceService: DeviceService

    @Inject
    lateinit var reportService: ReportService

    @Inject
    lateinit var receiver: V2FireBaseMessageReceiver

    companion object {
        suspend fun requestPushToken(): String? {
            Log.d(LogUtils.getTAG(this), "requestPushToken")
            // Any exception from the token task is logged and becomes null, so callers must handle
            // a missing token.
            return withContext(Dispatchers.Default) {
                try {
                    FirebaseMessaging.getInstance().token.await()
                } catch (e: java.lang.Exception) {
                    Log.e("QuasazoFirebaseMessagingService", "can't get push token.", e)
                    null
                }
            }.also {
                Log.d(LogUtils.getTAG(this), "requestPushToken complete")
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The receiver's Boolean result is ignored; all message handling happens there.
        receiver.onMessageReceived(service = this, remoteMessage = remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        Log.d(LogUtils.getTAG(this), "onNewToken: $newToken")
        // An unregistered device skips the update entirely, so the new token is only logged.
        if (deviceService.isRegistered()) {
            // runBlocking holds the callback thread until the update completes; a failure is only
            // logged and is not retried here.
            runBlocking {
                try {
                    deviceService.updateDevice(newToken)
                } catch (e: Throwable) {
                    Log.w(LogUtils.getTAG(this), "failed to update device on new push token", e)
                }
            }
        }
    }

}
