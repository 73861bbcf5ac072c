/*
 * Loads, saves and fills KeyStore instances backed by a plain File or an androidx EncryptedFile. A
 * key pair is stored as a private-key entry whose chain is one self-signed X.509 certificate built
 * with Bouncy Castle. It is restored by reading the private key and taking the public key from
 * that certificate. storeKeyPair and restoreKeyPair need an already loaded store, usually from
 * loadKeyStore, and persistKeyStore must follow for changes to reach storage. The EC variants do
 * the loading, and for storing the writing, themselves.
 */
package io.quasazo.agrelloid.android.utils

import android.util.Log
import androidx.security.crypto.EncryptedFile
import io.quasazo.agrelloid.android.utils.LangUtils.safeClose
import io.quasazo.agrelloid.android.utils.LogUtils.TAG
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.Certificate
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import kotlin.io.use
import kotlin.jvm.JvmStatic
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.joda.time.DateTime

object KeyStoreUtils {

    /**
     * If the file cannot be opened, for example on first run, the failure is logged and load
     * receives a null stream, which gives an empty store instead of an exception; errors raised by
     * load itself still propagate.
     */
    fun loadKeyStore(store: String, ksFile: File): KeyStore {
        val keyStore = BCCryptoUtils.createBCKeyStore(store)
        val fis: FileInputStream? = try {
            FileInputStream(ksFile)
        }
        catch (e: Exception) {
            Log.w(TAG, "failed to open file input", e)
            null
        }

        keyStore.load(fis, null)
        // safeClose accepts the null stream and ignores close errors.
        fis.safeClose()

        return keyStore
    }

    /**
     * Same as the File overload but reads through EncryptedFile.openFileInput, which decrypts the
     * contents; an unopenable file also yields an empty store.
     */
    fun loadKeyStore(store: String, ksFile: EncryptedFile): KeyStore {
        val keyStore = BCCryptoUtils.createBCKeyStore(store)
        val fis: FileInputStream? = try {
            ksFile.openFileInput()
        }
        catch (e: Exception) {
            Log.w(TAG, "failed to open file input", e)
            null
        }

        keyStore.load(fis, null)
        fis.safeClose()

        return keyStore
    }

    /**
     * Overwrites the file with the store's current entries; use closes the stream even when store
     * throws.
     */
    fun persistKeyStore(keyStore: KeyStore, ksFile: File) {
        ksFile.outputStream().use { fileOutputStream -> keyStore.store(fileOutputStream, null)
        }
    }

    fun persistKeyStore(keyStore: KeyStore, ksFile: EncryptedFile) {
        ksFile.openFileOutput().use { fileOutputStream -> keyStore.store(fileOutputStream, null)
        }
    }

    /**
     * KeyStore needs a certificate chain for a private-key entry, so a one-certificate chain
     * carrying the public key is generated; reusing an alias replaces its entry, and a null
     * password is passed on as null.
     */
    fun storeKeyPair(keyPair: KeyPair, keyStore: KeyStore, alias: String, password: String?) {
        val certificate = buildSelfSignedCertificate(CERT_SIGNATURE_ALGORITHM, keyPair)
        val certificates = arrayOf(certificate)
        keyStore.setKeyEntry(alias, keyPair.private, password?.toCharArray(), certificates)
    }

    /**
     * An unknown alias makes getKey return null, so the cast throws instead of returning an empty
     * pair.
     */
    fun restoreKeyPair(keyStore: KeyStore, alias: String, password: String?): KeyPair {
        val privateKey = keyStore.getKey(alias, password?.toCharArray()) as PrivateKey
        val publicKey = keyStore.getCertificate(alias).publicKey
        return KeyPair(publicKey, privateKey)
    }

    /**
     * The certificate is signed with the pair's own private key; the Bouncy Castle holder is
     * encoded and parsed back through a certificate factory to get a java.security Certificate
     * that KeyStore accepts.
     */
    private fun buildSelfSignedCertificate(sigAlg: String, keyPair: KeyPair): Certificate {
        val signerBuilder = JcaContentSignerBuilder(sigAlg)
        val contentSigner = signerBuilder
                .setProvider(BCCryptoUtils.bcProvider)
                .build(keyPair.private)
        val certificateBuilder = createCertificateBuilder(keyPair.public)
        val certHolder = certificateBuilder.build(contentSigner)

        val certFactory = BCCryptoUtils.createBCCertificateFactory(CERT_TYPE)
        val result = ByteArrayInputStream(certHolder.encoded).use { bis -> certFactory.generateCertificate(bis) }
        return result
    }

    /**
     * The serial number is the current time in milliseconds, and validity runs from 24 hours
     * before now to five years after, so a certificate built at time T covers T-24h to T+5y.
     */
    private fun createCertificateBuilder(publicKey: PublicKey): X509v3CertificateBuilder {
        return X509v3CertificateBuilder(X500Name(CERT_ISSUER),
                BigInteger.valueOf(System.currentTimeMillis()),
                DateTime().minusHours(24).toDate(),
                DateTime().plusYears(5).toDate(),
                X500Name(CERT_SUBJECT),
                SubjectPublicKeyInfo.getInstance(publicKey.encoded))
    }

    @JvmStatic
    fun storeECKeyPair(keyStore: KeyStore, ksFile: File, keyPair: KeyPair, alias: String, password: String?) {
        // A null key passes these checks; only a key of another type is rejected.
        if (keyPair.private != null && keyPair.private !is ECPrivateKey)
            throw IllegalArgumentException("keyPair.privateKey is not ECPrivateKey")
        if (keyPair.public != null && keyPair.public !is ECPublicKey)
            throw IllegalArgumentException("keyPair.publicKey is not ECPublicKey")

        val fis: FileInputStream? = if (ksFile.exists()) {
            FileInputStream(ksFile)
        } else {
            null
        }

        // Loading replaces whatever the passed keyStore held, so only entries from the file plus
        // the new one get written back.
        keyStore.load(fis, null)

        val certificate = buildSelfSignedCertificate(CERT_SIGNATURE_ALGORITHM, keyPair)
        val certificates = arrayOf(certificate)
        keyStore.setKeyEntry(alias, keyPair.private, password?.toCharArray(), certificates)

        // Rewrites the whole file with the reloaded store.
        val fos = FileOutputStream(ksFile)
        keyStore.store(fos, null)
        fos.close()
    }

    /**
     * Reloads the store from the file, empty if absent, before reading; unlike storeECKeyPair it
     * does not check the key types.
     */
    @JvmStatic
    fun restoreECKeypair(keyStore: KeyStore, ksFile: File, alias: String, password: String?): KeyPair {
        val fis: FileInputStream? = if (ksFile.exists()) {
            FileInputStream(ksFile)
        } else {
            null
        }
        keyStore.load(fis, null)
        val privateKey = keyStore.getKey(alias, password?.toCharArray()) as PrivateKey
        val publicKey = keyStore.getCertificate(alias).publicKey
        return KeyPair(publicKey, privateKey)
    }

    private const val CERT_SIGNATURE_ALGORITHM = "ECDSAwithSHA1"
    private const val CERT_ISSUER = "CN=Quasazo"
    private const val CERT_SUBJECT = "CN=QuasazoId"
    private const val CERT_TYPE = "X.509"
}
