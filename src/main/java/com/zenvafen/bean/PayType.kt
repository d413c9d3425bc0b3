package com.zenvafen.bean

/**
 * 常量类
 */
object PayType {
    /**
     * 支付宝支付
     */
    const val ALI_PAY = 1

    /**
     * 微信支付
     */
    const val WX_PAY = 2

    /**
     * 银联支付
     */
    const val UNION_PAY = 5
}
