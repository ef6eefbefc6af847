package food.menudetail

import app.state.ShopState

/** A failed food category load: the fixed message "ERROR", the exception text dropped. */
fun Throwable.mapFoodCategoryError(): ShopState = ShopState.Failed(failureMessage = "ERROR")

/** A failed food update, carrying the exception message (the text "null" when it has none). */
fun Throwable.mapUpdateError(): ShopState = ShopState.Failed(failureMessage = message.toString())
