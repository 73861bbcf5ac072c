/*
 * Holds cipher output together with the IV needed to decrypt it.
 */
package io.quasazo.agrelloid.android.utils

data class EncryptedData(val data: ByteArray, val iv: ByteArray)
