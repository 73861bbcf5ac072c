/*
 * Computes SHA-256 over UTF-8 strings or whole input streams, returning raw bytes or lowercase
 * hex, plus an iterated hex hash; NoSuchAlgorithmException is rethrown unchecked.
 */
package io.quasazo.agrelloid.android.utils

import java.io.InputStream
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Sha256Utils {

    fun String.sha256String(): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(this.toByteArray(StandardCharsets.UTF_8))
            // BigInteger(1, …) reads the digest as positive, and %064x left-pads with zeros, so
            // leading zero bytes still give exactly 64 hex characters.
            String.format("%064x", BigInteger(1, digest.digest()))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Reads the stream to its end and leaves it open; the caller closes it.
     */
    fun InputStream.sha256(): ByteArray {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val dis = DigestInputStream(this, digest)
            // read the whole stream so that every byte passes through the digest
            val buffer = ByteArray(8192)
            while (dis.read(buffer) != -1) {
            }
            dis.messageDigest.digest()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    fun String.sha256(): ByteArray {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(this.toByteArray(StandardCharsets.UTF_8))
            digest.digest()
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Hashes factor+1 times, each round over the previous hex string: factor 0 gives one hash,
     * factor 2 gives three, and negative factors act like 0.
     */
    fun String.hashSha256(factor: Int): String {
        var result = sha256String()
        var counter = 0
        while (counter < factor) {
            result = result.sha256String()
            counter++
        }
        return result
    }
}
