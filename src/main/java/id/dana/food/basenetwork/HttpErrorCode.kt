/*
 * Names HTTP error statuses; calling an entry, as BAD_REQUEST(), yields its number, here 400.
 */
package id.dana.food.basenetwork

enum class HttpErrorCode(val value: Int) {
    BAD_REQUEST(400),
    FAILED_LOGIN(401),
    EXT_INTEGR_ERROR(424),
    EXT_ENTITY_EXIST(409),
    EXT_BINDED_TO_OTHER(429);

    operator fun invoke(): Int = value
}
