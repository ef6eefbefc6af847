/*
 * Gson model for the latest and the valid version numbers.
 */
package id.dana.food.cashier.version.datasource.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and a key absent from the
 * JSON leaves its field at 0.
 */
data class VersionResult(
    @SerializedName("latest_major_version")
    val latestMajorVersion: Int = 0,
    @SerializedName("latest_minor_version")
    val latestMinorVersion: Int = 0,
    @SerializedName("latest_patch_version")
    val latestPatchVersion: Int = 0,
    @SerializedName("valid_major_version")
    val validMajorVersion: Int = 0,
    @SerializedName("valid_minor_version")
    val validMinorVersion: Int = 0,
    @SerializedName("valid_patch_version")
    val validPatchVersion: Int = 0
)
