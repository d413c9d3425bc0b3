/*
 * Shows a confirmation screen whose tip text is chosen by the invoiceType extra, with one button
 * that closes the screen and another that opens InvoiceHistoryActivity.
 */
package com.zenvafen.ui.invoice.activity

import android.content.Intent

import com.zenvafen.base.R
import com.zenvafen.base.SimpleActivity
import kotlinx.android.synthetic.main.activity_apply_invoice_success.*

class ApplyInvoiceSuccessActivity : SimpleActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_apply_invoice_success
    }

    override fun initEventAndData() {
        // A missing extra defaults to 1, and every value other than 1, not just 2, selects the
        // second tip.
        val invoiceType = intent.getIntExtra("invoiceType", 1)
        if (invoiceType == 1) {
            tv_tip.text = resources.getString(R.string.confirm_tip_success_1)
        } else {
            tv_tip.text = resources.getString(R.string.confirm_tip_success_2)
        }
        tv_invoice.setOnClickListener { finish() }
        tv_invoice_history.setOnClickListener {
            // Request code -1 means no result comes back, so this acts like a plain start.
            startActivityForResult(Intent(this@ApplyInvoiceSuccessActivity, InvoiceHistoryActivity::class.java), -1, null)
        }
    }
}
