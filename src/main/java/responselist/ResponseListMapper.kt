/*
 * Appends the next response's body to the items loaded so far. An iterable body is spread in
 * element by element, and any other body is added as one element.
 */
package responselist

import id.dana.food.basenetwork.model.BaseResponse

object ResponseListMapper {
    object Merger {
        /** The items loaded so far followed by the body of the next response. */
        fun merge(items: List<*>, response: BaseResponse<*>): List<Any?> =
            items + ((response.body as? Iterable<*>) ?: listOf(response.body))
    }
}
