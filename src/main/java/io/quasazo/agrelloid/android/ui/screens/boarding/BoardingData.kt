/*
 * Carries the sign-in email, news opt-in, code type, code, token and optional expiry through a
 * Parcel using hand-written Parcelable code. The writer and the CREATOR reader must handle the
 * fields in exactly the same order. The enum is stored by its name, and the nullable expiry is
 * stored behind a presence flag.
 */
package io.quasazo.agrelloid.android.ui.screens.boarding

import android.os.Parcel
import android.os.Parcelable
import io.quasazo.agrelloid.android.ui.model.CodeType

data class BoardingData(
    val email: String? = null,
    val receiveNews: Boolean = false,
    var type: CodeType = CodeType.CONFIRM_CODE,
    var code: String? = null,
    var token: String? = null,
    var expiresAt: Long? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeInt(if (receiveNews) 1 else 0)
        parcel.writeString(type.name) // Сохраняем как строку
        parcel.writeString(code)
        parcel.writeString(token)
        // A Parcel has no nullable long, so a 0/1 flag comes first. For expiresAt 1700 the parcel
        // holds 1 and then 1700, and for null it holds only 0.
        if (expiresAt == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(expiresAt!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoardingData> {
        override fun createFromParcel(parcel: Parcel): BoardingData {
            return BoardingData(
                email = parcel.readString(),
                receiveNews = parcel.readInt() != 0,
                type = CodeType.valueOf(parcel.readString()!!), // Читаем строку
                code = parcel.readString(),
                token = parcel.readString(),
                expiresAt = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BoardingData?> {
            return arrayOfNulls(size)
        }
    }
}
