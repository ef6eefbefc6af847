package app.merchant.report

// One page of report rows stands under these names in its readers and writers.
typealias PromoActivitiesPage = PromoActivities
typealias ShopTransactionsPage = ShopTransactions
