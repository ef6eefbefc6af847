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
