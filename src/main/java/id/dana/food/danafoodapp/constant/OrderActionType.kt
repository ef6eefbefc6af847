/*
 * Order actions mapped to text labels; invoking an entry returns its label.
 */
package id.dana.food.danafoodapp.constant

enum class OrderActionType(val value: String){
    ACCEPT("Accept"),
    REJECT("Reject"),
    READY("Ready"),
    FINISH("Finish");

    operator fun invoke(): String{
        return this.value
    }
}
