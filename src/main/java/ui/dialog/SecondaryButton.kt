package ui.dialog

/**
 * A sheet's secondary button: its title and what a tap on it does.
 */
class SecondaryButton(val title: String?, val listener: () -> Unit)
