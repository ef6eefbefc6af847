/*
 * Groups a title, an image string and a description into one value; omitted fields take defaults.
 */
package id.dana.food.cashier.intro.datasource.model

data class IntroResult(

    val title : String = "",
    val image : String = "",
    val description : String = "")
