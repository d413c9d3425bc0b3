/*
 * Binds selectable invoice orders into item_invoicing_order rows. convert shows the check state,
 * amount, node name and a dotted date with weekday and time. setCheckAll sets every item's checked
 * flag, then rebinds all rows so the check icons match.
 */
package com.zenvafen.ui.invoice.adapter

import android.annotation.SuppressLint
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.InvoiceOrder
import com.zenvafen.utils.DateUtil

class InvoiceByOrderAdapter : BaseQuickAdapter<InvoiceOrder, BaseViewHolder>(R.layout.item_invoicing_order) {
    @SuppressLint("SimpleDateFormat")
    override fun convert(helper: BaseViewHolder, invoiceOrder: InvoiceOrder) {
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        // Set on every bind because rows are recycled; the selected state drives the check icon.
        ivCheck.isSelected = invoiceOrder.checked
        helper.setText(R.id.tv_amount, invoiceOrder.AMOUNT.toString() + "")
            .setText(R.id.tv_order_title, invoiceOrder.NODE_NAME)

        if (invoiceOrder.CREATE_TIME.isNotEmpty()) {
            val yyMMdd = DateUtil.formatDate(invoiceOrder.CREATE_TIME, "yyyy.MM.dd")
            val week = "周" + DateUtil.getWeek(invoiceOrder.CREATE_TIME)
            val hhmm = DateUtil.formatDate(invoiceOrder.CREATE_TIME, "HH:mm")
            helper.setText(R.id.tv_time, "$yyMMdd $week $hhmm")
        } else {
            // An empty time is written through as is, so a recycled row does not keep the previous
            // row's time.
            helper.setText(R.id.tv_time, invoiceOrder.CREATE_TIME)
        }
    }

    fun setCheckAll(isCheckAll: Boolean) {
        for (order in mData) {
            order.checked = isCheckAll
        }
        notifyDataSetChanged()
    }
}
