/*
 * Covers both ways the app resets itself: signing out and deleting the account. openSettings signs
 * in, puts a file in the cache and returns the current push token. Each test confirms its dialog,
 * and then startsAgainCleared checks that preferences, keystore aliases, the cache file and the
 * push token are gone, that a ProcessPhoenix restart went to the host, and that the restart
 * reaches boarding. The backend check after that tells the two apart: the device stays with no
 * user, and the user is kept only after sign-out.
 */
package io.quasazo.agrelloid.android.ui.profile

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.processphoenix.ProcessPhoenix
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.scrollClick
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.ui.MainActivity
import java.io.File
import java.security.KeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing out (DELETE v1/devices/me) and deleting the account (DELETE v1/users/me) reset the app and start it again. */
@RunWith(RobolectricTestRunner::class)
class AccountResetTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val jane = "jane@example.com"
    /**
     * Runs a block against the backend state under its lock and returns its result.
     */
    private fun <T> backend(block: io.quasazo.stubs.backend.State.() -> T) = synchronized(device.backend.state) { device.backend.state.block() }

    private fun openSettings(): String {
        compose.signIn(device.backend, jane)
        // A cache file whose removal shows that the reset cleared the cache.
        File(compose.activity.cacheDir, "download.pdf").writeText("%PDF")
        compose.click("Account")
        compose.click("Settings")
        // The token returned here is compared after the reset, when a different one must be in
        // place.
        return FirebaseMessaging.getInstance().token.result
    }

    @Test
    fun signingOutRemovesTheDeviceAndStartsAtBoarding() {
        val token = openSettings()
        compose.scrollClick("Sign out")
        compose.await("Sign out?")
        // Both the settings entry and the dialog's button read Sign out; the last match is the
        // dialog's confirm button.
        compose.onAllNodes(hasText("Sign out")).onLast().performClick()
        startsAgainCleared(token)
        assertTrue(backend { devices.values.single().userId == null && user(jane) != null })
    }

    @Test
    fun deletingTheAccountRemovesItAndStartsAtBoarding() {
        val token = openSettings()
        compose.scrollClick("Delete account")
        // Of the nodes reading Delete account, only the clickable one is taken; the Delete after
        // it confirms.
        compose.onNode(hasText("Delete account") and hasClickAction()).performClick()
        compose.click("Delete")
        startsAgainCleared(token)
        assertTrue(backend { devices.values.single().userId == null && user(jane) == null })
    }

    /** The reset leaves no preferences, keys, push token or cache, and hands ProcessPhoenix to the host; its restart opens boarding. */
    private fun startsAgainCleared(token: String) {
        val app = compose.activity.application
        val host = shadowOf(app)
        // For each started activity: idles the main looper until a start is recorded, waiting up
        // to 15 seconds, then takes it; first keeps the first whose component is ProcessPhoenix.
        val phoenix = generateSequence { compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); host.peekNextStartedActivity() != null }; host.nextStartedActivity }
            .first { it.component?.className == ProcessPhoenix::class.java.name }
        // The Phoenix activity must resolve through the package manager, so the host could launch
        // it.
        assertNotNull(app.packageManager.resolveActivity(phoenix, 0))
        assertTrue(compose.activity.preferences.preferences.all.isEmpty())
        assertFalse(compose.activity.deviceService.isRegistered())
        // Loading the AndroidKeyStore and listing its aliases must yield none.
        assertEquals(emptyList<String>(), KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.aliases().toList())
        assertFalse(File(app.cacheDir, "download.pdf").exists())
        assertNotEquals(token, FirebaseMessaging.getInstance().token.result)

        // The restart intents travel in this extra; there must be exactly one, and it must target
        // MainActivity.
        val restart = phoenix.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single()
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // The old activity is finished, so the restart launch runs on its own.
        compose.activity.finish()
        // Boarding's first step registers the device anew (a new device, signed in as nobody) and offers sign-in.
        ActivityScenario.launch<MainActivity>(restart).use { compose.await("Continue with email") }
    }
}
