/*
 * Adds toBundle to SigningData, the inverse of SigningData.fromBundle. Each field is stored as a
 * string under the SigningDataKeys name that fromBundle reads. keyType is stored by its enum name
 * so KeyType.valueOf can restore it. JvmName gives Java callers a fixed class name, SigningDataKt.
 */
@file:JvmName("SigningDataKt")

package io.quasazo.agrelloid.android.api.v2.dto

import android.os.Bundle
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.AGRELLOID_UUID_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.DISPLAY_MESSAGE_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.EXPIRES_AT
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.HASH_TO_SIGN_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.KEY_TYPE_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.TOKEN_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.VERIFICATION_CODE_KEY
import io.quasazo.agrelloid.android.utils.DateUtils

fun SigningData.toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putString(KEY_TYPE_KEY, this.keyType.name)
    bundle.putString(DISPLAY_MESSAGE_KEY, this.displayMessage)
    bundle.putString(TOKEN_KEY, this.token)
    bundle.putString(HASH_TO_SIGN_KEY, this.hashToSign)
    bundle.putString(VERIFICATION_CODE_KEY, this.verificationCode)
    // fromBundle requires this key, so data with a null quasazoIdUuid cannot be read back from
    // this bundle.
    bundle.putString(AGRELLOID_UUID_KEY, this.quasazoIdUuid)
    // with(DateUtils) brings toISOString into scope for the Date, and a null date stays null.
    bundle.putString(EXPIRES_AT, this.expiresAt?.let { with(DateUtils) { it.toISOString() } })
    return bundle
}
