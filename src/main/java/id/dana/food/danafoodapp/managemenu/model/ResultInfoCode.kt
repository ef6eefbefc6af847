/*
 * Names the code string that the shown enum treats as success.
 */
package id.dana.food.danafoodapp.managemenu.model

enum class ResultInfoCode(val codeResult: String) {
    SUCCESS("1800051000");
}
