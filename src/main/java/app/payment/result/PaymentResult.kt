/*
 * Holds the outcome of a payment as a Parcelable, so it can be placed in a Bundle or Intent. A
 * Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel must write and read
 * the twelve strings in the same order. A new field must be added at the same place in both.
 */
package app.payment.result

import android.os.Parcel
import android.os.Parcelable

data class PaymentResult(
    val bizOrderId: String,
    val merchantTransId: String,
    val shopId: String?,
    val amount: String,
    val feeAmount: String,
    val orderStatus: String,
    val bizScenario: String? = null,
    val payMethod: String,
    val instId: String? = null,
    val cardLast4Digits: String? = null,
    val issuingBankCode: String? = null,
    val message: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentResult> = object : Parcelable.Creator<PaymentResult> {
            override fun newArray(size: Int): Array<PaymentResult?> = arrayOfNulls(size)

            // The non-null properties are read with !!, so a null read for any of them throws
            // NullPointerException instead of building an object.
            override fun createFromParcel(parcel: Parcel): PaymentResult = PaymentResult(
                bizOrderId = parcel.readString()!!,
                merchantTransId = parcel.readString()!!,
                shopId = parcel.readString(),
                amount = parcel.readString()!!,
                feeAmount = parcel.readString()!!,
                orderStatus = parcel.readString()!!,
                bizScenario = parcel.readString(),
                payMethod = parcel.readString()!!,
                instId = parcel.readString(),
                cardLast4Digits = parcel.readString(),
                issuingBankCode = parcel.readString(),
                message = parcel.readString()
            )
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bizOrderId)
        out.writeString(merchantTransId)
        out.writeString(shopId)
        out.writeString(amount)
        out.writeString(feeAmount)
        out.writeString(orderStatus)
        out.writeString(bizScenario)
        out.writeString(payMethod)
        out.writeString(instId)
        out.writeString(cardLast4Digits)
        out.writeString(issuingBankCode)
        out.writeString(message)
    }

    override fun describeContents(): Int = 0
}
