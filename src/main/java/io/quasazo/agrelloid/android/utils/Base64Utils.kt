/*
 * Extension functions that convert between strings, byte arrays and Base64 text with Bouncy
 * Castle; a file is read fully into memory before encoding.
 */
package io.quasazo.agrelloid.android.utils

import java.io.File
import java.io.FileInputStream

import org.apache.commons.io.IOUtils as IOUtil
import org.bouncycastle.util.encoders.Base64

fun String.fromBase64String() = Base64.decode(this)

fun ByteArray.toBase64String() = String(Base64.encode(this))

fun File.toBase64String() = FileInputStream(this).use { IOUtil.toByteArray(it).toBase64String() }
