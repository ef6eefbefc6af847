package reportdata

/** The report's data: the day's accumulated transactions. */
typealias ReportData = id.dana.food.cashier.transaction.datasource.network.model.response.DailyTransactionsAccumulationResponse
