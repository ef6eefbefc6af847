package introduction

/**
 * A data model for representing an app introduction item
 */
data class Introduction(
    val title: String,
    val description: String,
    /**
     * Resource ID of the image to be used in this introduction item.
     */
    val imageResourceId: Int? = null,
    val imageUrl: String?
)
