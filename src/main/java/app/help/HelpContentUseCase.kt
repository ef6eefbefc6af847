/*
 * Keeps the HelpRepository it is given as a public property and has no methods.
 */
package app.help

import help.HelpRepository

class HelpContentUseCase(val helpRepository: HelpRepository)
