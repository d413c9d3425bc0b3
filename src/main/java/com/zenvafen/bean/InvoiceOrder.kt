/*
 * Holds one order's fields plus a mutable checked flag that starts false unless given.
 */
package com.zenvafen.bean

data class InvoiceOrder(
    var ORDER_ID: Int,
    var ORDER_NO: String,
    var NODE_NAME: String,
    var CREATE_TIME: String,
    var AMOUNT: Double,
    var checked:Boolean=false
) {
}
