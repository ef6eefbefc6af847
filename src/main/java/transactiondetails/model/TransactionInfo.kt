/*
 * Pairs one transaction's detail model with a shop result.
 */
package transactiondetails.model

import id.dana.food.cashier.shop.datasource.network.model.ShopResult

data class TransactionInfo (val transactionDetailModel: TransactionDetailModel, val shopResult: ShopResult)
