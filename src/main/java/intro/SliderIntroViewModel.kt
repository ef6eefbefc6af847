/*
 * Loads introduction slides as a stream of view states. A nested loader calls the repository
 * wrapper, maps each Intro to an Introduction, and wraps the list in Success. loadSlides hands
 * this loader to the inherited scheduling and subscription helpers, with ConfigProvider as the
 * scheduler.
 */
package intro

import contract.ConfigProvider
import intro2.Intro
import introduction.Introduction
import io.reactivex.Observable
import app.mapper.toEntity
import app.intro2.IntroRepositoryWrapper

class SliderIntroViewModel(
    private val getSliderIntro: IntroRepositoryWrapper,
    private val appSchedulers: ConfigProvider
) : IntroViewModel() {
    override val scheduler: ConfigProvider
        get() = appSchedulers

    override fun loadSlides() {
        subscribeTo(subscribeOnScheduler(SlidesLoader(this)), null)
    }

    private class SlidesLoader(viewModel: SliderIntroViewModel) : () -> Observable<IntroViewState> {

        private val viewModel: SliderIntroViewModel

        init {
            this.viewModel = viewModel
        }

        companion object {

            /**
             * The throwable is ignored, so every failure maps to the same Error state with no
             * detail.
             */
            private fun toErrorState(e: Throwable): IntroViewState {
                return IntroViewState.Error
            }

            private fun toSuccessState(items: List<Introduction>): IntroViewState {
                return IntroViewState.Success(items)
            }

            private fun mapItems(list: List<Intro>): List<Introduction> {
                // Presized to the input length and keeps input order; an empty list yields an
                // empty Success.
                val listIntro = ArrayList<Introduction>(list.size)
                for (item in list) {
                    listIntro.add(item.toEntity())
                }
                return listIntro
            }
        }

        // Emits Loading first, then either the mapped slides or Error.
        override fun invoke(): Observable<IntroViewState> {
            return viewModel.getSliderIntro()
                .map { mapItems(it) }
                .map { toSuccessState(it) }
                .onErrorReturn { toErrorState(it) }
                .startWith(IntroViewState.Loading)
        }
    }
}
