/*
 * Binds each RechargeHistory into an item_recharge_history row showing the payment type name and
 * image, the pay time and the amount.
 */
package com.zenvafen.ui.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.RechargeHistory
import com.zenvafen.utils.DateUtil

class RechargeHistoryAdapter : BaseQuickAdapter<RechargeHistory, BaseViewHolder>(R.layout.item_recharge_history) {
    override fun convert(helper: BaseViewHolder?, item: RechargeHistory) {
        helper?.setText(R.id.tv_pay_type, item.paY_TYPE_NAME)
        // The date text is empty when PAY_TIME is.
        if (item.paY_TIME.isNotEmpty()) {
            helper?.setText(R.id.tv_pay_date, DateUtil.formatDate(item.paY_TIME, "yyyy-MM-dd HH:mm:ss"))
        } else {
            helper?.setText(R.id.tv_pay_date, "")
        }
        // The amount is converted to Float, divided by 100 and shown with two decimals and the 元
        // suffix. For example, 1999 becomes "19.99元".
        helper?.setText(R.id.tv_pay_money, "${String.format("%1.2f", item.amount.toFloat() / 100)}元")
        helper?.setImageResource(R.id.iv_pay_img, item.paY_TYPE_IMG)
    }
}
