package io.quasazo.agrelloid.android.testing

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessaging
import io.quasazo.stubs.backend.BackendStandIn
import io.quasazo.stubs.keystore.install
import org.junit.rules.ExternalResource

/**
 * What the program finds on a device and its network, set up before the first activity starts: the device's key
 * store and ANDROID_ID, and the backend stand-in at the environment's address, trusted as the device trusts its
 * server, pushing through the messaging stand-in.
 */
class DeviceAndBackendRule : ExternalResource() {
    lateinit var backend: BackendStandIn

    override fun before() {
        install()
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver,
            Settings.Secure.ANDROID_ID, "robolectric-device")
        backend = BackendStandIn().start().apply {
            trustInThisJvm()
            push = { _, data -> FirebaseMessaging.deliver(ApplicationProvider.getApplicationContext(), data) }
        }
    }

    override fun after() = backend.stop()
}
