package theming

/** A context wrapped with a theme of its own (context, theme resource). */
typealias ThemedContext = androidx.appcompat.view.ContextThemeWrapper
