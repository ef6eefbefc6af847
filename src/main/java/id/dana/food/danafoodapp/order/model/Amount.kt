package id.dana.food.danafoodapp.order.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Parcelable, so an amount can be passed in Intents or Bundles.
 */
@Parcelize
data class Amount(
    var currency: String = "",
    var amount: BigDecimal = BigDecimal.ZERO
) : Parcelable

/** The CREATOR that @Parcelize makes for Amount, which Kotlin source cannot name directly. */
@Suppress("UNCHECKED_CAST")
val amountCreator: Parcelable.Creator<Amount> =
    Amount::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Amount>
