/*
 * Every field has a default, so KycSession() with no arguments is a valid, service-less session.
 */
package io.quasazo.agrelloid.android.api.v2.dto

import io.quasazo.agrelloid.android.model.KycStatus

data class KycSession(
        val uuid: String? = null,
        val quasazoIdUuid: String? = null,
        val status: KycStatus = KycStatus.NO_KYC,
        val statusReason: String? = null,
        val service: KycService? = null,
)
