/*
 * Drives V2FireBaseMessageReceiver directly with data-only RemoteMessages. Every test starts with
 * a signing notification already posted and the test registered on the default EventBus. Each test
 * then checks three things: the Boolean the receiver returns, whether that notification is still
 * shown, and which CancelSigningEvents arrived.
 */
package io.quasazo.agrelloid.android.fcm

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.quasazo.agrelloid.android.core.events.CancelSigningEvent
import io.quasazo.agrelloid.android.model.NotificationType
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.android.utils.DateUtils.toISOString
import io.quasazo.stubs.keystore.install
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push data messages: an expired one is dropped, CANCEL_SIGNING hides the confirmation and tells the app
 * which signing was cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class V2FireBaseMessageReceiverTest {

    private lateinit var app: Application
    private lateinit var receiver: V2FireBaseMessageReceiver
    private lateinit var service: FirebaseMessagingService
    /**
     * Collects every event the bus delivers to onCancel, in the order they arrive.
     */
    private val cancelled = mutableListOf<CancelSigningEvent>()

    /**
     * EventBus delivers here only while this instance is registered, which setUp does.
     */
    @Subscribe
    fun onCancel(event: CancelSigningEvent) {
        cancelled += event
    }

    @Before
    fun setUp() {
        install()
        app = ApplicationProvider.getApplicationContext()
        receiver = V2FireBaseMessageReceiver(EventBus.getDefault(), QuasazoPreferences(app))
        // A real service instance gives onMessageReceived the service context it expects.
        service = Robolectric.setupService(FirebaseMessagingService::class.java)
        EventBus.getDefault().register(this)
        // A confirmation request on screen, as showConfirmationNotification leaves it.
        notificationManager().notify(NotificationType.SIGNING.hashCode(), Notification())
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun notificationManager() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Looks up the notification under the same id that setUp posted. The result is null once the
     * receiver has cancelled it.
     */
    private fun confirmation() = shadowOf(notificationManager()).getNotification(NotificationType.SIGNING.hashCode())

    /**
     * Each pair becomes one entry of the message's data map.
     */
    private fun receive(vararg data: Pair<String, String>) = receiver.onMessageReceived(service, RemoteMessage(mapOf(*data)))

    @Test
    fun `CANCEL_SIGNING hides the confirmation and posts its token`() {
        // A true result means the receiver handled the message.
        assertTrue(receive("type" to "CANCEL_SIGNING", "token" to "t-1"))

        assertNull(confirmation())
        assertEquals(listOf(CancelSigningEvent("t-1")), cancelled)
    }

    @Test
    fun `an expired message is dropped`() {
        // One minute in the past.
        val expiresAt = Date(System.currentTimeMillis() - 60_000).toISOString()

        assertFalse(receive("type" to "CANCEL_SIGNING", "token" to "t-1", "expiresAt" to expiresAt))

        // The notification is still present and no event arrived, which proves the receiver did
        // nothing.
        assertNotNull(confirmation())
        assertEquals(emptyList<CancelSigningEvent>(), cancelled)
    }

    @Test
    fun `a message that has not expired yet is handled`() {
        // One minute ahead, so the message is still valid.
        val expiresAt = Date(System.currentTimeMillis() + 60_000).toISOString()

        assertTrue(receive("type" to "CANCEL_SIGNING", "token" to "t-2", "expiresAt" to expiresAt))

        assertNull(confirmation())
        assertEquals(listOf(CancelSigningEvent("t-2")), cancelled)
    }
}
