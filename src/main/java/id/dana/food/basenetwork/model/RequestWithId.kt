/*
 * Open base giving each instance a fresh random UUID string as requestId unless one is passed.
 */
package id.dana.food.basenetwork.model

import java.util.UUID

open class RequestWithId(
    val requestId: String = UUID.randomUUID().toString()
)
