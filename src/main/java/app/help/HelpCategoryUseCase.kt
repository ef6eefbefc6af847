package app.help

import app.help.data.HelpRepository

/**
 * Help category logic built on the help repository.
 */
class HelpCategoryUseCase(val helpRepository: HelpRepository)
