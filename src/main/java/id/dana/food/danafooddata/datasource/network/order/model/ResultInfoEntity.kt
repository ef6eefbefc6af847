/*
 * Holds a result code and its message as two non-null, mutable strings.
 */
package id.dana.food.danafooddata.datasource.network.order.model

class ResultInfoEntity(
    var resultCode: String,
    var resultMessage: String
)
