/*
 * Carries an identity number and an optional phone number across Android Parcels, writing and
 * reading both strings in the same order.
 */
package io.quasazo.agrelloid.android.model

import android.os.Parcel
import android.os.Parcelable

data class SkIdentity(
    val identityNumber: String,
    val phoneNumber: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identityNumber)
        parcel.writeString(phoneNumber)
    }

    companion object CREATOR : Parcelable.Creator<SkIdentity> {
        override fun createFromParcel(parcel: Parcel): SkIdentity {
            // Read order must match writeToParcel, and a null identityNumber in the parcel throws
            // here.
            return SkIdentity(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<SkIdentity?> {
            return arrayOfNulls(size)
        }
    }
}
