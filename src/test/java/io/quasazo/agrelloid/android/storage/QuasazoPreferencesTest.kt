/*
 * Checks how QuasazoPreferences stores ApplicationState: as the enum's name under
 * "registrationState" in the "quasazo_prefs" file. The tests read and write that file directly to
 * see the stored form. stored() plants raw names that QuasazoPreferences never wrote, and the
 * tests check how each one reads back: a legacy name, a missing key, a wrong-case name and an
 * unknown name. clear() is checked to drop the state and both ids together.
 */
package io.quasazo.agrelloid.android.storage

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.quasazo.agrelloid.android.core.ApplicationState
import io.quasazo.stubs.keystore.install
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The application state as kept in the environment's preferences file. */
@RunWith(RobolectricTestRunner::class)
class QuasazoPreferencesTest {

    private lateinit var app: Application
    private lateinit var preferences: QuasazoPreferences

    @Before
    fun setUp() {
        install()
        app = ApplicationProvider.getApplicationContext()
        preferences = QuasazoPreferences(app)
    }

    /**
     * Bypasses QuasazoPreferences. commit() writes synchronously, so the next read sees the value,
     * and a null name removes the key.
     */
    private fun stored(name: String?) =
        app.getSharedPreferences("quasazo_prefs", Context.MODE_PRIVATE).edit().putString("registrationState", name).commit()

    @Test
    fun `a state is kept by name in the environment's file`() {
        preferences.applicationState = ApplicationState.DEVICE_REGISTERED

        // The constant's name is stored, not its ordinal, so renaming a constant changes what
        // older stored values read as.
        assertEquals("DEVICE_REGISTERED", app.getSharedPreferences("quasazo_prefs", Context.MODE_PRIVATE).getString("registrationState", null))
        assertEquals(ApplicationState.DEVICE_REGISTERED, preferences.applicationState)
    }

    @Test
    fun `REGISTERED_NO_PINS from earlier versions reads as REGISTERED`() {
        // This legacy name has no constant of its own, yet it maps to REGISTERED and not to the
        // UNREGISTERED fallback.
        stored("REGISTERED_NO_PINS")
        assertEquals(ApplicationState.REGISTERED, preferences.applicationState)
    }

    @Test
    fun `a missing or unknown state reads as UNREGISTERED`() {
        assertEquals(ApplicationState.UNREGISTERED, preferences.applicationState)
        // The lookup is case-sensitive: "registered" is not taken as REGISTERED and falls back to
        // UNREGISTERED.
        stored("registered")
        assertEquals(ApplicationState.UNREGISTERED, preferences.applicationState)
        // An unknown name also falls back instead of throwing.
        stored("PINS_SET")
        assertEquals(ApplicationState.UNREGISTERED, preferences.applicationState)
    }

    @Test
    fun `clear forgets the state and the ids`() {
        preferences.applicationState = ApplicationState.REGISTERED
        preferences.setDeviceUuid("device-1")
        preferences.userUuid = "user-1"

        // One call resets the state and both ids. Afterwards each getter returns its default:
        // UNREGISTERED or null.
        preferences.clear()

        assertEquals(ApplicationState.UNREGISTERED, preferences.applicationState)
        assertEquals(null, preferences.getDeviceUuid())
        assertEquals(null, preferences.userUuid)
    }
}
