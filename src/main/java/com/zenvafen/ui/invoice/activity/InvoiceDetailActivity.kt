/*
 * Shows one invoice's details: initEventAndData reads invoiceId from the launching intent and asks
 * the presenter that createPresenter assigned to load it, and the data comes back through
 * showInvoiceDetail, or a message through showError. showInvoiceDetail fills the text views and
 * calls showInvoiceTypeContent to switch rows by invoice type.
 */
package com.zenvafen.ui.invoice.activity

import android.content.Intent
import android.view.View

import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.Invoice
import com.zenvafen.contract.InvoiceDetailContract
import com.zenvafen.presenter.InvoiceDetailPresenter
import kotlinx.android.synthetic.main.activity_invoice_detail.*

class InvoiceDetailActivity : BaseActivity<InvoiceDetailPresenter>(), InvoiceDetailContract.View {
    override fun createPresenter() {
        mPresenter = InvoiceDetailPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_detail
    }

    override fun initEventAndData() {
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // presenter unchecked.
        val invoiceId = intent.getStringExtra("invoiceId")
        mPresenter.getInvoiceDetail(invoiceId)
        rl_select_list.setOnClickListener {
            // Inside the lambda, intent is still this activity's launching intent, so the order
            // list receives the same invoiceId.
            startActivityForResult(Intent(this@InvoiceDetailActivity, InvoiceOrderListActivity::class.java).putExtra("invoiceId",intent.getStringExtra("invoiceId")), -1, null)
        }
    }

    override fun showError(msg: String?) {
        // Keeps the base error handling and also shows the message as a toast.
        super.showError(msg)
        showToast(msg)
    }

    override fun showInvoiceDetail(invoice: Invoice?) {
        // A null invoice leaves every view unchanged, and a titleType of 1 shows the taxpayer
        // number row while any other value hides it.
        invoice?.apply {
            if (titleType == 1) {
                rl_taxpayer_identity_number.visibility = View.VISIBLE
            } else {
                rl_taxpayer_identity_number.visibility = View.GONE
            }
            showInvoiceTypeContent(invoiceType)
            tv_invoice_title.text = titleName
            tv_taxpayer_identity_number.text = taxNo
            // The amount is divided by 100 before being formatted with two decimals, so 1250.0
            // becomes 12.50.
            tv_invoice_amount.text = String.format("%1.2f", (amount / 100))
            tv_username.text = username
            tv_phone.text = phone
            tv_address_info_value.text = address
            tv_email.text = email
            tv_address.text = companyAddress
            tv_phone_number.text = companyTel
            tv_bank.text = bankName
            tv_bank_number.text = bankAccount
            // orderNum fills the placeholder in the invoice_order_num string resource.
            tv_order_num.text = String.format(resources.getString(R.string.invoice_order_num),orderNum)
        }
    }

    private fun showInvoiceTypeContent(invoiceType: Int) {
        // Type 1 shows only the email row, and type 2 shows the name, phone, address and
        // extra-info rows while hiding email. Any other value changes nothing, so the rows keep
        // their earlier visibility.
        if (invoiceType == 1) {
            rl_username.visibility = View.GONE
            rl_phone.visibility = View.GONE
            rl_address_info.visibility = View.GONE
            rl_email.visibility = View.VISIBLE
            ll_more_info.visibility = View.GONE
        } else if (invoiceType == 2) {
            rl_username.visibility = View.VISIBLE
            rl_phone.visibility = View.VISIBLE
            rl_address_info.visibility = View.VISIBLE
            ll_more_info.visibility = View.VISIBLE
            rl_email.visibility = View.GONE
        }

    }


}
