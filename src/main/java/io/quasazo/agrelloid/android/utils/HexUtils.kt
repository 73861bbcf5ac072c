/*
 * Extension functions that convert byte arrays to and from hex strings with Bouncy Castle's Hex
 * encoder.
 */
package io.quasazo.agrelloid.android.utils

import org.bouncycastle.util.encoders.Hex

object HexUtils {
    fun ByteArray.toHexString(): String = Hex.toHexString(this)
    fun String.fromHexString(): ByteArray = Hex.decode(this)
}
