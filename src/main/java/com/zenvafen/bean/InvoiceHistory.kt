package com.zenvafen.bean

/**
 * 开票记录
 */
data class InvoiceHistory(var INVOICE_ID:String = "",
                          var CREATE_TIME: String= "",
                          var AMOUNT: Double = 0.0,
                          var INVOICE_TYPE: Int = 1,  //1增值税发票，2普通发票
                          var TITLE_NAME:String = "",
                          var EMAIL:String = "",
                          var PHONE:String = "",
                          var STATUS: Int = 0) //状态 0:处理中 1:已开票 2:开票失败
