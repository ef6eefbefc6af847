package app.cashier.actions

import id.dana.food.cashier.intro.datasource.model.IntroContent
import intro3.IntroRepository

/** Saves an intro's content under its key, as the intro slider does (saveIntroFirst). */
internal fun IntroRepository.saveIntroContent(key: String, content: IntroContent) = saveIntroFirst(key, content)
