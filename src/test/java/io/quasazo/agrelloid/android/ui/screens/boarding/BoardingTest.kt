/*
 * Launches MainActivity on a fresh install against the test backend and follows boarding. The
 * device must register before the sign-in choices show. The emailed code the backend issued must
 * sign in, and a wrong code must be refused. Uncaught exceptions must still be forwarded. Each
 * test checks both sides: the backend's single device record and the user it is bound to, and the
 * stored ApplicationState, which moves from DEVICE_REGISTERED to REGISTERED. A second class starts
 * with the backend down to check that Retry registers once it is up.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher: boarding registers the device, the emailed code signs in, the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class BoardingTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private val mainScreen = listOf("Home", "Workspace", "Inbox", "Account")

    /**
     * Polls for up to 15 seconds until every text has at least one node; onAllNodesWithText
     * returns empty where onNodeWithText would throw.
     */
    private fun waitFor(vararg texts: String) = compose.waitUntil(15_000) {
        texts.all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The code lambda transforms the backend's real code, so one path covers right and wrong
     * entry; lastCode's !! fails if no code was issued.
     */
    private fun enterCode(email: String, code: (String) -> String) {
        waitFor("Continue with email")
        compose.onNodeWithText("Continue with email").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(email)
        compose.onNodeWithText("Continue").performClick()
        waitFor("Confirm")
        compose.onNode(hasSetTextAction()).performTextInput(code(device.backend.lastCode(email)!!))
        compose.onNodeWithText("Confirm").performClick()
    }

    @Test
    fun aNewInstallOpensBoardingOnceTheDeviceIsRegistered() {
        // Both sign-in options showing marks that registration finished.
        waitFor("Continue with Google", "Continue with email")
        // single fails if registration left no device record or more than one.
        val registered = device.backend.state.devices.values.single()
        assertNotNull(registered.info.firebaseId)
        assertTrue(compose.activity.deviceService.isRegistered())
        assertEquals(ApplicationState.DEVICE_REGISTERED, compose.activity.preferences.applicationState)
    }

    @Test
    fun anUncaughtExceptionStillReachesThePlatformsHandler() {
        val platform = Thread.getDefaultUncaughtExceptionHandler()
        val reached = mutableListOf<Throwable>()
        try {
            // The recorder stands in for the platform's handler. onCreate then runs again, so the
            // app installs its own handler over it.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> reached += e }
            compose.activity.application.onCreate()
            val crash = IllegalStateException("crash")
            // The crash goes to whatever handler the app installed; equality with listOf(crash)
            // means it reached the recorder exactly once.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertEquals(listOf(crash), reached)
        } finally {
            // Restoring the saved handler keeps the recorder from catching crashes in later tests.
            Thread.setDefaultUncaughtExceptionHandler(platform)
        }
    }

    @Test
    fun theMailedCodeSignsInToTheMainScreenWhichLaterStartsOpen() {
        // The identity lambda enters the code unchanged.
        enterCode("jane@example.com") { it }
        waitFor(*mainScreen.toTypedArray())
        val user = device.backend.state.user("jane@example.com")!!
        // The one device record is now bound to the signed-in user.
        assertEquals(user.id, device.backend.state.devices.values.single().userId)
        assertEquals(ApplicationState.REGISTERED, compose.activity.preferences.applicationState)

        // Once REGISTERED, a new activity opens straight on the main screen, with no boarding
        // step.
        compose.activityRule.scenario.recreate()
        waitFor(*mainScreen.toTypedArray())
        assertTrue(compose.onAllNodesWithText("Continue with email").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aWrongCodeIsRefused() {
        // Adding one modulo a million and padding to six digits always differs from the real code
        // but keeps its shape: 004321 becomes 004322 and 999999 becomes 000000.
        enterCode("joe@example.com") { ((it.toInt() + 1) % 1_000_000).toString().padStart(6, '0') }
        waitFor("Incorrect confirmation code")
        // A refused code leaves the device unbound.
        assertNull(device.backend.state.devices.values.single().userId)
        assertEquals(ApplicationState.DEVICE_REGISTERED, compose.activity.preferences.applicationState)
    }
}

/** The backend is down at the first registration: Retry, once it is up, registers through a new client. */
@RunWith(RobolectricTestRunner::class)
class BoardingRetryTest {
    /**
     * With the backend down, registration at launch fails and the Retry screen shows.
     */
    @get:Rule(order = 0) val device = DeviceAndBackendRule(backendUp = false)
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun retryRegistersOnceTheBackendIsUp() {
        compose.await("Retry")
        compose.onNodeWithText("Could not register this device. Check your connection and try again.").assertExists()
        // The backend starts only after the failure is on screen, so the registration that
        // succeeds is the one Retry triggers.
        device.startBackend()
        compose.click("Retry")
        compose.await("Continue with email")
        assertNotNull(device.backend.state.devices.values.single().info.firebaseId)
        assertEquals(ApplicationState.DEVICE_REGISTERED, compose.activity.preferences.applicationState)
    }
}
