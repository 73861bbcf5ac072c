/*
 * Holds the data for one signing request and carries it between components in three ways: kotlinx
 * serialization, an Android Parcel, and a Bundle. writeToParcel and Creator share a fixed field
 * order. fromBundle reads the same keys that toBundle in SigningDataKt writes. Only keyType is
 * required by the constructor.
 */
package io.quasazo.agrelloid.android.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import io.quasazo.agrelloid.android.model.SigningDataKeys.AGRELLOID_UUID_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.DISPLAY_MESSAGE_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.EXPIRES_AT
import io.quasazo.agrelloid.android.model.SigningDataKeys.HASH_TO_SIGN_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.KEY_TYPE_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.TOKEN_KEY
import io.quasazo.agrelloid.android.model.SigningDataKeys.VERIFICATION_CODE_KEY
import io.quasazo.android.serializers.KDateSerializer
import io.quasazo.android.utils.DateUtils
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class SigningData(
    val keyType: KeyType,
    val verificationCode: String? = null,
    val token: String? = null,
    val hashToSign: String? = null,
    val quasazoIdUuid: String? = null,
    @Serializable(with = KDateSerializer::class) val expiresAt: Date? = null,
    val displayMessage: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in a fixed order that createFromParcel reads back in the same order, so adding
     * or reordering a field must change both. The key type goes out as its enum name, and the
     * expiry uses Java serialization, which allows null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyType.name)
        parcel.writeString(verificationCode)
        parcel.writeString(token)
        parcel.writeString(hashToSign)
        parcel.writeString(quasazoIdUuid)
        parcel.writeSerializable(expiresAt)
        parcel.writeString(displayMessage)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SigningData> = Creator()

        /**
         * Every field except keyType is left null.
         */
        fun ofType(keyType: KeyType) : SigningData {
            return SigningData(keyType)
        }

        // keyType and quasazoIdUuid must be present in the bundle
        fun fromBundle(bundle: Bundle): SigningData {
            // A missing key type or UUID fails at !! with NullPointerException, and an unknown key
            // type name fails in valueOf with IllegalArgumentException. The expiry is parsed from
            // the ISO string that toBundle writes.
            return SigningData(
                keyType = KeyType.valueOf(bundle.getString(KEY_TYPE_KEY)!!),
                verificationCode = bundle.getString(VERIFICATION_CODE_KEY),
                displayMessage = bundle.getString(DISPLAY_MESSAGE_KEY),
                token = bundle.getString(TOKEN_KEY),
                hashToSign = bundle.getString(HASH_TO_SIGN_KEY),
                quasazoIdUuid = bundle.getString(AGRELLOID_UUID_KEY)!!,
                expiresAt = bundle.getString(EXPIRES_AT)?.let { DateUtils.parseISODate(it) },
            )
        }
    }

    class Creator : Parcelable.Creator<SigningData> {

        override fun createFromParcel(parcel: Parcel): SigningData {
            // A null key type string fails at !!.
            return SigningData(
                keyType = KeyType.valueOf(parcel.readString()!!),
                verificationCode = parcel.readString(),
                token = parcel.readString(),
                hashToSign = parcel.readString(),
                quasazoIdUuid = parcel.readString(),
                expiresAt = parcel.readSerializable() as Date?,
                displayMessage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SigningData?> {
            return arrayOfNulls(size)
        }
    }
}
