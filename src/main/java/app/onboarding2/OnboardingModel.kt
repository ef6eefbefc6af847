/*
 * Holds one onboarding page's icon value, texts and active flag, and overrides the generated text
 * and hash.
 */
package app.onboarding2

data class OnboardingModel(
    val icon: Int,
    val title: String,
    val description: String,
    val isActive: Boolean
) {
    // Text and hash use the order title, description, icon, isActive.
    override fun toString(): String =
        "OnboardingModel(title=$title, description=$description, icon=$icon, isActive=$isActive)"

    /**
     * Uses a 31-multiplier hash over all four fields, so models that the generated equals finds
     * equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + icon
        result = 31 * result + if (isActive) 1 else 0
        return result
    }
}
