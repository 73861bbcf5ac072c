/*
 * Carries one signing request between Android components in three forms: a Bundle read by
 * fromBundle, a Parcel handled by CREATOR and writeToParcel, and the app model type returned by
 * toModel. The constructor requires only keyType. The Parcel form has no field names, only a fixed
 * order, so writeToParcel and createFromParcel must change together.
 */
package io.quasazo.agrelloid.android.api.v2.dto

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.AGRELLOID_UUID_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.DISPLAY_MESSAGE_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.EXPIRES_AT
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.HASH_TO_SIGN_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.KEY_TYPE_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.TOKEN_KEY
import io.quasazo.agrelloid.android.api.v2.dto.SigningDataKeys.VERIFICATION_CODE_KEY
import io.quasazo.agrelloid.android.model.KeyType
import io.quasazo.agrelloid.android.utils.DateUtils
import java.util.Date

/**
 * expiresAt goes into a Parcel as a Serializable Date but into a Bundle as an ISO string.
 */
data class SigningData(val keyType: KeyType,
                       val verificationCode: String? = null,
                       val token: String? = null,
                       val hashToSign: String? = null,
                       val quasazoIdUuid: String? = null,
                       val expiresAt: Date? = null,
                       val displayMessage: String? = null) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SigningData?> = object : Parcelable.Creator<SigningData?> {
            override fun createFromParcel(parcel: Parcel): SigningData {
                // The reads follow writeToParcel's order: keyType name, verificationCode, token,
                // hashToSign, quasazoIdUuid, expiresAt, displayMessage. Reading out of order would
                // shift values between fields, and the !! on keyType throws if its slot holds
                // null.
                return SigningData(
                        KeyType.valueOf(parcel.readString()!!),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as Date?,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<SigningData?> {
                return arrayOfNulls(size)
            }
        }

        fun ofType(keyType: KeyType): SigningData {
            return SigningData(keyType)
        }

        /**
         * Throws NullPointerException when keyType or quasazoIdUuid is missing. KeyType.valueOf
         * throws IllegalArgumentException for an unknown name.
         */
        fun fromBundle(bundle: Bundle): SigningData {
            val type = KeyType.valueOf(bundle.getString(KEY_TYPE_KEY)!!)
            val verificationCode = bundle.getString(VERIFICATION_CODE_KEY)
            val displayMessage = bundle.getString(DISPLAY_MESSAGE_KEY)
            val token = bundle.getString(TOKEN_KEY)
            val hashToSign = bundle.getString(HASH_TO_SIGN_KEY)
            val quasazoIdUuid = bundle.getString(AGRELLOID_UUID_KEY)!!
            // An absent key gives a null expiresAt. Otherwise the string is parsed by
            // DateUtils.parseISODate, which matches the toISOString form that toBundle writes.
            val expiresAt = if (bundle.getString(EXPIRES_AT) != null) DateUtils.parseISODate(bundle.getString(EXPIRES_AT)!!) else null
            return SigningData(type, verificationCode, token, hashToSign, quasazoIdUuid, expiresAt, displayMessage)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by name so createFromParcel can restore it with KeyType.valueOf.
        dest.writeString(keyType.name)
        dest.writeString(verificationCode)
        dest.writeString(token)
        dest.writeString(hashToSign)
        dest.writeString(quasazoIdUuid)
        // Null dates pass through writeSerializable and come back as null from readSerializable.
        dest.writeSerializable(expiresAt)
        dest.writeString(displayMessage)
    }

    /** The same data as the app's model.SigningData, which ConfirmActivity takes. */
    fun toModel() = io.quasazo.agrelloid.android.model.SigningData(keyType, verificationCode, token, hashToSign, quasazoIdUuid, expiresAt, displayMessage)
}
