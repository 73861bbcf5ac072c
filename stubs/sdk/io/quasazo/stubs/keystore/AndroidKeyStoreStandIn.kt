// Stand-in for the device's "AndroidKeyStore" JCA provider (Robolectric has none): runs and tests install it before the app starts.
package io.quasazo.stubs.keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidParameterException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * Puts a new, empty key store in place of any earlier "AndroidKeyStore" provider (so a run or a test starts
 * with no keys, like a fresh install). Call it once before the app starts.
 */
fun install(): Provider {
    Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    // Added last, as on a device: lookups without a provider name still find the platform's own algorithms.
    return AndroidKeyStoreStandIn().also { Security.addProvider(it) }
}

/**
 * Keys live in memory as plain JCA keys under their KeyGenParameterSpec alias: the KeyStore type reads and
 * writes them, KeyPairGenerator RSA/EC and KeyGenerator AES make them, and the platform's Cipher, Signature
 * and TLS use them.
 */
class AndroidKeyStoreStandIn : Provider(NAME, "1.0", "in-memory stand-in for the device key store") {
    /**
     * Entries live only in this object's memory, so they are gone when the process ends, while the
     * device key store keeps keys across app restarts.
     */
    private val stored = ConcurrentHashMap<String, Stored>()

    init {
        service("KeyStore", NAME) { Store(stored) }
        service("KeyPairGenerator", "RSA") { PairGenerator("RSA", "SHA256withRSA", stored) }
        service("KeyPairGenerator", "EC") { PairGenerator("EC", "SHA256withECDSA", stored) }
        service("KeyGenerator", "AES") { SecretGenerator(stored) }
    }

    private fun service(type: String, algorithm: String, create: () -> Any) {
        putService(object : Service(this, type, algorithm, AndroidKeyStoreStandIn::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = create()
        })
    }

    companion object {
        const val NAME = "AndroidKeyStore"
    }
}

private class Stored(val entry: KeyStore.Entry, val created: Date = Date())

private fun keyGenSpec(params: AlgorithmParameterSpec?): KeyGenParameterSpec =
    params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("AndroidKeyStore takes a KeyGenParameterSpec")

private class Store(private val entries: MutableMap<String, Stored>) : KeyStoreSpi() {
    override fun engineLoad(stream: InputStream?, password: CharArray?) {
        if (stream != null) throw IllegalArgumentException("AndroidKeyStore is loaded with null")
    }

    override fun engineStore(stream: OutputStream?, password: CharArray?) {
        throw UnsupportedOperationException("AndroidKeyStore can't be written to a stream")
    }

    // The device's key store needs no password or protection parameter for its entries.
    override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
        entries[alias]?.entry

    override fun engineGetKey(alias: String, password: CharArray?): Key? = when (val entry = entries[alias]?.entry) {
        is KeyStore.PrivateKeyEntry -> entry.privateKey
        is KeyStore.SecretKeyEntry -> entry.secretKey
        else -> null
    }

    override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
        (entries[alias]?.entry as? KeyStore.PrivateKeyEntry)?.certificateChain

    override fun engineGetCertificate(alias: String): Certificate? = when (val entry = entries[alias]?.entry) {
        is KeyStore.PrivateKeyEntry -> entry.certificate
        is KeyStore.TrustedCertificateEntry -> entry.trustedCertificate
        else -> null
    }

    override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.created

    /**
     * The password is ignored here, while the device key store rejects a non-empty password
     * because its entries can't be password-protected.
     */
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        entries[alias] = Stored(
            when (key) {
                is PrivateKey -> KeyStore.PrivateKeyEntry(key, chain?.let { arrayOf(*it) }
                    ?: throw KeyStoreException("a private key needs its certificate chain"))
                is SecretKey -> KeyStore.SecretKeyEntry(key)
                else -> throw KeyStoreException("unsupported key ${key.algorithm}")
            }
        )
    }

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
        throw KeyStoreException("encoded keys can't be imported")
    }

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
        entries[alias] = Stored(KeyStore.TrustedCertificateEntry(cert))
    }

    override fun engineDeleteEntry(alias: String) {
        entries.remove(alias)
    }

    override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())

    override fun engineContainsAlias(alias: String): Boolean = entries.containsKey(alias)

    override fun engineSize(): Int = entries.size

    override fun engineIsKeyEntry(alias: String): Boolean =
        entries[alias]?.entry.let { it is KeyStore.PrivateKeyEntry || it is KeyStore.SecretKeyEntry }

    override fun engineIsCertificateEntry(alias: String): Boolean =
        entries[alias]?.entry is KeyStore.TrustedCertificateEntry

    override fun engineGetCertificateAlias(cert: Certificate): String? =
        entries.keys.firstOrNull { engineGetCertificate(it) == cert }
}

/**
 * Makes the pair with the platform's own generator (the spec's algorithm parameters or key size), and keeps
 * it under the spec's alias with a self-signed certificate from the spec's subject, serial and validity.
 */
private class PairGenerator(
    private val algorithm: String,
    private val certificateAlgorithm: String,
    private val entries: MutableMap<String, Stored>,
) : KeyPairGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var random: SecureRandom? = null

    override fun initialize(keysize: Int, random: SecureRandom?) {
        throw InvalidParameterException("AndroidKeyStore takes a KeyGenParameterSpec")
    }

    override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = keyGenSpec(params)
        this.random = random
    }

    /**
     * The spec's purposes, digests, paddings, block modes and user-authentication settings are
     * never checked, so the key works for any operation, whereas on a device each key is limited
     * to what its spec authorizes.
     */
    override fun generateKeyPair(): KeyPair {
        val spec = spec ?: throw IllegalStateException("not initialized")
        val provider = Security.getProviders("KeyPairGenerator.$algorithm").first { it !is AndroidKeyStoreStandIn }
        val pair = KeyPairGenerator.getInstance(algorithm, provider).run {
            val random = random ?: SecureRandom()
            when {
                spec.algorithmParameterSpec != null -> initialize(spec.algorithmParameterSpec, random)
                spec.keySize != -1 -> initialize(spec.keySize, random)
                else -> initialize(if (algorithm == "EC") 256 else 2048, random)
            }
            generateKeyPair()
        }
        val certificate = JcaX509CertificateConverter().getCertificate(
            JcaX509v3CertificateBuilder(
                spec.certificateSubject,
                spec.certificateSerialNumber,
                spec.certificateNotBefore,
                spec.certificateNotAfter,
                spec.certificateSubject,
                pair.public,
            ).build(JcaContentSignerBuilder(certificateAlgorithm).build(pair.private))
        )
        // The private key stored here is an ordinary platform key whose encoding can be read,
        // unlike a device key store private key.
        entries[spec.keystoreAlias] = Stored(KeyStore.PrivateKeyEntry(pair.private, arrayOf<Certificate>(certificate)))
        return pair
    }
}

/** AES keys of the spec's size (128 bits when it names none), kept under the spec's alias. */
private class SecretGenerator(private val entries: MutableMap<String, Stored>) : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null
    private var random: SecureRandom? = null

    override fun engineInit(random: SecureRandom?) {
        throw UnsupportedOperationException("AndroidKeyStore takes a KeyGenParameterSpec")
    }

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = keyGenSpec(params)
        this.random = random
    }

    override fun engineInit(keysize: Int, random: SecureRandom?) {
        throw UnsupportedOperationException("AndroidKeyStore takes a KeyGenParameterSpec")
    }

    override fun engineGenerateKey(): SecretKey {
        val spec = spec ?: throw IllegalStateException("not initialized")
        val bytes = ByteArray((if (spec.keySize == -1) 128 else spec.keySize) / 8)
        (random ?: SecureRandom()).nextBytes(bytes)
        // This is plain key material, so getEncoded returns its bytes, while device key store keys
        // can't be exported and give null there.
        val key = SecretKeySpec(bytes, "AES")
        entries[spec.keystoreAlias] = Stored(KeyStore.SecretKeyEntry(key))
        return key
    }
}
