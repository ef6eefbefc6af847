/*
 * Indonesian password error texts for change-password tracking; this enum has no invoke(), so
 * callers read value directly.
 */
package id.dana.food.baseutil.tracker

enum class ChangePasswordProperties(val value: String) {
    OLD_PASSWORD_ERROR("Password lama kamu tidak sesuai"),
    SAME_OLD_NEW_PASSWORD_ERROR("Password baru harus berbeda dari password lama"),
    DIFFERENT_NEW_PASSWORD("Password baru belum sesuai"),
    INVALID_FORMAT_PASSWORD("Password harus mengandung huruf besar, huruf kecil dan angka")
}
