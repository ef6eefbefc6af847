package intro

/** One intro slide as configured: its title, image URL and description. */
data class IntroModel(
    val title: String,
    val image: String,
    val description: String
)
