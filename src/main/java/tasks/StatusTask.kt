package tasks

/** A finished piece of work whose status a [StatusContinuation] reads. */
open class StatusTask(val successful: Boolean = true)
