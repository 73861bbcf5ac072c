/*
 * Extension helpers that turn the RSA key wrappers into JSON bytes, Base64 text or usable JCA
 * keys. The bytes are JsonUtils JSON encoded as UTF-8, and the wrappers' fromByteArray methods
 * parse bytes of that kind with Gson.
 */
package io.quasazo.agrelloid.android.api.v2.rsa

import io.quasazo.agrelloid.android.utils.JsonUtils
import io.quasazo.agrelloid.android.utils.toBase64String
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPrivateKeySpec
import java.security.spec.RSAPublicKeySpec

internal object RsaUtils {

    fun RSAPrivateKeyWrapper.toByteArray(): ByteArray =
            JsonUtils.toJson(this).toByteArray()

    /**
     * Rebuilds the key from the modulus and private exponent alone, ignoring the stored algorithm
     * and format names. It throws if no RSA KeyFactory exists or the numbers are rejected.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun RSAPrivateKeyWrapper.toPrivateKey(): RSAPrivateKey =
            KeyFactory.getInstance("RSA")
                    .generatePrivate(
                            RSAPrivateKeySpec(modulus, privateExponent)) as RSAPrivateKey

    /**
     * Base64 of the JSON bytes, not of any standard key encoding.
     */
    fun RSAPrivateKeyWrapper.toBase64(): String = toByteArray().toBase64String()

    fun RSAPublicKeyWrapper.toByteArray(): ByteArray =
            JsonUtils.toJson(this).toByteArray()

    /**
     * Mirrors toPrivateKey, building the key from the modulus and public exponent with the same
     * exceptions.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun RSAPublicKeyWrapper.toPublicKey(): RSAPublicKey =
            KeyFactory.getInstance("RSA")
                    .generatePublic(
                            RSAPublicKeySpec(modulus, publicExponent)) as RSAPublicKey

    /**
     * Also Base64 of JSON text, so only a JSON-aware reader can decode it.
     */
    fun RSAPublicKeyWrapper.toBase64(): String = toByteArray().toBase64String()
}
