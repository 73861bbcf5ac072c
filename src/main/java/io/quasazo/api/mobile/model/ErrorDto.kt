/*
 * Serializable error body for the mobile API; since every field has a default, input lacking any
 * key decodes to the UNKNOWN code and message with empty params.
 */
package io.quasazo.api.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDto(
    val message: String = UNKNOWN_ERROR_MSG,
    val errorCode: String = UNKNOWN_ERROR_CODE,
    val params: Map<String, String> = emptyMap()
) {
    companion object {
        /**
         * Only the upgrade and unknown codes have a paired message constant.
         */
        const val UPGRADE_REQUIRED_CODE = "UPGRADE_REQUIRED"
        const val UPGRADE_REQUIRED_MSG = "Upgrade required"

        const val BAD_REQUEST_ERROR_CODE = "BAD_REQUEST"
        const val FORBIDDEN_ERROR_CODE = "FORBIDDEN"
        const val NOT_FOUND_ERROR_CODE = "NOT_FOUND"
        const val UNAUTHORIZED_ERROR_CODE = "UNAUTHORIZED"
        const val UNKNOWN_ERROR_CODE = "UNKNOWN"
        const val UNKNOWN_ERROR_MSG = "Unknown error"
    }
}
