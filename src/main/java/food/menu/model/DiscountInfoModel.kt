/*
 * Holds a discount's amount, optional start and end date strings and a validity flag, and writes
 * them to and reads them from an Android Parcel. writeToParcel and DiscountInfoCreator must handle
 * the fields in the same order: amount, start date, end date, then the flag as an int.
 */
package food.menu.model

import android.os.Parcel
import android.os.Parcelable
import id.dana.food.danafoodapp.order.model.Amount
import id.dana.food.danafoodapp.order.model.amountCreator

data class DiscountInfoModel(
        val amount: Amount,
        val startDate: String?,
        val endDate: String?,
        val isValid: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        amount.writeToParcel(dest, flags)
        dest.writeString(startDate)
        dest.writeString(endDate)
        // The Boolean is stored as 1 or 0, and the creator reads any non-zero int as true.
        dest.writeInt(if (isValid) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscountInfoModel> = DiscountInfoCreator()
    }

    class DiscountInfoCreator : Parcelable.Creator<DiscountInfoModel> {
        override fun createFromParcel(parcel: Parcel): DiscountInfoModel {
            // amountCreator reads back the bytes that amount.writeToParcel wrote first, so it must
            // run before the date strings are read.
            val discount = amountCreator.createFromParcel(parcel)
            val startDate = parcel.readString()
            val endDate = parcel.readString()
            val isValid = parcel.readInt() != 0
            return DiscountInfoModel(discount, startDate, endDate, isValid)
        }

        override fun newArray(size: Int): Array<DiscountInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
