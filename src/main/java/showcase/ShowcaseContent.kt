package showcase

import id.dana.kasir.R

/**
 * Text and image for a showcase step, with empty text and a default logo.
 */
data class ShowcaseContent(
    val title: String = "",
    val description: String = "",
    val imageResource: Int = R.drawable.dana_logo_blue,
) {
    /**
     * Labels the output as Content.
     */
    override fun toString(): String =
        "Content(title=$title, description=$description, imageResource=$imageResource)"
}
