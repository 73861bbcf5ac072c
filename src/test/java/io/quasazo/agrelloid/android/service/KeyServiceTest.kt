/*
 * Builds a real KeyService on Robolectric from preferences with a fixed device uuid. It checks
 * mnemonic generation, key derivation at known paths, per-type storage under separate codes, the
 * round trip of the mnemonic encryption, and secp256k1 signatures verified with Bouncy Castle. The
 * runBlocking tests end in Unit-returning asserts, so the method compiles to void as JUnit 4
 * requires.
 */
package io.quasazo.agrelloid.android.service

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.HexUtils.fromHexString
import io.quasazo.stubs.keystore.install
import java.math.BigInteger
import kotlinx.coroutines.runBlocking
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.signers.ECDSASigner
import org.bouncycastle.jce.ECNamedCurveTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils

/**
 * Keys from the mnemonic: kept in the encrypted key store file under a code bound to the device uuid, and
 * used to sign.
 */
@RunWith(RobolectricTestRunner::class)
class KeyServiceTest {

    private lateinit var keyService: KeyService

    @Before
    fun setUp() {
        install()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val preferences = QuasazoPreferences(app)
        // The uuid is set before the services are built, because the stored keys are bound to it.
        preferences.setDeviceUuid("device-1")
        val androidKeyStoreService = AndroidKeyStoreService(preferences)
        keyService = KeyService(
            preferences,
            MnemonicEncryptService(app, preferences, androidKeyStoreService),
            KeyStoreFileService(app, preferences, androidKeyStoreService),
        )
    }

    @Test
    fun `a new mnemonic is twelve valid BIP39 words and differs each time`() = runBlocking {
        val mnemonic = keyService.generateMnemonic()
        assertEquals(12, mnemonic.size)
        assertTrue(MnemonicUtils.validateMnemonic(mnemonic.joinToString(" ")))
        assertNotEquals(mnemonic, keyService.generateMnemonic())
    }

    @Test
    fun `keys are derived at their BIP44 paths`() {
        // Twelve words: eleven copies of "abandon" followed by "about".
        val mnemonic = List(11) { "abandon" } + "about"
        // The well-known first account of this test mnemonic at m/44'/60'/0'/0/0.
        val auth = keyService.deriveKeyPair(mnemonic, KeyType.AUTH)
        // Keys.getAddress needs the 64-byte uncompressed key without its prefix, which
        // uncompressed supplies.
        assertEquals("9858effd232b4033e47d90003d41ec34ecaeda94", Keys.getAddress(uncompressed(auth.public)))
        // AUTH and SIGN are derived at different paths, so their public keys must differ.
        assertNotEquals(keyService.getPublicKey(auth), keyService.getPublicKey(keyService.deriveKeyPair(mnemonic, KeyType.SIGN)))
    }

    @Test
    fun `stored keys come back only with their own code`() = runBlocking {
        val mnemonic = keyService.generateMnemonic()
        // The first code guards the AUTH key and the second guards the SIGN key, as the next two
        // asserts show.
        keyService.createAndStoreKeys(mnemonic, arrayOf("1111", "2222"))

        assertEquals(keyService.getPublicKey(keyService.deriveKeyPair(mnemonic, KeyType.AUTH)), keyService.getPublicKey(KeyType.AUTH, "1111"))
        assertEquals(keyService.getPublicKey(keyService.deriveKeyPair(mnemonic, KeyType.SIGN)), keyService.getPublicKey(KeyType.SIGN, "2222"))
        // Restoring SIGN with AUTH's code must fail, which proves the codes are not
        // interchangeable.
        assertTrue(runCatching { keyService.restoreKey(KeyType.SIGN, "1111") }.isFailure)
    }

    @Test
    fun `the encrypted mnemonic decrypts to the same words`() = runBlocking {
        val mnemonic = keyService.generateMnemonic()
        keyService.encryptMnemonic(mnemonic, "1234")
        assertEquals(mnemonic, keyService.decryptMnemonic("1234"))
    }

    @Test
    fun `a signature from the stored key verifies against its public key`() = runBlocking {
        val mnemonic = keyService.generateMnemonic()
        keyService.createAndStoreKeys(mnemonic, arrayOf("1111", "2222"))
        // A 32-byte value to sign.
        val hash = "5e884898da28047151d0e56f8dc6292773603d0d6aabbdd62a11ef721d1542d8".fromHexString()

        val signature = keyService.signWith(keyService.restoreKey(KeyType.SIGN, "2222"), hash)

        // The first 32 bytes are r and the next 32 are s. The trailing byte is not checked.
        assertEquals(65, signature.size)
        val curve = ECNamedCurveTable.getParameterSpec("secp256k1")
        // decodePoint accepts the public key in either compressed or uncompressed encoding.
        val publicKey = curve.curve.decodePoint(keyService.getPublicKey(KeyType.SIGN, "2222").fromHexString())
        val verifier = ECDSASigner().apply {
            init(false, ECPublicKeyParameters(publicKey, ECDomainParameters(curve.curve, curve.g, curve.n, curve.h)))
        }
        val r = BigInteger(1, signature.copyOfRange(0, 32))
        val s = BigInteger(1, signature.copyOfRange(32, 64))
        assertTrue(verifier.verifySignature(hash, r, s))
        // Signing is bound to the exact hash, so the reversed bytes must not verify.
        assertTrue(!verifier.verifySignature(hash.reversedArray(), r, s))
    }

    private fun uncompressed(key: java.security.PublicKey) =
        BigInteger(1, (key as org.bouncycastle.jce.interfaces.ECPublicKey).q.getEncoded(false).drop(1).toByteArray())
}
