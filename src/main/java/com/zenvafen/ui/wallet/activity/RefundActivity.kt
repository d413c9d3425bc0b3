/*
 * Shows three amounts passed in as string extras and sends a refund request through the presenter.
 * The apply button starts enabled only when the first amount is positive. A result code of "200"
 * zeroes the amounts, disables the button and closes the screen. The toolbar's right text opens
 * the refund record screen.
 */
package com.zenvafen.ui.wallet.activity

import android.content.Intent
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.contract.RefundContract
import com.zenvafen.presenter.RefundPresenter
import kotlinx.android.synthetic.main.activity_refund.*

class RefundActivity : BaseActivity<RefundPresenter>(),RefundContract.View {

    override fun getLayoutId() = R.layout.activity_refund

    override fun createPresenter() {
        mPresenter = RefundPresenter()
    }

    override fun initEventAndData() {
        tv_money.text = intent.getStringExtra("money")
        tv_give_money.text = intent.getStringExtra("giveMoney")
        tv_total_money.text = intent.getStringExtra("totalMoney")

        btn_apply_refund.setOnClickListener {
            mPresenter.applyRefund()
        }

        toolbar.tvRightText.setOnClickListener {
            val recordIntent = Intent(this, RefundRecordActivity::class.java)
            // A negative request code makes this act like a plain start, so no result comes back
            // to this screen.
            startActivityForResult(recordIntent, -1, null)
        }

        // A "--" placeholder parses as 0, so "--" disables the button while "12.50" enables it.
        btn_apply_refund.isEnabled = tv_money.text.toString().replace("--","0").toDouble() > 0
    }

    override fun refundResule(msg: String?, code: String?) {
        showToast(msg)
        if (code == "200"){
            tv_money.text = "0.00"
            tv_give_money.text = "0.00"
            tv_total_money.text = "0.00"
            btn_apply_refund.isEnabled = false
            finish()
        }
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
    }
}
