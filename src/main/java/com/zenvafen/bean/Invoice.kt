package com.zenvafen.bean

/** 发票 */
data class Invoice
    (var orderId: String = "",
     var invoiceType: Int = 1, //1增值税发票，2普通发票
     var titleType: Int = 1, //1个人，2公司
     var titleName: String = "", //发票抬头
     var taxNo: String = "", //税号
     var username: String = "", //收件人
     var phone: String = "", //手机号码
     var address: String = "", //详细地址
     var email: String = "", //邮箱
     var companyAddress: String = "", //注册地址
     var companyTel: String = "", //注册电话
     var bankName: String = "", //开户银行
     var bankAccount: String = "", //银行账号
     var amount: Float = 0f, //发票金额
     var orderNum: Int = 0) //订单数量
