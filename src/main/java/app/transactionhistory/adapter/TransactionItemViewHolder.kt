/*
 * Binds one transaction history model to a list row and wires a row click to the callback with
 * three strings from that model. Title, order ID, signed amount, time, type icon, status colour
 * and badge, and issuer line are each written in bind. Several steps write the same title view, so
 * their order decides the result: the type switch can replace the first title, and a closed status
 * replaces it again.
 */
package app.transactionhistory.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.BaseViewHolder
import id.dana.food.cashier.transaction.BizOrderType
import id.dana.food.cashierapp.transaction.enum_.TransactionStatus
import id.dana.food.cashierapp.transaction.richview.TransactionOrderStatusView
import id.dana.food.cashierapp.transactiondetails.model.PayMethod
import id.dana.kasir.R
import transaction.history.TransactionHistoryDataModel
import util.common.AppLocale
import formatting.AmountFormatter
import colors.ColorResources
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Binds one history row; clicks report the merchant order ID, the order status and the sub
 * order type, as the detail opener reads them.
 */
class TransactionItemViewHolder(
    parent: RecyclerView, 
    val onItemClickListener: (String, String, String) -> Unit
) : BaseViewHolder<Any>(parent.context, R.layout.view_transaction_history_item_viewholder, parent) {

    companion object {
        const val defaultIndex = 0

        /**
         * The input is lowercased with the device's default locale before an exact compare, so
         * only a lower-case value from BizOrderType can ever match.
         */
        fun isCashOut(transactionType: String): Boolean {
            return transactionType.lowercase(Locale.getDefault()) == BizOrderType.CASH_OUT()
        }

        fun isAgentTopUp(transactionType: String): Boolean {
            return transactionType.lowercase(Locale.getDefault()) == BizOrderType.AGENT_TOPUP()
        }


    }

    override fun bind(data: Any?) {
        (data as TransactionHistoryDataModel?)?.let {

            var title = it.orderTitle
            val transactionType = it.transactionType

            itemView.findViewById<TextView>(R.id.tvTransactionHistoryTitle)?.apply {
                // Cash-out and agent top-up rows get a fixed string resource as title; any other
                // type keeps orderTitle, with null shown as empty.
                title = when {
                    isCashOut(transactionType) -> itemView.context.getString(R.string.transaction_item_transfer)
                    isAgentTopUp(transactionType) -> itemView.context.getString(R.string.transaction_item_top_up)
                    else -> title.orEmpty()
                }
                text = title
            }


            // The separator and ID are shown when an order ID is present, and hidden and cleared
            // otherwise.
            it.merchantOrderId.let { merchantOrderId ->
                if (!merchantOrderId.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.tvTransactionHistorySeparator)?.apply {
                        visibility = View.VISIBLE
                    }
                    itemView.findViewById<TextView>(R.id.tvTransactionHistoryId)?.apply {
                        text = "ID: $merchantOrderId"
                    }
                } else {
                    // Rows are recycled, so this branch must reset both views or a reused row
                    // would still show the previous model's separator and ID.
                    itemView.findViewById<TextView>(R.id.tvTransactionHistorySeparator)?.apply {
                        visibility = View.GONE
                    }
                    itemView.findViewById<TextView>(R.id.tvTransactionHistoryId)?.apply {
                        text = ""
                    }
                }
            }

            val amount = it.transactionHistoryDataAmountModel.value
            val type = it.transactionType

            // With a null or empty amount, the amount view is not written and keeps its previous
            // text.
            if (!amount.isNullOrEmpty()) {
                // Refund rows use the negative currency string, and this compare ignores case.
                val isRefund = type.equals(BizOrderType.REFUND.type, ignoreCase = true)
                var formatedAmount = amount
                itemView.findViewById<TextView>(R.id.tvTransactionHistoryAmount)?.apply {
                    try {
                        val formatter: NumberFormat = NumberFormat.getNumberInstance(
                            AppLocale.locale
                        ) as DecimalFormat
                        // The string is parsed as a Double and regrouped in AppLocale's format,
                        // e.g. "15000" becomes "15.000" where dots group thousands; a non-numeric
                        // string, or a non-DecimalFormat instance, throws and the raw string is
                        // kept.
                        formatedAmount = formatter.format(amount.toDouble())
                    } catch (e: Exception) {
                        // the unformatted amount is shown instead
                    }
                    text = itemView.context.getString(
                        if (isRefund) R.string.transaction_negative_rupiah_currency
                        else R.string.transaction_positive_rupiah_currency,
                        formatedAmount
                    )
                }
            }

            // Day, short month and 24-hour time, e.g. "05 Mar 14:30".
            val createdDate =
                DateFormat.format("dd MMM HH:mm", it.createdDate) as String

            itemView.findViewById<TextView>(R.id.tvTransactionHistoryTime).apply {
                setText(createdDate)
            }

            val bizOrderType = it.transactionType
            val orderStatus = it.orderStatus

            // Only these four groups of types set an icon; for any other type the ImageView keeps
            // its current image.
            when (bizOrderType.lowercase(Locale.getDefault())) {
                BizOrderType.ACQUIRING(), BizOrderType.ACQUIRING_GROUP() -> {
                    itemView.findViewById<ImageView>(R.id.ivTransactionType)
                        ?.apply { setImageResource(R.drawable.ic_transaction_acquiring) }
                }
                // Refund is matched by its type field on the lowercased input, and its fixed title
                // overrides the one set above.
                BizOrderType.REFUND.type -> {
                    itemView.findViewById<ImageView>(R.id.ivTransactionType)
                        ?.apply { setImageResource(R.drawable.ic_transaction_refund) }
                    itemView.findViewById<TextView>(R.id.tvTransactionHistoryTitle)?.apply {
                        text = itemView.context.getString(R.string.transaction_type_dana_refund)
                    }
                }
                BizOrderType.CASH_OUT() -> {
                    itemView.findViewById<ImageView>(R.id.ivTransactionType)
                        ?.apply { setImageResource(R.drawable.ic_transaction_cash_out) }
                }
                BizOrderType.AGENT_TOPUP() -> {
                    itemView.findViewById<ImageView>(R.id.ivTransactionType)
                        ?.apply { setImageResource(R.drawable.ic_transaction_top_up) }
                }
            }



            // Unlike the type checks, this compare is case-sensitive. A closed order's title
            // replaces every earlier title, including the refund one, and its amount turns red.
            // Every other status resets the colour, which a recycled row needs.
            if (orderStatus.equals(TransactionStatus.CLOSE(), ignoreCase = false)) {
                itemView.findViewById<TextView>(R.id.tvTransactionHistoryTitle)?.apply {
                    text = itemView.context.getString(R.string.transaction_type_dana_closed)
                }
                itemView.findViewById<TextView>(R.id.tvTransactionHistoryAmount)
                    ?.setTextColor(ColorResources.getColor(itemView.context, R.color.red_50))
            } else {
                itemView.findViewById<TextView>(R.id.tvTransactionHistoryAmount)
                    ?.setTextColor(ColorResources.getColor(itemView.context, R.color.normal_body_caption))
            }

            val transactionStatus = it.orderStatus
            itemView.findViewById<TransactionOrderStatusView>(R.id.vOrderStatus)
                ?.updateStatus(transactionStatus)

            // Agent top-ups show the acquirer name; all other rows show the recipient string built
            // from the formatted nickname.
            val issuerValue = if (isAgentTopUp(it.transactionType)) {
                it.acquirerName
            } else itemView.context.getString(
                R.string.transaction_recipient,
                AmountFormatter.formatNickname(it.nickname)
            )
            itemView.findViewById<TextView>(R.id.tvTransactionHistoryIssuer)?.apply {
                text = issuerValue
            }

            // Visible for a cash-out paid by balance or whenever acquirerName is non-empty, so an
            // acquiring row with an empty acquirer name hides the recipient text set just above.
            itemView.findViewById<TextView>(R.id.tvTransactionHistoryIssuer)?.apply {
                visibility = if ((isCashOut(it.transactionType) &&
                            it.payMethod == PayMethod.BALANCE())
                    || it.acquirerName.isNotEmpty()
                ) View.VISIBLE
                else View.GONE
            }

            // The listener is set again on every bind and captures this model, so a click reports
            // the current row; null IDs become empty strings.
            itemView.findViewById<ConstraintLayout>(R.id.clTransactionHistoryItem).setOnClickListener { _ ->
                onItemClickListener.invoke(
                    it.merchantOrderId.orEmpty(),
                    it.orderStatus,
                    it.subBizOrderType.orEmpty()
                )
            }

        }
    }
}
