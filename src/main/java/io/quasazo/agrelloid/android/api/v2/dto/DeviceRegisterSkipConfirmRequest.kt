/*
 * Carries Device's fields except uuid, plus a clientPublicKey; osType defaults to "ANDROID" and
 * firebaseId may be null.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class DeviceRegisterSkipConfirmRequest(
        val identifier: String,
        val name: String,
        val locale: String,
        val region: String,
        val timezone: String,
        val osType: String = "ANDROID",
        val clientPublicKey: String,
        val firebaseId: String?)
