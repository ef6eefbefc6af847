/*
 * Holds the claims read from a JWT payload.
 */
package id.dana.food.baseutil.util.jwt.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys ADMIN, user_id and user_table_id through SerializedName, and the other
 * fields by name; every field is nullable, so callers must handle null.
 */
data class JwtToken(
    val sub: String? ="",
    val auth: String? ="",
    val merchantId: String? ="",
    val exp: String? ="",
    @SerializedName("ADMIN")
    val admin: Boolean? = false,
    @SerializedName("user_id")
    val userId: String? = "",
    @SerializedName("user_table_id")
    val userTableId: String? = "",
)
