/*
 * Describes a menu item with its price, optional promo price, discount info and optional category
 * map, makes it Parcelable, and decides whether its discount is still running. writeToParcel and
 * MenuModelCreator mirror each other field by field, so a new field must go at the same position
 * in both. Each nullable part is written after a 0/1 marker int that tells the creator whether a
 * value follows. discountInfo is nested by calling DiscountInfoModel's own writer and CREATOR.
 */
package food.menu.model

import android.os.Parcel
import android.os.Parcelable
import id.dana.food.danafoodapp.order.model.Amount
import id.dana.food.danafoodapp.order.model.amountCreator
import util.common.AppLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

data class MenuModel(
        val id: String,
        val imageUrl: String,
        val name: String,
        val parentId: String,
        val description: String,
        val price: Amount,
        val promoPrice: Amount?,
        var active: Boolean,
        val discountInfo: DiscountInfoModel,
        val category: HashMap<String, String>?) : Parcelable {

    // True while today is on or before the day of the discount's end date (epoch millis)
    fun isPromoValid(): Boolean {
        // A null end date gives false, and a non-numeric one makes toLong throw.
        val endDate = discountInfo.endDate ?: return false

        // Setting the time to local midnight makes the comparison by calendar day only.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        val today = calendar.time
        val endDateTime = Date(endDate.toLong())
        // Formatting to yyyy-MM-dd and parsing back drops the time of day. An end at 18:30 becomes
        // midnight of that day, so on the last day it equals today and still counts as valid.
        val endDatePeriod = SimpleDateFormat("yyyy-MM-dd", AppLocale.locale).format(endDateTime)!!
        val endPeriod = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(endDatePeriod)!!
        return today.before(endPeriod) || today == endPeriod
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuModel> = MenuModelCreator()
    }

    class MenuModelCreator : Parcelable.Creator<MenuModel> {
        override fun createFromParcel(parcel: Parcel): MenuModel {
            val id = parcel.readString()
            val imageUrl = parcel.readString()
            val name = parcel.readString()
            val parentId = parcel.readString()
            val description = parcel.readString()
            val basePrice = amountCreator.createFromParcel(parcel)

            val hasPromoPrice: Int = parcel.readInt()
            val promoPrice: Amount? =
                    if (hasPromoPrice == 0) null else amountCreator.createFromParcel(parcel)

            // This flag holds the written active value and fills the active property.
            val isValid = parcel.readInt() != 0
            val discountInfo = DiscountInfoModel.CREATOR.createFromParcel(parcel)

            val hasCategory = parcel.readInt() != 0
            var category: HashMap<String, String>? = null
            if (hasCategory) {
                // The count written before the pairs sizes the map and bounds the loop, and each
                // pair is read key first, then value.
                val size = parcel.readInt()
                category = HashMap(size)
                for (i in 0 until size)
                    category.put(parcel.readString(), parcel.readString())
            }

            return MenuModel(id, imageUrl, name, parentId, description, basePrice, promoPrice, isValid, discountInfo, category)
        }

        override fun newArray(size: Int): Array<MenuModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeString(name)
        dest.writeString(parentId)
        dest.writeString(description)
        price.writeToParcel(dest, flags)

        if (promoPrice == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            promoPrice.writeToParcel(dest, flags)
        }

        dest.writeInt(if (active) 1 else 0)
        discountInfo.writeToParcel(dest, flags)

        if (category == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(category.size)

            category.forEach { key, value ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
    }

}
