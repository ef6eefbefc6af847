/*
 * Implements the presenter by turning the onboarding source into a ViewState stream. The stream
 * emits Loading first, then either a success holding entity-mapped items or Failed with the error.
 * Disabling runs the disable call as an observable through the same subscribeTo helper, with
 * schedulers coming from the injected provider.
 */
package cashout.onboarding

import contract.ConfigProvider
import app.intro2.IntroAccountParams
import app.intro2.IntroRepositoryHolder
import app.mapper.toEntity
import introduction.Introduction
import intro2.Intro as IntroItem

internal class CashOutOnBoardingPresenterImpl(
    private val appSchedulers: ConfigProvider,
    private val disableCashOutOnBoarding: IntroAccountParams,
    private val getCashOutOnBoarding: IntroRepositoryHolder
) :
    CashOutOnBoardingPresenter() {

    override fun scheduler(): ConfigProvider = appSchedulers

    override fun loadOnBoarding() {
        subscribeTo {
            getCashOutOnBoarding()
                .map(::toItemList)
                .map(::toSuccess)
                .onErrorReturn(::toFailure)
                .startWith(ViewState.Loading)
        }
    }

    override fun disableOnBoarding() {
        subscribeTo {
            disableCashOutOnBoarding()
                .toObservable()
        }
    }

    /**
     * Maps one entity per item in the same order, so an empty input gives an empty list.
     */
    private fun toItemList(list: List<IntroItem>): List<Introduction> {
        val result = mutableListOf<Introduction>()

        list.forEach {
            val item = it.toEntity()
            result.add(item)
        }
        return result
    }

    private fun toSuccess(list: List<Introduction>): ViewState = ViewState.SuccessGetOnBoardingContent(list)

    private fun toFailure(throwable: Throwable): ViewState = ViewState.Failed(throwable)
}
