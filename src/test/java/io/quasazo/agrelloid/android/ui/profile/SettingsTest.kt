/*
 * Opens Settings from Account after signing in, then checks the theme choice, the biometrics
 * switch, the external links and the version row. The theme tests read real pixels: in native
 * graphics mode the decor view is drawn into a bitmap, and its sampled luminance tells a light
 * screen from a dark one. The chosen NightMode is also read back from preferences. Link rows must
 * start ACTION_VIEW intents, which Robolectric records on the application's shadow.
 */
package io.quasazo.agrelloid.android.ui.profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.biometrics.BiometricManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import io.quasazo.agrelloid.android.BuildConfig
import io.quasazo.agrelloid.android.storage.QuasazoPreferences.NightMode
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.has
import io.quasazo.agrelloid.android.testing.scrollClick
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.testing.wait
import io.quasazo.agrelloid.android.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The theme MainActivity applies, biometrics on and off, the links handed to the host, the version. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun openSettings() {
        compose.signIn(device.backend, "jane@example.com")
        compose.click("Account")
        compose.click("Settings")
        compose.await("Appearance")
    }

    /** Mean luminance of the screen's pixels: below one half on a dark theme. */
    private fun luminance(): Double {
        val view = compose.activity.window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The view is drawn on the UI thread; the filled bitmap is then read on the test thread.
        compose.runOnUiThread { view.draw(Canvas(picture)) }
        // Samples every eighth pixel each way and averages relative luminance (0 black, 1 white).
        // A 1080 by 1920 window gives 135 × 240 = 32,400 samples.
        return (0 until view.width step 8).flatMap { x -> (0 until view.height step 8).map { y -> Color(picture.getPixel(x, y)).luminance() } }.average()
    }

    @Test
    fun theThemeChangesWhatTheAppShowsAndStays() {
        openSettings()
        // The baseline: the default theme renders light.
        assertTrue(luminance() > 0.5)
        compose.click("Theme")
        compose.click("Dark")
        compose.click("Confirm")
        // Waits for the dialog to close and for the row to show the choice.
        compose.wait { !compose.has("Select theme") && compose.has("Dark") }
        assertEquals(NightMode.MODE_NIGHT_YES, compose.activity.preferences.getDefaultNightMode())
        // Recreating the activity checks that the stored mode is applied to a fresh activity, not
        // only held by the old one.
        compose.activityRule.scenario.recreate()
        compose.await("Dark")
        assertTrue(luminance() < 0.5)
    }

    @Test
    fun cancellingTheThemeDialogKeepsTheTheme() {
        openSettings()
        compose.click("Theme")
        compose.click("Light")
        compose.click("Cancel")
        // Cancel discards the Light pick, so the row still reads System default.
        compose.wait { !compose.has("Select theme") && compose.has("System default") }
        assertEquals(NightMode.MODE_NIGHT_FOLLOW_SYSTEM, compose.activity.preferences.getDefaultNightMode())
    }

    @Test
    fun biometricsGoOffAndOn() {
        // Set before Settings opens, so the screen finds biometrics available and shows the
        // switch.
        Shadow.extract<ShadowBiometricManager>(compose.activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        openSettings()
        val switch = compose.onNode(isToggleable()).assertIsOn()
        switch.performClick().assertIsOff()
        // The raw SharedPreferences read falls back to true, so false proves the key was written.
        assertEquals(false, compose.activity.preferences.preferences.getBoolean("biometricEnabled_AUTH", true))
        switch.performClick().assertIsOn()
    }

    @Test
    fun linksGoToTheHostAndTheVersionShows() {
        openSettings()
        val host = shadowOf(compose.activity.application)
        listOf("Support and FAQs" to "https://app.example/support", "Terms and Conditions" to "https://app.example/terms",
            "Privacy policy" to "https://app.example/privacy").forEach { (row, address) ->
            compose.scrollClick(row)
            // Other activities may start first, so this drains recorded starts until the first
            // ACTION_VIEW. The sequence ends when nextStartedActivity returns null, and first then
            // throws.
            val intent = generateSequence { host.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
            assertEquals(Intent.ACTION_VIEW to address, intent.action to intent.dataString)
        }
        compose.scrollClick("Version")
        // The version row must show this build's VERSION_NAME.
        compose.await(BuildConfig.VERSION_NAME)
    }
}
