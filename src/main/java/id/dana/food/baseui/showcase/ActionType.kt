/*
 * Maps each showcase action to an integer code, returned by invoking the constant.
 */
package id.dana.food.baseui.showcase

 enum class ActionType(val type: Int) {
    CLOSE(type = 0),

    SKIP(type = 1),

    FINISH(type = 2),

    TOUCH_OUTSIDE(type = 3);

    operator fun invoke(): Int = type
}
