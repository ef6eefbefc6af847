package app.home.presenter

import app.account.usecase.AccountMerchantUseCase
import app.merchant.model.MerchantData
import io.reactivex.Observable

/** The signed-in merchant (name, id and store ids) from the stored user data. */
@Suppress("UNCHECKED_CAST")
operator fun AccountMerchantUseCase.invoke(): Observable<MerchantData> =
    getMerchantData() as Observable<MerchantData>
