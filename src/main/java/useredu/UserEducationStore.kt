package useredu

import android.content.Context
import app.security.EncryptedPreferences
import app.security.SecurityGuardFacade

internal class UserEducationStore(
    context: Context,
    securityGuardFacade: SecurityGuardFacade
) : UserEducationRepository {

    /**
     * Backed by encrypted preferences; keys are prefixed with the user id.
     */
    private val storage: EncryptedPreferences = EncryptedPreferences(
        context, "id.dana.food.usereducationproduction",
        securityGuardFacade
    )

    /**
     * The stored flag is inverted: it holds whether the intro is still to show (true when unset, so
     * an unseen user gets it; markHomepageIntroShown writes false). Shown is its negation.
     */
    override fun isHomepageIntroShown(userId: String): Boolean =
        !(storage.getBoolean("${userId}_homepage_intro", default = true) ?: true)

    override fun markHomepageIntroShown(userId: String) {
        // Writing false means the intro has been shown; it is never reset here.
        storage.putBoolean("${userId}_homepage_intro", false)
    }
}
