package app.torvaro

import introduction.Introduction

/**
 * The states published by OnBoardingPresenter, including the loaded tutorial pages.
 */
sealed class ViewState {
    object Loading: ViewState()
    data class SuccessGetHomePageTutorial(val items: List<Introduction>): ViewState()
    data class SuccessCheckSolreTecFeature(val enable: Boolean): ViewState()
    data class Failed(val cause: Throwable) : ViewState()
}
