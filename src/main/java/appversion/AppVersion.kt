package appversion

/**
 * The app version the terminal service offers: its version name, the file name and where to
 * download it (built from AppResult, empty strings for missing fields).
 */
data class AppVersion(
    val version: String,
    val fileName: String,
    val url: String
)
