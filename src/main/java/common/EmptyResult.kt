package common

/** The one value a step gives when it has nothing to hand on. */
object EmptyResult {
    @JvmField
    val INSTANCE: EmptyResult = this
}
