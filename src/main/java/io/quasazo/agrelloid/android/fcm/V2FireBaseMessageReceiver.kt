/*
 * Acts on incoming push data maps, handling signing requests and signing cancellations. A message
 * is dropped when its expiresAt time has already passed; otherwise its type field must name a
 * known NotificationType. A signing message builds a confirmation intent from the data bundle, but
 * only when the stored application state is REGISTERED. On Android 10 and up it shows a
 * notification and posts an event; on older versions it plays a sound and opens the activity
 * directly. A cancellation hides the notification and posts the token to the event bus.
 */
package io.quasazo.agrelloid.android.fcm

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.core.events.CancelSigningEvent
import io.quasazo.agrelloid.android.core.events.PushNotificationEvent
import io.quasazo.agrelloid.android.model.NotificationType
import io.quasazo.agrelloid.android.model.SigningData
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.ui.ConfirmActivity
import io.quasazo.agrelloid.android.utils.AppHelper
import io.quasazo.agrelloid.android.utils.BundleUtils
import io.quasazo.agrelloid.android.utils.LogUtils
import io.quasazo.android.utils.DateUtils

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

@Singleton
class V2FireBaseMessageReceiver @Inject constructor(
    private val eventBus: EventBus,
    private val preferences: QuasazoPreferences
) {
    companion object {
        private const val TYPE_KEY = "type"
        private const val EXPIRES_AT_KEY = "expiresAt"
        private const val QUASAZO_ID_UUID_KEY = "quasazoIdUuid"
    }

    /**
     * Returns true for any SIGNING or CANCEL_SIGNING message, even when nothing is shown. Empty
     * data, expired messages, and unknown or other types return false.
     */
    fun onMessageReceived(service: FirebaseMessagingService, remoteMessage: RemoteMessage): Boolean {
        remoteMessage.logRemoteMessage()
        with(remoteMessage.data) {
            if (isNotEmpty()) {
                // A message without expiresAt never counts as expired.
                val expiredAt = get(EXPIRES_AT_KEY)
                if (expiredAt != null) {
                    val expDate = DateUtils.parseISODate(expiredAt)
                    val receivedDate = Date()
                    // Compares the local clock at receipt with the parsed expiry, so a skewed
                    // device clock can drop or keep messages wrongly.
                    if (DateUtils.dateAfter(receivedDate, expDate)) {
                        Log.w(
                            LogUtils.getTAG(this@V2FireBaseMessageReceiver),
                            "Ignoring expired message. (receivedAt: $receivedDate, expiresAt: $expDate)"
                        )
                        return false
                    }
                }

                // The contains check guards valueOf, which throws on a name that is not an enum
                // constant.
                val typeString = get(TYPE_KEY)?.takeIf { NotificationType.contains(it) }

                if (typeString != null) {
                    val type = NotificationType.valueOf(typeString)
                    when (type) {

                        NotificationType.SIGNING -> {
                            val appState = preferences.applicationState
                            Log.d(LogUtils.getTAG(this@V2FireBaseMessageReceiver), "applicationState: ${appState.name}")
                            // In any other state the signing push is consumed without effect, yet
                            // still reports true.
                            if (appState == ApplicationState.REGISTERED) {
                                val intent = ConfirmActivity.getIntent(
                                    context = service,
                                    signingData = SigningData.fromBundle(bundle = with(BundleUtils) { toBundle() })
                                )

                                // Android 10 restricts activity starts from the background, so on
                                // those versions the intent is delivered through a notification
                                // instead.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                    AppHelper.showConfirmationNotification(
                                        context = service,
                                        intent = intent,
                                        signing = "SIGN" == get("keyType")
                                    )
                                    // The event carries the whole data map, not the built intent.
                                    eventBus.post(PushNotificationEvent(type, this))
                                } else {
                                    service.applicationContext.playSound()
                                    service.startActivity(intent)
                                }

                            }

                            return true
                        }

                        NotificationType.CANCEL_SIGNING -> {
                            AppHelper.hideConfirmationNotification(service)
                            get("token")?.run {
                                eventBus.post(CancelSigningEvent(this))
                            }
                            return true
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Plays the default notification ringtone once; when no default URI exists, nothing plays.
     */
    private fun Context.playSound() {
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)?.run {
            RingtoneManager.getRingtone(this@playSound, this).play()
        }
    }
}
