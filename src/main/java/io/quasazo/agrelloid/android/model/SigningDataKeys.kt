/*
 * Bundle key names shared by SigningData.fromBundle and toBundle. Changing a value stops bundles
 * written under the old key from being read.
 */
package io.quasazo.agrelloid.android.model

object SigningDataKeys {
    const val KEY_TYPE_KEY = "keyType"
    const val VERIFICATION_CODE_KEY = "verificationCode"
    const val TOKEN_KEY = "token"
    const val HASH_TO_SIGN_KEY = "hashToSign"
    const val AGRELLOID_UUID_KEY = "quasazoIdUuid"
    const val EXPIRES_AT = "expiresAt"
    const val DISPLAY_MESSAGE_KEY = "displayMessage"
}
