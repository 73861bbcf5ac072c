/*
 * Holds a list of KYC sessions.
 */
package io.quasazo.agrelloid.android.api.v2.dto

data class KYCInfoResponse(
        val sessions: List<KycSession>
) {

    /**
     * Takes the list's last element, or null when sessions is empty; the list is not sorted first.
     */
    val latestSession: KycSession?
        get () = if (sessions.isNotEmpty()) sessions.last() else null
}
