/*
 * Orders merchant user entries chronologically by reportDate. Each yyyyMMdd string is parsed into
 * a Date with the app locale, and the two Dates are compared.
 */
package transactionsummary

import dashboard.model.MerchantUsersDataModel
import java.text.SimpleDateFormat
import java.util.Comparator
import util.common.AppLocale

class SummaryDateComparator<T> : Comparator<MerchantUsersDataModel> {
    /**
     * Each comparison builds its own SimpleDateFormat, so no formatter state is shared between
     * calls. A reportDate that fails to parse throws ParseException and aborts the sort.
     */
    override fun compare(
        o1: MerchantUsersDataModel,
        o2: MerchantUsersDataModel
    ) = compareValues(
        SimpleDateFormat(
            "yyyyMMdd"
            , AppLocale.locale
        ).parse(o1.reportDate), SimpleDateFormat(
            "yyyyMMdd", AppLocale.locale
        ).parse(o2.reportDate)
    )
}
