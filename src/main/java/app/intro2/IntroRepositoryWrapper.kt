/*
 * Plain wrapper exposing one IntroRepository; it adds no state or behaviour.
 */
package app.intro2

import intro3.IntroRepository

class IntroRepositoryWrapper(val introRepository: IntroRepository)
