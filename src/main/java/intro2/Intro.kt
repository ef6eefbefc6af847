/*
 * Holds one intro screen's title, image and description, all defaulting to empty.
 */
package intro2

data class Intro(
    val title: String = "",
    val image: String = "",
    val description: String = ""
)
