/*
 * Holds one RSA signing key pair in the Android keystore under a fixed alias and uses it to sign
 * strings as JWS. getOrCreateKey builds the key spec and returns the public half, and signAsJWS
 * loads the private half from the same alias to sign with RS256. hasGeneratedKeys checks for the
 * entry and reset deletes it.
 */
package io.quasazo.agrelloid.android.service

import android.app.Application
import android.content.pm.PackageManager.FEATURE_STRONGBOX_KEYSTORE
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSASSASigner
import java.math.BigInteger
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAKeyGenParameterSpec
import javax.inject.Inject
import javax.inject.Singleton
import javax.security.auth.x500.X500Principal
import org.joda.time.DateTime

@Singleton
class ProtocolEncryptService @Inject constructor(
    private val application: Application,
    private val androidKeyStoreService: AndroidKeyStoreService,
) {

    companion object {
        /**
         * Passed bare to every AndroidKeyStoreService call here, while the key spec in
         * getOrCreateKey is given the form returned by getPrefixedAlias.
         */
        private const val DEVICE_PROTOCOL_KEYS_ALIAS = "deviceProtocolKey"
    }

    fun reset() {
        androidKeyStoreService.deleteEntry(DEVICE_PROTOCOL_KEYS_ALIAS)
    }

    fun getOrCreateKey(): RSAPublicKey {
        val keySpecBuilder = KeyGenParameterSpec.Builder(
            androidKeyStoreService.getPrefixedAlias(DEVICE_PROTOCOL_KEYS_ALIAS),
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        ).apply {
            // SHA-256 with PKCS#1 v1.5 padding on a 2048-bit key with exponent 65537 (F4) is the
            // scheme RS256 uses in signAsJWS, so these settings must stay in step with that
            // algorithm.
            setDigests(KeyProperties.DIGEST_SHA256)
            setAlgorithmParameterSpec(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
            setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
            // The serial is the current time in milliseconds.
            setCertificateSerialNumber(BigInteger.valueOf(System.currentTimeMillis()))
            val certificatePrincipal = X500Principal("CN=Quasazo")
            setCertificateSubject(certificatePrincipal)
            // The self-signed certificate is valid from 24 hours before now until five years after
            // now.
            setCertificateNotBefore(DateTime().minusHours(24).toDate())
            setCertificateNotAfter(DateTime().plusYears(5).toDate())
            // StrongBox backing is requested only where the device reports the feature.
            if (application.packageManager.hasSystemFeature(FEATURE_STRONGBOX_KEYSTORE))
                setIsStrongBoxBacked(true)
        }
        val keyPair = androidKeyStoreService.getOrCreateKeyPair(
            DEVICE_PROTOCOL_KEYS_ALIAS,
            KeyProperties.KEY_ALGORITHM_RSA,
            keySpecBuilder.build()
        )
        // The cast relies on the spec asking for an RSA key.
        return keyPair.public as RSAPublicKey
    }

    fun signAsJWS(data: String): String {
        // If getPrivateKeyEntry returns null, the !! throws NullPointerException and nothing is
        // signed.
        val privateKey = androidKeyStoreService.getPrivateKeyEntry(DEVICE_PROTOCOL_KEYS_ALIAS)!!.privateKey
        val jwsObject = JWSObject(
            JWSHeader.Builder(JWSAlgorithm.RS256).build(), Payload(data)
        )
        jwsObject.sign(RSASSASigner(privateKey))
        // The result is the compact form: the Base64URL header, payload and signature joined by
        // dots.
        return jwsObject.serialize()
    }

    fun hasGeneratedKeys(): Boolean =
        androidKeyStoreService.containsKey(DEVICE_PROTOCOL_KEYS_ALIAS)

}
