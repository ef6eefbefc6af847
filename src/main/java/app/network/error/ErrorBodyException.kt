/*
 * Exception whose message is the ErrorBody's messageId, or its message when messageId is null.
 */
package app.network.error

import id.dana.food.basenetwork.model.ErrorBody

class ErrorBodyException(
	errorBody: ErrorBody
) : Exception(errorBody.messageId ?: errorBody.message)
