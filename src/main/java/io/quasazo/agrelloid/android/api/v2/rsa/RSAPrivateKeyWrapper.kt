/*
 * Holds an RSA private key as plain fields so Gson can serialize it. The fields are the algorithm
 * and format names, the modulus and the private exponent. RsaUtils turns the wrapper back into a
 * key or into bytes.
 */
package io.quasazo.agrelloid.android.api.v2.rsa

import com.google.gson.Gson
import java.math.BigInteger
import java.security.interfaces.RSAPrivateKey

/**
 * Wrapper class to make it easily serializable
 */
data class RSAPrivateKeyWrapper(
        val algorithm: String,
        val format: String,
        val modulus: BigInteger,
        val privateExponent: BigInteger
) {
    companion object {
        /**
         * Copies only the modulus and private exponent, plus the two names; nothing else the
         * source key may carry is kept.
         */
        fun fromPrivateKey(privateKey: RSAPrivateKey): RSAPrivateKeyWrapper =
                RSAPrivateKeyWrapper(
                        algorithm = privateKey.algorithm,
                        format = privateKey.format,
                        modulus = privateKey.modulus,
                        privateExponent = privateKey.privateExponent
                )

        /**
         * Reads the bytes as UTF-8 JSON text and lets Gson fill the fields.
         */
        fun fromByteArray(data: ByteArray): RSAPrivateKeyWrapper =
                Gson().fromJson(String(data), RSAPrivateKeyWrapper::class.java)
    }
}
