package app.help

import app.help.data.HelpRepository

/**
 * Help content logic built on the help repository.
 */
class HelpContentUseCase(val helpRepository: HelpRepository)
