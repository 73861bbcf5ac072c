/*
 * Signs in with a picked Google account on boarding, then checks that the single device is bound
 * to the user the backend created for that address and that the app is REGISTERED.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.signInWithGoogle
import io.quasazo.agrelloid.android.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Google account picked on boarding signs in through Firebase Auth's id token (POST v1/login/firebase). */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun thePickedGoogleAccountSignsInToTheMainScreen() {
        compose.signInWithGoogle("gina@example.com")

        // Inbox is a main-screen tab, so its appearance marks the end of sign-in; the wait allows
        // 15 seconds for it.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Inbox").fetchSemanticsNodes().isNotEmpty() }
        val state = device.backend.state
        assertEquals(state.user("gina@example.com")!!.id, state.devices.values.single().userId)
        assertEquals(ApplicationState.REGISTERED, compose.activity.preferences.applicationState)
    }
}
