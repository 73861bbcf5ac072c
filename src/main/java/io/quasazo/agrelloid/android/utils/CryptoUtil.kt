package io.quasazo.agrelloid.android.utils

import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSASSASigner
import com.nimbusds.jose.crypto.RSASSAVerifier
import io.quasazo.agrelloid.android.utils.Sha256Utils.sha256String
import io.quasazo.android.utils.fromBase64String
import io.quasazo.android.utils.toBase64String

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.crypto.Cipher

object CryptoUtil {

    /**
     * The receiver is Base64 text of an encoded certificate; the stream is closed afterwards.
     */
    fun String.toCertificate() = ByteArrayInputStream(fromBase64String()).use { it.readCertificate() }

    fun InputStream.readCertificate(): X509Certificate {
        val cf = CertificateFactory.getInstance("X.509")
        return cf.generateCertificate(this) as X509Certificate
    }

    /**
     * The cipher must already be initialised for encryption; its IV is returned with the
     * ciphertext.
     */
    fun encryptData(data: ByteArray, cipher: Cipher): EncryptedData {
        val iv = cipher.iv

        val encodedData = cipher.doFinal(data)

        return EncryptedData(encodedData, iv)
    }

    /**
     * The cipher must be initialised for decryption with the IV stored with the data.
     */
    fun decryptData(data: ByteArray, cipher: Cipher): ByteArray {
        val decodedData = cipher.doFinal(data)

        return decodedData
    }

    /**
     * The key password for a PIN code: the SHA-256 hex of the code bound to this device's uuid.
     */
    fun obfuscateCode(code: String, deviceUuid: String): String = "$code:$deviceUuid".sha256String()

    /** Base64 of the X.509 (SubjectPublicKeyInfo) encoding. */
    fun serializeRSAPublicKey(key: RSAPublicKey): String = key.encoded.toBase64String()

    /**
     * Signs payload as an RS256 JWS with a Base64 PKCS#8 RSA private key; returns the compact form.
     */
    fun createJWSObject(privateKey: String, payload: String): String {
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(privateKey.fromBase64String()))
        return JWSObject(JWSHeader(JWSAlgorithm.RS256), Payload(payload)).apply { sign(RSASSASigner(key)) }.serialize()
    }

    /**
     * Checks a compact JWS against a Base64 X.509 RSA public key and returns its payload; throws
     * IllegalStateException when the signature does not match.
     */
    fun validateJWSSignatureOrThrow(token: String, publicKey: String): String {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKey.fromBase64String())) as RSAPublicKey
        val jws = JWSObject.parse(token)
        check(jws.verify(RSASSAVerifier(key))) { "Invalid JWS signature" }
        return jws.payload.toString()
    }
}
