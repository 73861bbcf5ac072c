/*
 * Checks that a registered device sends its push token to the BackendStandIn. The device rule
 * (order 0) runs before the compose rule launches MainActivity. @Before waits for the device
 * service to report registration. Each test then waits until the backend's single device record
 * carries the current FirebaseMessaging token.
 */
package io.quasazo.agrelloid.android.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.firebase.messaging.FirebaseMessaging
import io.quasazo.agrelloid.android.testing.DeviceAndBackendRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A registered device sends its push token (PUT v1/devices/me) when the app starts and when the token changes. */
@RunWith(RobolectricTestRunner::class)
class PushTokenSyncTest {
    @get:Rule(order = 0) val device = DeviceAndBackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Read under the same lock as other state access. single() fails unless registration left
     * exactly one device.
     */
    private val backendDevice get() = synchronized(device.backend.state) { device.backend.state.devices.values.single() }

    private fun waitForToken(token: String) = compose.waitUntil(15_000) { backendDevice.info.firebaseId == token }

    @Before
    fun registered() = compose.waitUntil(20_000) { compose.activity.deviceService.isRegistered() }

    @Test
    fun theStartingAppSendsItsToken() {
        // Clearing the stored token first means only a new upload can set it again.
        synchronized(device.backend.state) { backendDevice.info = backendDevice.info.copy(firebaseId = null) }

        // Recreating the activity reruns its start without registering again.
        compose.activityRule.scenario.recreate()

        waitForToken(FirebaseMessaging.getInstance().token.result)
    }

    @Test
    fun aNewTokenIsSent() {
        // Deleting the token makes FirebaseMessaging hand out a new one, which the app must
        // upload.
        FirebaseMessaging.getInstance().deleteToken()

        waitForToken(FirebaseMessaging.getInstance().token.result)
    }
}
