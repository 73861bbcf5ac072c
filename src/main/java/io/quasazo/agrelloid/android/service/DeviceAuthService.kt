/*
 * Keeps one EC key pair under DEVICE_AUTH_KEY_ALIAS in the AndroidKeyStore and builds a TLS client
 * from it. Registration calls createCertificateSigningRequest, then setCertificates with the CA's
 * answer. Until then the stored chain holds only the key's own certificate, so hasCertificate is
 * false, no client alias is offered and every server is rejected. reset returns to that
 * unregistered state.
 */
package io.quasazo.agrelloid.android.service

import android.app.Application
import android.content.pm.PackageManager.FEATURE_STRONGBOX_KEYSTORE
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import io.quasazo.agrelloid.android.storage.QuasazoPreferences
import io.quasazo.agrelloid.android.utils.CryptoUtil.toCertificate
import io.quasazo.android.utils.toBase64String
import java.net.Socket
import java.security.KeyStore
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager
import javax.security.auth.x500.X500Principal
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * The device's TLS credentials: a key pair in the AndroidKeyStore whose certificate chain, once the CA has
 * signed the device's CSR, is the device certificate followed by the CA certificates. The client presents
 * that chain and trusts only servers that those CA certificates vouch for.
 */
@Singleton
class DeviceAuthService @Inject constructor(
    private val application: Application,
    private val preferences: QuasazoPreferences,
    private val androidKeyStoreService: AndroidKeyStoreService,
) {

    companion object {
        /**
         * Only the key spec in createCertificateSigningRequest uses getPrefixedAlias; every other
         * AndroidKeyStoreService call gets this bare alias.
         */
        private const val DEVICE_AUTH_KEY_ALIAS = "deviceAuthKey"
        private const val SIGNATURE_ALGORITHM = "SHA256withECDSA"
    }

    /**
     * This and the key manager read the key store at every handshake, so a socket factory made before
     * registration speaks with the credentials kept later.
     */
    val trustManager: X509TrustManager = object : X509TrustManager {
        // Client chains are checked against the same CA certificates; both checks throw
        // CertificateException while the device is unregistered.
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
            caTrustManager().checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
            caTrustManager().checkServerTrusted(chain, authType)

        override fun getAcceptedIssuers(): Array<X509Certificate> = caCertificates().toTypedArray()
    }

    private val keyManager = object : X509ExtendedKeyManager() {
        // Null until the CA chain is kept, so no client certificate is sent before registration.
        private fun alias() = DEVICE_AUTH_KEY_ALIAS.takeIf { hasCertificate() }

        // Every key type and issuer list gets the same answer; the filter arguments are not looked
        // at.
        override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?) = alias()?.let { arrayOf(it) }

        override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?) = alias()

        override fun chooseEngineClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, engine: SSLEngine?) = alias()

        override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null

        override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = null

        override fun getCertificateChain(alias: String?): Array<X509Certificate>? =
            alias?.let { androidKeyStoreService.getCertificates(it) }

        override fun getPrivateKey(alias: String?): PrivateKey? =
            alias?.let { androidKeyStoreService.getPrivateKeyEntry(it)?.privateKey }
    }

    val sslSocketFactory: SSLSocketFactory = SSLContext.getInstance("TLS").apply {
        init(arrayOf(keyManager), arrayOf(trustManager), null)
    }.socketFactory

    /**
     * Makes the device key pair (or takes the one a registration that did not finish left) and returns a
     * PKCS#10 request for it, Base64 of its DER form, with the given device identifier as its common name.
     */
    fun createCertificateSigningRequest(identifier: String): String {
        val keySpec = KeyGenParameterSpec.Builder(
            androidKeyStoreService.getPrefixedAlias(DEVICE_AUTH_KEY_ALIAS),
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        ).apply {
            setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            // NONE lets the TLS stack sign digests it made itself.
            setDigests(KeyProperties.DIGEST_NONE, KeyProperties.DIGEST_SHA256)
            // StrongBox is asked for only when the device reports the feature; otherwise the key
            // uses the key store's default backend.
            if (application.packageManager.hasSystemFeature(FEATURE_STRONGBOX_KEYSTORE))
                setIsStrongBoxBacked(true)
        }.build()
        // An existing pair is reused, so keySpec only matters the first time; a changed spec
        // leaves an existing key as it is.
        val keyPair = androidKeyStoreService.getOrCreateKeyPair(
            DEVICE_AUTH_KEY_ALIAS,
            KeyProperties.KEY_ALGORITHM_EC,
            keySpec
        )
        val signer = JcaContentSignerBuilder(SIGNATURE_ALGORITHM).build(keyPair.private)
        // The request is signed with the device key itself, and the subject is parsed as X.500.
        // Identifier abc gives CN=abc, while a comma or equals sign in the identifier changes the
        // name or makes X500Principal throw.
        return JcaPKCS10CertificationRequestBuilder(X500Principal("CN=$identifier"), keyPair.public)
            .build(signer)
            .encoded
            .toBase64String()
    }

    /**
     * Keeps the certificate that the CA issued for the device key, followed by the CA certificates (all
     * Base64 of DER), as the key's chain.
     */
    fun setCertificates(certificate: String, caCertificates: List<String>) {
        // Order matters: the device certificate sits at index 0 with the CA certificates after it,
        // which is how hasCertificate and caCertificates read them.
        val chain = (listOf(certificate) + caCertificates).map { it.toCertificate() }
        androidKeyStoreService.setCertificates(DEVICE_AUTH_KEY_ALIAS, chain.toTypedArray())
    }

    /**
     * A chain longer than the key's own self-signed certificate holds the CA's certificates.
     */
    fun hasCertificate(): Boolean = androidKeyStoreService.getCertificates(DEVICE_AUTH_KEY_ALIAS).size > 1

    /**
     * Drops the device key with its certificates, and the device id that names them.
     */
    fun reset() {
        // Afterwards hasCertificate is false, the key manager offers no alias and server checks
        // throw, so connections through sslSocketFactory fail.
        androidKeyStoreService.deleteEntry(DEVICE_AUTH_KEY_ALIAS)
        preferences.setDeviceUuid(null)
    }

    private fun caCertificates() = androidKeyStoreService.getCertificates(DEVICE_AUTH_KEY_ALIAS).drop(1)

    /**
     * A new in-memory trust store is built on every check, so newly kept CA certificates apply at
     * once.
     */
    private fun caTrustManager(): X509TrustManager {
        val caCertificates = caCertificates()
        // Throwing rejects the chain, so an unregistered device fails the handshake rather than
        // falling back to the system roots.
        if (caCertificates.isEmpty()) throw CertificateException("the device is not registered")
        val trustStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null)
            // Entries are named ca0, ca1 and so on by position; the names only need to be unique.
            caCertificates.forEachIndexed { index, certificate -> setCertificateEntry("ca$index", certificate) }
        }
        return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
            init(trustStore)
        }.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}
