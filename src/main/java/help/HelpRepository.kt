/*
 * Contract for the help centre's data as Rx types: the config and CPM help come as Observables,
 * the user-education sync as a Completable and the user-id check as a Single.
 */
package help

import id.dana.food.cashier.help.datasource.model.HelpCenterConfigResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The help centre's data as the application component hands it out (CashierDataComponent) and
 * app/payment2/HelpRepositoryImpl implements it.
 */
interface HelpRepository {

    fun getHelpCenterConfig(): Observable<HelpCenterConfigResponse>

    fun getCpmHelp(): Observable<*>

    fun syncUserEducation(): Completable

    fun hasUserId(): Single<Boolean>
}
