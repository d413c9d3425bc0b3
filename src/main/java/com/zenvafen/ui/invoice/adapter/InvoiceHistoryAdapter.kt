/*
 * Renders invoice history rows. Each bind first sets the status icon and the colour of every label
 * and value. It then fills the contact fields by invoice type, and finally the time, amount and
 * title, so nothing from a recycled row survives.
 */
package com.zenvafen.ui.invoice.adapter

import android.support.v4.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.InvoiceHistory
import com.zenvafen.utils.DateUtil

class InvoiceHistoryAdapter : BaseQuickAdapter<InvoiceHistory, BaseViewHolder>(R.layout.item_invoice_history) {
    override fun convert(helper: BaseViewHolder, invoiceHistory: InvoiceHistory) {
        // Status 0 gets the in-progress icon with color_1e labels and color_69 values; any other
        // status gets the ended icon and color_999 on every text.
        if (invoiceHistory.STATUS == 0) {
            helper.setImageResource(R.id.iv_invoice_status, R.drawable.ic_invoice_ing)
                .setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_1e))
                .setTextColor(R.id.tv_invoice_amount, ContextCompat.getColor(mContext, R.color.color_1e))
                .setTextColor(R.id.tv_invoice_amount_value, ContextCompat.getColor(mContext, R.color.color_69))
                .setTextColor(R.id.tv_invoice_type, ContextCompat.getColor(mContext, R.color.color_1e))
                .setTextColor(R.id.tv_invoice_type_value, ContextCompat.getColor(mContext, R.color.color_69))
                .setTextColor(R.id.tv_invoice_title, ContextCompat.getColor(mContext, R.color.color_1e))
                .setTextColor(R.id.tv_invoice_title_value, ContextCompat.getColor(mContext, R.color.color_69))
                .setTextColor(R.id.tv_email, ContextCompat.getColor(mContext, R.color.color_1e))
                .setTextColor(R.id.tv_email_value, ContextCompat.getColor(mContext, R.color.color_69))

        } else {
            helper.setImageResource(R.id.iv_invoice_status, R.drawable.ic_invoice_end)
                .setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_999))
                .setTextColor(R.id.tv_invoice_amount, ContextCompat.getColor(mContext, R.color.color_999))
                .setTextColor(R.id.tv_invoice_amount_value, ContextCompat.getColor(mContext, R.color.color_999))
                .setTextColor(R.id.tv_invoice_type, ContextCompat.getColor(mContext, R.color.color_999))
                .setTextColor(R.id.tv_invoice_type_value, ContextCompat.getColor(mContext, R.color.color_999))
                .setTextColor(R.id.tv_invoice_title, ContextCompat.getColor(mContext, R.color.color_999))
                .setTextColor(R.id.tv_invoice_title_value, ContextCompat.getColor(mContext, R.color.color_999))
                .setTextColor(R.id.tv_email, ContextCompat.getColor(mContext, R.color.color_999))
                .setTextColor(R.id.tv_email_value, ContextCompat.getColor(mContext, R.color.color_999))
        }

        // Type 1 is electronic, so the contact row shows the receiving email. Any other value is
        // treated as paper and shows the phone number instead. tv_email serves as the label in
        // both cases.
        if (invoiceHistory.INVOICE_TYPE == 1) {
            helper.setText(R.id.tv_email, "收件邮箱：")
                .setText(R.id.tv_email_value, invoiceHistory.EMAIL)
                .setText(R.id.tv_invoice_type_value, "电子发票")
        } else {
            helper.setText(R.id.tv_email, "联系电话：")
                .setText(R.id.tv_email_value, invoiceHistory.PHONE)
                .setText(R.id.tv_invoice_type_value, "纸质发票")
        }


        // CREATE_TIME is passed together with a pattern that has seconds and a dotted pattern that
        // stops at minutes, and the result fills tv_time.
        val formatDate = DateUtil.formatDate(invoiceHistory.CREATE_TIME, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm")
        // AMOUNT is divided by 100 and printed with two decimals plus the yuan sign, e.g. 12345
        // becomes 123.45元. The decimal separator follows the default locale.
        helper.setText(R.id.tv_time, formatDate)
            .setText(
                R.id.tv_invoice_amount_value,
                String.format("%1.2f", (invoiceHistory.AMOUNT.toDouble() / 100.toDouble())) + "元"
            )
            .setText(R.id.tv_invoice_title_value, invoiceHistory.TITLE_NAME)
    }
}
