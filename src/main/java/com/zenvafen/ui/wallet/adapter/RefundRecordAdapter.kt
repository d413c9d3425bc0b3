/*
 * Binds each RefundRecord into an item_refund_record row with its creation time, refund amount, a
 * status label and a description of where the money goes back.
 */
package com.zenvafen.ui.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.PayType
import com.zenvafen.bean.RefundRecord
import com.zenvafen.utils.DateUtil

class RefundRecordAdapter : BaseQuickAdapter<RefundRecord, BaseViewHolder>(R.layout.item_refund_record) {

    override fun convert(helper: BaseViewHolder, item: RefundRecord) {
        helper.setText(R.id.tv_pay_date, DateUtil.formatDate(item.creatE_TIME, "yyyy-MM-dd HH:mm:ss"))
        // The amount is divided by 100 and shown with two decimals, so 500 shows as "5.00元".
        helper.setText(R.id.tv_refund_money, "${String.format("%1.2f", item.amount.toFloat() / 100)}元")
        // The tv_desc view is hidden when IS_BACK is 1 and shown otherwise, but its
        // text is still set below.
        if (item.iS_BACK == 1) {
            helper.setGone(R.id.tv_desc, true)
            helper.setText(R.id.tv_refund_status, "已处理")
        } else {
            helper.setGone(R.id.tv_desc, false)
            helper.setText(R.id.tv_refund_status, "退款中")
        }
        // The description is chosen by paY_TYPE. Any type other than the three listed shows 未知.
        when (item.paY_TYPE) {
            PayType.ALI_PAY -> helper.setText(R.id.tv_desc, "原路退回到支付宝")
            PayType.WX_PAY -> helper.setText(R.id.tv_desc, "原路退回到微信")
            PayType.UNION_PAY -> helper.setText(R.id.tv_desc, "退至银行卡")
            else -> helper.setText(R.id.tv_desc, "未知")
        }
    }
}
