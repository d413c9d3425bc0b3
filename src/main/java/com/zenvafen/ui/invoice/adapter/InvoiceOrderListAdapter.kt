/*
 * Read-only counterpart of the selectable order adapter: it binds amount, node name and time into
 * item_invoicing_order2 rows and shows no check state.
 */
package com.zenvafen.ui.invoice.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.InvoiceOrder
import com.zenvafen.utils.DateUtil

class InvoiceOrderListAdapter : BaseQuickAdapter<InvoiceOrder, BaseViewHolder>(R.layout.item_invoicing_order2) {
    @SuppressLint("SimpleDateFormat")
    override fun convert(helper: BaseViewHolder, invoiceOrder: InvoiceOrder) {
        helper.setText(R.id.tv_amount, invoiceOrder.AMOUNT.toString() + "")
            .setText(R.id.tv_order_title, invoiceOrder.NODE_NAME)

        // A non-empty time shows as the dotted date, 周 plus DateUtil's weekday, and hours:minutes,
        // joined by spaces; an empty time is written through unchanged.
        if (invoiceOrder.CREATE_TIME.isNotEmpty()) {
            val yyMMdd = DateUtil.formatDate(invoiceOrder.CREATE_TIME, "yyyy.MM.dd")
            val week = "周" + DateUtil.getWeek(invoiceOrder.CREATE_TIME)
            val hhmm = DateUtil.formatDate(invoiceOrder.CREATE_TIME, "HH:mm")
            helper.setText(R.id.tv_time, "$yyMMdd $week $hhmm")
        } else {
            helper.setText(R.id.tv_time, invoiceOrder.CREATE_TIME)
        }
    }
}
