/*
 * Pairs two public keys, each carried as a string.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class QuasazoIdECKeys(val signingPublicKey: String,
                           val authPublicKey: String)
