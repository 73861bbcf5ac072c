/*
 * Public-key counterpart of RSAPrivateKeyWrapper: the modulus and public exponent are stored as
 * plain fields beside the key's algorithm and format names, so Gson can handle them.
 */
package io.quasazo.agrelloid.android.api.v2.rsa

import com.google.gson.Gson
import java.math.BigInteger
import java.security.interfaces.RSAPublicKey

/**
 * Wrapper class to make it easily serializable
 */
data class RSAPublicKeyWrapper(
        val algorithm: String,
        val format: String,
        val modulus: BigInteger,
        val publicExponent: BigInteger
) {
    companion object {
        /**
         * Captures the two numbers and two names from the given key.
         */
        fun fromPublicKey(publicKey: RSAPublicKey): RSAPublicKeyWrapper =
                RSAPublicKeyWrapper(
                        algorithm = publicKey.algorithm,
                        format = publicKey.format,
                        modulus = publicKey.modulus,
                        publicExponent = publicKey.publicExponent
                )

        /**
         * Treats the bytes as UTF-8 JSON and builds the wrapper with Gson.
         */
        fun fromByteArray(data: ByteArray): RSAPublicKeyWrapper =
                Gson().fromJson(String(data), RSAPublicKeyWrapper::class.java)
    }
}
