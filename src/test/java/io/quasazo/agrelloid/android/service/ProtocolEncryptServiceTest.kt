/*
 * Exercises ProtocolEncryptService against the key store that install() sets up fresh before each
 * test. The AndroidKeyStoreService is kept in a field so the tests can look into its key store
 * directly. getOrCreateKey must run before signAsJWS has a key to sign with. reset() removes the
 * key, and the next getOrCreateKey makes a different one.
 */
package io.quasazo.agrelloid.android.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.crypto.RSASSAVerifier
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.stubs.keystore.install
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device protocol key: made once in the device key store, under the environment's prefix, and signs RS256 JWS. */
@RunWith(RobolectricTestRunner::class)
class ProtocolEncryptServiceTest {

    private lateinit var androidKeyStoreService: AndroidKeyStoreService
    private lateinit var service: ProtocolEncryptService

    @Before
    fun setUp() {
        // Installs the key store before either service is built, which is why the first test finds
        // no generated keys.
        install()
        val app = ApplicationProvider.getApplicationContext<Application>()
        androidKeyStoreService = AndroidKeyStoreService(QuasazoPreferences(app))
        service = ProtocolEncryptService(app, androidKeyStoreService)
    }

    @Test
    fun `the key is made once and kept under the prefixed alias`() {
        assertFalse(service.hasGeneratedKeys())
        val key = service.getOrCreateKey()

        // The modulus is 2048 bits. A second call returns the same modulus, so the stored key pair
        // is reused and not made again. The alias is "quasazo" followed by "deviceProtocolKey".
        assertEquals(2048, key.modulus.bitLength())
        assertEquals(key.modulus, service.getOrCreateKey().modulus)
        assertTrue(androidKeyStoreService.androidKeyStore().containsAlias("quasazodeviceProtocolKey"))
    }

    @Test
    fun `a JWS signed with the key verifies with its public key and carries the data`() {
        val key = service.getOrCreateKey()
        // signAsJWS returns the compact form, which JWSObject.parse splits back into header,
        // payload and signature.
        val jws = JWSObject.parse(service.signAsJWS("""{"nonce":"n-1"}"""))

        assertEquals(JWSAlgorithm.RS256, jws.header.algorithm)
        // Verifying with the public key from getOrCreateKey ties the signature to the key kept in
        // the store.
        assertTrue(jws.verify(RSASSAVerifier(key)))
        assertEquals("""{"nonce":"n-1"}""", jws.payload.toString())
    }

    @Test
    fun `after reset a new key is made`() {
        val key = service.getOrCreateKey()
        service.reset()

        assertFalse(service.hasGeneratedKeys())
        // With no key after reset, signing throws instead of making a key. runCatching turns the
        // throw into a failed result.
        assertTrue(runCatching { service.signAsJWS("x") }.isFailure)
        // A key made after reset has a new modulus, so a holder of the old public key can no
        // longer verify.
        assertNotEquals(key.modulus, service.getOrCreateKey().modulus)
    }
}
