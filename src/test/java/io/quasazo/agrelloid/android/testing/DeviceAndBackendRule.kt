/*
 * A JUnit rule that sets up the device and the BackendStandIn before each test and takes them down
 * after. Tests declare it with order 0, so it runs before the compose rule launches the activity.
 * before() installs the key store, sets ANDROID_ID, registers the sessions service and resets
 * Firebase, and only then starts the backend. after() stops the backend and clears FileProvider's
 * static cache. backend is replaced whenever startBackend() runs.
 */
package io.quasazo.agrelloid.android.testing

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.quasazo.stubs.backend.BackendStandIn
import io.quasazo.stubs.keystore.install
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * What the program finds on a device and its network, set up before the first activity starts: the device's key
 * store, ANDROID_ID and a bindable session service, and the backend stand-in at the environment's address, trusted as the device trusts its
 * server, pushing through the messaging stand-in.
 */
class DeviceAndBackendRule(private val backendUp: Boolean = true) : ExternalResource() {
    /**
     * Assigned in before() and again on each startBackend(). Reading it before before() has run
     * throws, since the field is lateinit.
     */
    lateinit var backend: BackendStandIn

    override fun before() {
        install()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A fixed ANDROID_ID gives every test the same device identifier.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // The service that Firebase sessions (with Crashlytics) binds to: a messenger that takes its messages.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"), Messenger(Handler(Looper.getMainLooper())).binder)
        // A FirebaseApp outlives its test in a static field: this test's application gets its own, as a new process would,
        // and the first test's too, whose sessions client bound before the service above was there.
        FirebaseApp.clearInstancesForTest()
        // Initialised after the clear, so the FirebaseApp instance belongs to this test's
        // application context.
        FirebaseApp.initializeApp(app)
        // Started even when backendUp is false, so trustInThisJvm has run before the stop.
        startBackend()
        // A backend that is down: its CA stays trusted, its address refuses until startBackend().
        if (!backendUp) backend.stop()
    }

    /** Brings the backend stand-in up at the environment's address, with no state. */
    fun startBackend() {
        // Each call makes a new BackendStandIn with empty state, so anything seeded into the
        // previous one is gone.
        backend = BackendStandIn().start().apply {
            trustInThisJvm()
            // The push's first argument is ignored. Only the data map is delivered into the app's
            // FirebaseMessaging.
            push = { _, data -> FirebaseMessaging.deliver(ApplicationProvider.getApplicationContext(), data) }
        }
    }

    override fun after() {
        // The backend stops before the FileProvider cache is cleared. Both happen whether the test
        // passed or failed.
        backend.stop()
        // FileProvider keeps its roots, which name this test's cacheDir, in a static map: the next test starts afresh.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }
}
