/*
 * Shows invoice rule text. Setup asks the presenter for it once, and the presenter delivers it to
 * showInvoiceRule().
 */
package com.zenvafen.ui.invoice.activity

import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.contract.InvoiceRuleContract
import com.zenvafen.presenter.InvoiceRulePresenter

import kotlinx.android.synthetic.main.activity_invoice_rule.*

class InvoiceRuleActivity : BaseActivity<InvoiceRulePresenter>(), InvoiceRuleContract.View {

    override fun initEventAndData() {
        mPresenter.getInvoiceRule()
    }

    override fun createPresenter() {
        mPresenter = InvoiceRulePresenter()
    }

    override fun showInvoiceRule(content: String?) {
        // Null content leaves the text view empty.
        tv_content.text = content
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invoice_rule
    }


}
