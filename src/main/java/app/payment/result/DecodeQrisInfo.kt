/*
 * Carries decoded QRIS user, login, scenario and cache-key data through Android Parcels, where
 * writeToParcel and CREATOR must use the same field order.
 */
package app.payment.result

import android.os.Parcel
import android.os.Parcelable

data class DecodeQrisInfo(
    val userId: String?,
    val loginId: String?,
    val scenario: String,
    val tcicoCacheKey: String?,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(loginId)
        out.writeString(scenario)
        out.writeString(tcicoCacheKey)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecodeQrisInfo> = object : Parcelable.Creator<DecodeQrisInfo> {
            // Reads fields in exactly the order writeToParcel wrote them, and a null scenario
            // throws NullPointerException here because that field is non-null.
            override fun createFromParcel(parcel: Parcel) = DecodeQrisInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<DecodeQrisInfo>(size)
        }
    }
}
