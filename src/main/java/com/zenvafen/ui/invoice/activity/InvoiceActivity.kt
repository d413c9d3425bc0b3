/*
 * Serves as a menu screen: initEventAndData registers this activity as the click listener of three
 * rows, and onClick routes by view id to invoicing by order, the invoice history, or a web page
 * shown by WebViewActivity.
 */
package com.zenvafen.ui.invoice.activity

import android.content.Intent
import android.view.View

import com.zenvafen.base.R
import com.zenvafen.base.SimpleActivity
import com.zenvafen.ui.h5.WebViewActivity
import kotlinx.android.synthetic.main.activity_invoicing.*

/**
 * Description: 发票功能*
 */
class InvoiceActivity : SimpleActivity(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_invoicing
    }

    override fun initEventAndData() {
        rl_invoicing.setOnClickListener(this)
        rl_invoicing_history.setOnClickListener(this)
        rl_invoicing_rule.setOnClickListener(this)
    }

    // A null view or an unlisted id matches no branch and does nothing, and each start passes
    // request code -1, so no result returns here.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_invoicing -> {
                startActivityForResult(Intent(this,InvoiceByOrderActivity::class.java), -1, null)
            }
            R.id.rl_invoicing_history -> {
                startActivityForResult(Intent(this, InvoiceHistoryActivity::class.java), -1, null)
            }
            R.id.rl_invoicing_rule -> {
                val intent = Intent(this,WebViewActivity::class.java)
                // WebViewActivity is told which page to show only through this fixed newsId extra.
                intent.putExtra("newsId",180)
                startActivityForResult(intent, -1, null)
            }
        }
    }
}
