/*
 * Holds one IntroRepository as a read-only property, with no logic.
 */
package app.intro2

import intro3.IntroRepository

class IntroRepositoryProvider(val introRepository: IntroRepository)
