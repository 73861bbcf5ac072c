/*
 * Holds Base64 and URL-encoding extensions, usable only where Utils members are imported or in
 * scope.
 */
package io.quasazo.api.mobile

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64

object Utils {
    /**
     * Same as decodeBase64Bytes: it decodes Base64 text and does not encode the string's
     * characters.
     */
    fun String.toByteArray(): ByteArray = Base64.getDecoder().decode(this)

    fun ByteArray.toBase64String(): String = Base64.getEncoder().encodeToString(this)

    fun String.decodeBase64Bytes(): ByteArray = Base64.getDecoder().decode(this)

    /**
     * Form-style encoding, so spaces become '+'.
     */
    fun String.urlEncoded(): String = URLEncoder.encode(this, "UTF-8")

    fun String.urlDecoded(): String = URLDecoder.decode(this, "UTF-8")
}
