package com.zenvafen.bean

// Any argument left out starts empty, and the pay type as PayType.ALI_PAY, which is 1; the other
// codes are 2 and 5.
data class PayMethod(
        var PAY_NAME:String = "",
        var PAY_TYPE:Int = PayType.ALI_PAY,
        var DISCOUNT_EXPLAIN:String = ""
)
