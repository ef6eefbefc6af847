package app.menu2

/**
 * The menu's items and their availability on the server; the same contract as menu.MenuApi,
 * which ProductMenuRepository implements.
 */
typealias ManageMenuRepository = menu.MenuApi
