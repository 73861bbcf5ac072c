/*
 * Immutable device record whose osType defaults to "ANDROID" when omitted and whose firebaseId may
 * be null.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class Device(
        val uuid: String,
        val identifier: String,
        val name: String,
        val locale: String,
        val region: String,
        val timezone: String,
        val osType: String = "ANDROID",
        val firebaseId: String?)
