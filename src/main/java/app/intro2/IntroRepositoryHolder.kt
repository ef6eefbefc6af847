/*
 * Wraps a single IntroRepository in a class with no behaviour.
 */
package app.intro2

import intro3.IntroRepository

class IntroRepositoryHolder(val introRepository: IntroRepository)
