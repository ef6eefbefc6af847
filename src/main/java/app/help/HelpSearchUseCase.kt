package app.help

import app.help.data.HelpRepository

/**
 * Help search logic built on the help repository.
 */
class HelpSearchUseCase(val helpRepository: HelpRepository)
