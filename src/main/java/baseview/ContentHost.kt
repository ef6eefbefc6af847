package baseview

/**
 * Marks a screen that sets up its own content view and toolbar.
 */
interface ContentHost
