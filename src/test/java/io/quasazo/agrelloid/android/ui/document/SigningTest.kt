/*
 * Drives the Sign flow for a published document against the stub backend and checks the recorded
 * signature or session. @Before publishes the document, and openLease signs in, waits until the
 * device's push token reaches the backend and taps Sign. sheet clicks a bottom-sheet option by the
 * caption beside it, and identity fills the identity dialog after stepping frames by hand. session
 * and signedAt read the backend under its lock. The app's-own-ID test answers the pushed request
 * in a ConfirmActivity it launches itself; the others follow a polled session to completion,
 * failure or disappearance, or hit a missing subscription.
 */
package io.quasazo.agrelloid.android.ui.document

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.document
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.ConfirmActivity
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.api.container.v3.ContainerStatus
import io.quasazo.api.container.v3.SigningSessionStatus
import io.quasazo.stubs.backend.Container
import io.quasazo.stubs.backend.SigningSession
import io.quasazo.stubs.backend.Workspace
import io.quasazo.stubs.backend.now
import java.time.Duration
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Signing from the document's Sign button: with the app's own ID (POST .../signatures, then the pushed
 * SIGNING request approved at v1/auth), with Smart-ID or Mobile-ID (POST .../smart-id or mobile-id, then the
 * skSigning screen polls GET .../signatures/{sessionId}), a failed session, and a workspace without a subscription.
 */
@RunWith(RobolectricTestRunner::class)
class SigningTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every read follows the rule's current backend state; each use is wrapped in
     * synchronized on that same object.
     */
    private val st get() = device.backend.state
    private lateinit var lease: Container

    @Before
    fun aDocumentWaitsForAnn() {
        lease = device.backend.document("ann@example.com", "Lease").apply { status = ContainerStatus.PUBLISHED }
    }

    /** Ann opens the document from home (her device has sent its push token) and taps Sign. */
    private fun openLease() {
        compose.signIn(device.backend, "ann@example.com")
        // Waits for a device that has both a user and a push id, so a pushed signing request can
        // reach this device.
        compose.wait { synchronized(st) { st.devices.values.any { it.userId != null && it.info.firebaseId != null } } }
        compose.click("Lease")
        compose.await("Not signed yet")
        compose.click("Sign")
    }

    /** A bottom sheet's button: the one above [caption]. */
    private fun sheet(caption: String, then: () -> Unit = {}) {
        compose.await(caption)
        // then runs after the caption appears but before the click, so a caller can stop the clock
        // first.
        then()
        // Takes the caption's horizontal centre, then clicks the first clickable sibling whose
        // bounds span that x: with buttons at 0..120 and 120..240, a caption centred at 180
        // selects the second; if none spans it, indexOfFirst gives -1 and the lookup fails.
        val x = compose.onNode(hasText(caption)).fetchSemanticsNode().boundsInRoot.center.x
        val buttons = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(caption)))
        buttons[buttons.fetchSemanticsNodes().indexOfFirst { x in it.boundsInRoot.left..it.boundsInRoot.right }].performClick()
    }

    /**
     * Picks [country]; the identity dialog then asks for focus on its field 200 ms on, and its window attaches on the
     * device's next frame: so the frames go one by one until the dialog shows, as a device's would in that time.
     */
    private fun identity(country: String, vararg values: String) {
        // Auto-advance is turned off before the country is clicked, so the dialog's delayed focus
        // request and window attach happen only as the loop below steps the clock.
        sheet(country) { compose.mainClock.autoAdvance = false }
        repeat(12) {
            // Each pass advances one compose frame and idles the main looper 16 ms, and stops
            // stepping once the Personal ID field shows; twelve passes idle the looper for at most
            // 192 ms in all.
            if (!compose.has("Personal ID")) compose.mainClock.advanceTimeByFrame().also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        }
        // Auto-advance comes back before typing, so the text input and the Confirm click run with
        // a moving clock.
        compose.mainClock.autoAdvance = true
        // Values fill the text fields in screen order: the Smart-ID call passes one, the Mobile-ID
        // call two.
        values.forEachIndexed { i, value -> compose.onAllNodes(hasSetTextAction())[i].performTextInput(value) }
        compose.click("Confirm")
    }

    private fun session(): SigningSession {
        // Waits for the app to start a session, then requires exactly one; single throws if there
        // are more.
        compose.wait { synchronized(st) { st.signingSessions.isNotEmpty() } }
        return synchronized(st) { st.signingSessions.values.single() }
    }

    /**
     * single expects the seeded document to have exactly one party.
     */
    private fun signedAt() = synchronized(st) { lease.parties.single().signedAt }

    /** Pulls the document down, as a person does to see what changed. */
    private fun refresh() = compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("terms.pdf"))).performTouchInput { swipeDown() }

    @Test
    fun signsWithTheAppsOwnId() {
        openLease()
        sheet("Quasazo ID")

        val app = ApplicationProvider.getApplicationContext<Application>()
        var request: Intent? = null
        // Takes started activities one by one, keeping the first whose component is
        // ConfirmActivity in request and dropping the rest.
        compose.wait { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ConfirmActivity::class.java.name }?.also { request = it } != null }
        lateinit var confirm: ConfirmActivity
        // Robolectric records started activities without running them, so the captured request is
        // launched here by hand.
        ActivityScenario.launch<ConfirmActivity>(request).onActivity { confirm = it }
        compose.click("Confirm")
        // The signature is stored before the biometrics prompt is answered.
        compose.wait { signedAt() != null }
        compose.wait { compose.has("Use biometrics?") }
        compose.click("Not now")
        // Declining biometrics must finish ConfirmActivity.
        compose.wait { confirm.isFinishing }

        refresh()
        // substring matching, since the label goes on past Signed.
        compose.await("Signed ", substring = true)
    }

    @Test
    fun signsWithSmartId() {
        openLease()
        sheet("Smart-ID")
        identity("Estonia", "38001085718")

        val code = session().code
        compose.await(code)
        // The control code shows both on screen and in a toast.
        assertEquals("Control code: $code", ShadowToast.getTextOfLatestToast())
        compose.await("Signed ", substring = true)
        val session = session()
        // The status is read under the lock, because the screen's polling requests change it.
        assertEquals(SigningSessionStatus.COMPLETED, synchronized(st) { session.status })
    }

    @Test
    fun aFailedMobileIdSessionLeavesTheDocumentUnsigned() {
        openLease()
        sheet("Mobile-ID")
        identity("Lithuania", "123", "61234567")

        val session = session()
        // These inputs must make the stub backend fail the session; the document then reads Not
        // signed yet and has no signedAt.
        compose.wait { synchronized(st) { session.status } == SigningSessionStatus.FAILED }
        compose.await("Not signed yet")
        assertNull(signedAt())
    }

    @Test
    fun aSessionThatCanNoLongerBeReadEndsTheWait() {
        openLease()
        sheet("Smart-ID")
        identity("Estonia", "38001085718")
        val code = session().code
        synchronized(st) { st.signingSessions.clear() } // GET .../signatures/{sessionId}: 404

        // Clearing the sessions makes the next poll get a 404; the wait ends once the toast has
        // shown and the code has left the screen.
        compose.wait { ShadowToast.getTextOfLatestToast() == "Control code: $code" }
        compose.wait { !compose.has(code) && compose.has("Not signed yet") }
    }

    @Test
    fun withoutASubscriptionSigningAsksForOne() {
        synchronized(st) {
            val trial = st.workspaces.values.single()
            // Replaces the workspace with one built from its id, name and creation time plus a
            // time one day before now, and copies the members across so the user still belongs to
            // it.
            st.workspaces[trial.id] = Workspace(trial.id, trial.name, trial.createdAt, now().minus(1, ChronoUnit.DAYS)).also { it.members += trial.members }
        }
        openLease()
        sheet("Quasazo ID")

        compose.await("Subscription required")
        // The subscription prompt comes instead of a signature, and none is stored.
        assertNull(signedAt())
    }
}
