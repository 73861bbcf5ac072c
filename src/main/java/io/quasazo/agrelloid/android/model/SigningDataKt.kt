/*
 * Converts SigningData into a Bundle under the SigningDataKeys names, which is the reverse of
 * SigningData.fromBundle. Null fields are stored as null strings, and getString returns these as
 * null on read. JvmName sets the Java class name that holds these top-level functions.
 */
@file:JvmName("SigningDataKt")

package io.quasazo.agrelloid.android.model

import android.os.Bundle
import io.quasazo.agrelloid.android.model.SigningDataKeys.AGRELLOID_UUID_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.DISPLAY_MESSAGE_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.EXPIRES_AT
import io.quasazo.agrelloid.android.model.SigningDataKeys.HASH_TO_SIGN_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.KEY_TYPE_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.TOKEN_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.VERIFICATION_CODE_KEY
import io.quasazo.android.utils.DateUtils

fun SigningData.toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putString(KEY_TYPE_KEY, keyType.name)
    bundle.putString(DISPLAY_MESSAGE_KEY, displayMessage)
    bundle.putString(TOKEN_KEY, token)
    bundle.putString(HASH_TO_SIGN_KEY, hashToSign)
    bundle.putString(VERIFICATION_CODE_KEY, verificationCode)
    bundle.putString(AGRELLOID_UUID_KEY, quasazoIdUuid)
    // The expiry is stored as ISO text so that fromBundle can parse it back with
    // DateUtils.parseISODate.
    bundle.putString(EXPIRES_AT, expiresAt?.let { with(DateUtils) { it.toISOString() } })
    return bundle
}
