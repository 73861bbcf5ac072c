/*
 * Base64 conversion between strings, byte arrays and a file's full contents, using Bouncy Castle's
 * encoder.
 */
package io.quasazo.android.utils

import java.io.File

import org.bouncycastle.util.encoders.Base64

fun String.fromBase64String(): ByteArray = Base64.decode(this)

fun ByteArray.toBase64String(): String = String(Base64.encode(this))

fun File.toBase64String(): String = inputStream().use { it.readBytes().toBase64String() }
