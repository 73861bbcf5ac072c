package io.quasazo.agrelloid.android.utils

import io.quasazo.android.utils.fromBase64String

import java.io.ByteArrayInputStream
import java.io.InputStream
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
}
