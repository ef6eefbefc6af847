/*
 * Holds four on/off flags for a payment dialog and lets them pass between Android components as a
 * Parcelable. writeToParcel stores each flag as an int, and the CREATOR's createFromParcel reads
 * them back in the same order. Adding, removing or reordering a flag therefore needs the same
 * change on both sides.
 */
package app.payment.config

import android.os.Parcel
import android.os.Parcelable

data class PaymentDialogConfig (
    var recommendationAmount: Boolean = false,
    var zenbeVex: Boolean = false,
    var paymentLink: Boolean = false,
    var paymentDynamicQr: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each flag is written as 1 or 0, so (true, false, true, false) produces 1, 0, 1, 0.
        out.writeInt(if (recommendationAmount) 1 else 0)
        out.writeInt(if (zenbeVex) 1 else 0)
        out.writeInt(if (paymentLink) 1 else 0)
        out.writeInt(if (paymentDynamicQr) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDialogConfig> = PaymentDialogConfigCreator()
    }

    class PaymentDialogConfigCreator : Parcelable.Creator<PaymentDialogConfig> {
        override fun createFromParcel(parcel: Parcel): PaymentDialogConfig {
            // The reads follow the write order exactly, and any nonzero int becomes true.
            return PaymentDialogConfig(
                recommendationAmount = parcel.readInt() != 0,
                zenbeVex = parcel.readInt() != 0,
                paymentLink = parcel.readInt() != 0,
                paymentDynamicQr = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentDialogConfig?> {
            return arrayOfNulls(size)
        }

    }
}
