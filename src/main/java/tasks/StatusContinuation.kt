/*
 * A single-method callback whose returned code is typed Any and cannot be null.
 */
package tasks

/** Continues after a [StatusTask] by turning it into a status code. */
interface StatusContinuation {
    fun getStatusCode(status: StatusTask): Any
}
