/*
 * Per-user contract to check and record whether the homepage intro was shown.
 */
package useredu

internal interface UserEducationRepository {
    fun isHomepageIntroShown(userId: String): Boolean
    fun markHomepageIntroShown(userId: String)
}
