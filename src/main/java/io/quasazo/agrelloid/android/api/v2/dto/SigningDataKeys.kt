/*
 * Holds the Bundle key names shared by SigningData.fromBundle and toBundle, so one key change
 * moves both the writer and the reader.
 */
package io.quasazo.agrelloid.android.api.v2.dto

object SigningDataKeys {

    const val KEY_TYPE_KEY = "keyType"
    const val VERIFICATION_CODE_KEY = "verificationCode"
    const val DISPLAY_MESSAGE_KEY = "displayMessage"
    const val TOKEN_KEY = "token"
    const val HASH_TO_SIGN_KEY = "hashToSign"
    const val AGRELLOID_UUID_KEY = "quasazoIdUuid"
    const val EXPIRES_AT = "expiresAt"

}
