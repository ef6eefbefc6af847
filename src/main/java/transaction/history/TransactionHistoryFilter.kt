/*
 * Holds the criteria for a transaction history query (date range, status, optional type and store
 * selection) and lets them pass between Android components as a Parcelable. The no-argument
 * constructor builds the default criteria. writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package transaction.history

import android.os.Parcel
import android.os.Parcelable
import id.dana.food.cashierapp.transaction.enum_.TransactionStatus
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

data class TransactionHistoryFilter(
    var startDate: String,
    var endDate: String,
    var transactionStatus: String,
    var transactionType: String?,
    var storeIds: List<String>,
    var allStoreIdSelected: Boolean,
    var filterDate: Boolean
) : Parcelable {
    // Defaults to the current UTC day, all statuses and all stores
    constructor() : this(
        OffsetDateTime.now(ZoneOffset.UTC).withHour(0).withMinute(0).withNano(0).withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")),
        OffsetDateTime.now(ZoneOffset.UTC).withHour(23).withMinute(59).withNano(0).withNano(0).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")),
        TransactionStatus.ALL.type,
        null,
        listOf(),
        true,
        false
    )

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! calls throw if a
     * non-null field comes back null, and the two booleans are restored from ints, with any
     * nonzero value meaning true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Booleans go out as 1 or 0 ints, which the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(transactionStatus)
        parcel.writeString(transactionType)
        parcel.writeStringList(storeIds)
        parcel.writeInt(if (allStoreIdSelected) 1 else 0)
        parcel.writeInt(if (filterDate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionHistoryFilter> {
            override fun createFromParcel(parcel: Parcel): TransactionHistoryFilter {
                return TransactionHistoryFilter(parcel)
            }

            override fun newArray(size: Int): Array<TransactionHistoryFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
