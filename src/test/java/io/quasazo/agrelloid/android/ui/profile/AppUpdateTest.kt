/*
 * Checks the app's update handling in three ways. In the first, the backend's minimum build is
 * raised past this build's version code, so a blocking update screen must appear and link to the
 * store. In the second, the real Play manager finds no store under Robolectric and must leave the
 * status at NONE. In the third, Play's fake manager offers only an immediate update, so the view
 * model's update flow fails and must not be retried endlessly.
 */
package io.quasazo.agrelloid.android.ui.profile

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallErrorCode
import io.quasazo.agrelloid.android.BuildConfig
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import io.quasazo.agrelloid.android.testing.await
import io.quasazo.agrelloid.android.testing.click
import io.quasazo.agrelloid.android.testing.signIn
import io.quasazo.agrelloid.android.ui.MainActivity
import io.quasazo.agrelloid.android.ui.app.ApplicationViewModel
import io.quasazo.agrelloid.android.ui.app.UpdateStatus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Play update check (the real manager, with no Play Store here; Play's fake one for a flow that fails) and the backend's 417 for an outdated build. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    /**
     * Order 0 makes this the outer rule, so the backend is up before the compose rule launches
     * MainActivity and is still up while the activity closes.
     */
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun anOutdatedBuildGetsTheUpdateScreen() {
        compose.signIn(device.backend, "jane@example.com")
        // One above this build's version code makes the installed app older than the backend
        // accepts from here on.
        device.backend.minBuild = BuildConfig.VERSION_CODE + 1
        compose.click("Account")
        compose.await("Update required")
        // The update screen replaces the main navigation, so the bottom bar's Account entry is
        // gone.
        compose.onNodeWithText("Account").assertDoesNotExist()
        compose.click("Update")
        // Robolectric records activities started through the application; the next one is the
        // store link fired by Update.
        val intent = shadowOf(compose.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${compose.activity.packageName}", intent.action to intent.dataString)
    }

    @Test
    fun withoutPlayTheCheckFindsNoUpdate() {
        compose.await("Continue with email")
        val check = compose.activity.applicationViewModel.appUpdateManager.appUpdateInfo
        // The check is a Play Task, so the test polls isComplete rather than asserting on a task
        // that is still running.
        compose.waitUntil(10_000) { check.isComplete }
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, (check.exception as InstallException).errorCode)
        assertEquals(UpdateStatus.NONE, compose.activity.applicationViewModel.updateState.value)
        compose.onNodeWithText("INSTALL").assertDoesNotExist()
    }

    @Test
    fun anUpdateFlowThatFailsIsNotStartedAgainAndAgain() {
        compose.await("Continue with email")
        val play = object : FakeAppUpdateManager(compose.activity) {
            // Counts lookups; check throws on the tenth call (asked becomes 10), so a check that
            // keeps re-querying fails the test instead of spinning.
            var asked = 0
            override fun getAppUpdateInfo() = super.getAppUpdateInfo().also { check(++asked < 10) { "update info asked for again and again" } }
        }
        // Only an immediate update is allowed, so the flexible flow that a low priority asks for fails.
        play.setUpdateAvailable(BuildConfig.VERSION_CODE + 1, AppUpdateType.IMMEDIATE)
        val viewModel = ApplicationViewModel(compose.activity.preferences, play)
        viewModel.checkForUpdates(compose.activity)
        compose.waitForIdle()
        // Three lookups is the whole cost of one checkForUpdates, including the ones after the
        // failed flow; a larger count would trip this assertion.
        assertEquals(3, play.asked)
        assertEquals(UpdateStatus.NONE, viewModel.updateState.value)
    }
}
