/*
 * Sorts merchant transaction entries by their reportDate. Each entry's yyyyMMdd string is parsed
 * with the app locale, and the resulting Dates are compared.
 */
package transactionsummary

import dashboard.model.MerchantTransactionsDataModel
import java.text.SimpleDateFormat
import java.util.Comparator
import util.common.AppLocale

class TransactionDateComparator<T> : Comparator<MerchantTransactionsDataModel> {
    /**
     * A new formatter is created for each date on every call. A reportDate that cannot be parsed
     * raises ParseException, which stops any sort using this comparator.
     */
    override fun compare(
        o1: MerchantTransactionsDataModel,
        o2: MerchantTransactionsDataModel
    ) = compareValues(
        SimpleDateFormat(
            "yyyyMMdd"
            , AppLocale.locale
        ).parse(o1.reportDate), SimpleDateFormat(
            "yyyyMMdd", AppLocale.locale
        ).parse(o2.reportDate)
    )
}
