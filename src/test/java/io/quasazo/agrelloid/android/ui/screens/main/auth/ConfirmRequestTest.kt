/*
 * Each test signs in with Google and seeds the backend with a space and a published PDF container
 * whose single party is the user as signer. It also seeds an auth session that expires in 300
 * seconds, then delivers the SIGNING push data to the app. The notification posted under the
 * SIGNING type's hash code holds the intent that launches ConfirmActivity, and the instance is
 * kept in screen so tests can wait for it to finish. session is the seeded object the backend
 * updates, so polling its status under the state lock shows what the app's call did.
 */
package io.quasazo.agrelloid.android.ui.screens.main.auth

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.FirebaseMessaging
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.model.NotificationType
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.signInWithGoogle
import io.quasazo.agrelloid.android.ui.ConfirmActivity
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.api.container.v3.ContainerOutputType
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.identity.v3.SessionStatus
import io.quasazo.api.mobile.model.ContainerPartyRole
import io.quasazo.stubs.backend.AuthSession
import io.quasazo.stubs.backend.Container
import io.quasazo.stubs.backend.Party
import io.quasazo.stubs.backend.Space
import io.quasazo.stubs.backend.newId
import io.quasazo.stubs.backend.now
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A SIGNING push shows a notification that opens the request; Confirm signs (POST v1/auth) and then offers
 * biometrics (available here), Decline refuses (DELETE v1/auth), a CANCEL_SIGNING push closes the request.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmRequestTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every use reads the backend's current state object.
     */
    private val st get() = device.backend.state
    private lateinit var session: AuthSession
    private lateinit var screen: ConfirmActivity

    /**
     * Notification ids are the type's hashCode; this returns null when no SIGNING notification is
     * showing.
     */
    private fun confirmation() = shadowOf(compose.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .getNotification(NotificationType.SIGNING.hashCode())

    /** LiveData posts to the main looper, which the compose rule's waits leave to run. */
    private fun waitUntilLooperIdle(condition: () -> Boolean) = compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * The status is read under the state lock; 15 seconds allows for the call's round trip.
     */
    private fun waitForStatus(status: SessionStatus) = compose.waitUntil(15_000) { synchronized(st) { session.status } == status }

    /** A signed-in user with a published document to sign gets the push the server sends, and taps its notification. */
    @Before
    fun tapThePushedRequest() {
        compose.signInWithGoogle("sam@example.com")
        // Waits for REGISTERED so the push reaches a signed-in device.
        compose.waitUntil(15_000) { compose.activity.preferences.applicationState == ApplicationState.REGISTERED }
        val data = synchronized(st) {
            val user = st.user("sam@example.com")!!
            val space = Space(newId(), newId(), "Deals", now()).also { st.spaces[it.id] = it }
            val container = Container(newId(), space.id, "Deal", ContainerOutputType.PDF, user.id, now()).apply {
                status = ContainerStatus.PUBLISHED
                parties += Party(newId(), user.id, user.email, ContainerPartyRole.SIGNER, false, null, now())
                st.containers[id] = this
            }
            session = AuthSession(newId(), user.id, container.id, now().plusSeconds(300)).also { st.authSessions[it.token] = it }
            // The data carries the session's token and expiry and the container's hash; the test
            // waits for the 4321 verification code to appear on screen.
            mapOf("type" to "SIGNING", "expiresAt" to session.expiresAt.toString(), "token" to session.token, "verificationCode" to "4321",
                "displayMessage" to "Sign \"Deal\"", "keyType" to "SIGN", "hashToSign" to container.hash(), "quasazoIdUuid" to user.id)
        }

        // Feeds the map to the app as an incoming push, which should post the SIGNING
        // notification.
        FirebaseMessaging.deliver(compose.activity, data)

        // Launches with the intent saved in the notification's PendingIntent, as a tap would;
        // onActivity captures the instance.
        ActivityScenario.launch<ConfirmActivity>(shadowOf(confirmation().contentIntent).savedIntent).onActivity { screen = it }
        // The verification code on screen means the request has opened.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("4321").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun confirmingSignsTheDocument() {
        compose.onNodeWithText("Confirm").performClick()

        waitForStatus(SessionStatus.VERIFIED)
        // VERIFIED on its own isn't enough: the single party must also carry a signedAt time.
        assertNotNull(synchronized(st) { st.containers.getValue(session.containerId).parties.single().signedAt })
        // The main looper is idled on each poll, so the biometrics offer posted through LiveData
        // can appear.
        waitUntilLooperIdle { compose.onAllNodesWithText("Use biometrics?").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Not now").performClick()
        // Not now dismisses the offer and the activity finishes.
        waitUntilLooperIdle { screen.isFinishing }
    }

    @Test
    fun decliningRefusesTheRequest() {
        compose.onNodeWithText("Decline").performClick()

        // Decline moves the seeded session to CANCELLED.
        waitForStatus(SessionStatus.CANCELLED)
        waitUntilLooperIdle { screen.isFinishing }
    }

    @Test
    fun aCancelledRequestLeavesTheScreenAndTheNotification() {
        // The cancel push carries only the type and the token of the open request.
        FirebaseMessaging.deliver(compose.activity, mapOf("type" to "CANCEL_SIGNING", "token" to session.token))

        waitUntilLooperIdle { screen.isFinishing }
        // The SIGNING notification is removed along with the screen.
        assertNull(confirmation())
        // Closing on a cancel push leaves the session's status as it was.
        assertEquals(SessionStatus.IN_PROGRESS, synchronized(st) { session.status })
    }
}
