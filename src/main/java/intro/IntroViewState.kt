/*
 * Three introduction screen states: loading, loaded slide items, or error.
 */
package intro

import introduction.Introduction

sealed class IntroViewState {

    object Loading : IntroViewState()

    data class Success(val items: List<Introduction>) : IntroViewState()

    object Error : IntroViewState()
}
