/*
 * Wraps a single text field, content, as an immutable value object.
 */
package id.dana.food.cashier.intro.datasource.model

data class IntroContent(

    val content : String = "")
