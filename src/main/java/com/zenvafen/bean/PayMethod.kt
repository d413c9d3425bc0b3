package com.zenvafen.bean

data class PayMethod(
        var PAY_NAME:String,
        var PAY_TYPE:Int,
        var DISCOUNT_EXPLAIN:String
) {
    // Every constructed instance starts from these values, whatever was passed in
    init {
        PAY_NAME = ""
        // Starts as PayType.ALI_PAY, which is 1; the other codes are 2 and 5.
        PAY_TYPE = PayType.ALI_PAY
        DISCOUNT_EXPLAIN = ""
    }
}
