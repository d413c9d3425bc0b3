/*
 * Shows the wallet's balances and opens the recharge, invoice, red packet, coupon, recharge
 * history, refund and recharge activity screens. Each onResume asks the presenter for the account,
 * and showMyAccount writes the four amounts, given in cents, as two-decimal text. The refund
 * screen is handed that displayed text.
 */
package com.zenvafen.ui.wallet.activity

import android.content.Intent
import android.view.View
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.MyAccount
import com.zenvafen.contract.WalletContract
import com.zenvafen.presenter.WalletPresenter
import com.zenvafen.ui.act.activity.RechargeActActivity
import com.zenvafen.ui.coupon.activity.MyCouponListActivity
import com.zenvafen.ui.coupon.activity.RedPacketsListActivity
import com.zenvafen.ui.invoice.activity.InvoiceActivity
import com.zenvafen.utils.SPUtil
import kotlinx.android.synthetic.main.activity_wallet.*

/**
 * 钱包主页面
 */
class WalletActivity : BaseActivity<WalletPresenter>(), WalletContract.View {

    override fun createPresenter() {
        mPresenter = WalletPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wallet
    }

    override fun initEventAndData() {

        //充值
        ll_recharge.setOnClickListener {
            startActivity(Intent(this, RechargeActivity::class.java))
        }

        //发票
        ll_invoicing.setOnClickListener {
            startActivity(Intent(this, InvoiceActivity::class.java))
        }

        //红包
        ll_red_packet.setOnClickListener {
            startActivity(Intent(this, RedPacketsListActivity::class.java))
        }

        //优惠券
        ll_coupon.setOnClickListener {
            startActivity(Intent(this, MyCouponListActivity::class.java))
        }

        //充值记录
        tv_recharge_history.setOnClickListener {
            startActivity(Intent(this, RechargeHistoryActivity::class.java))
        }

        //申请退款
        tv_refund.setOnClickListener {
            startActivity(Intent(this, RefundActivity::class.java).apply {
                // The extras are the formatted strings now on screen, such as 123.45, not raw
                // cents.
                val totalMoney = tv_total_money.text
                val money = tv_money.text
                val giveMoney = tv_give_money.text
                putExtra("totalMoney", totalMoney)
                putExtra("money", money)
                putExtra("giveMoney", giveMoney)
            })
        }
        showLoading()

        //充值活动
        if (SPUtil.getBoolean("sp_recharge_activity")) {
            // The image is only made visible when the stored flag is true, but the click listener
            // below is attached either way.
            ivRechargeActivity.visibility = View.VISIBLE
        }
        ivRechargeActivity.setOnClickListener {
            startActivity(Intent(this, RechargeActActivity::class.java))
        }
    }

    override fun showMyAccount(myAccount: MyAccount?) {
        // Dividing by 100 turns cents into units, so 12345 shows as 123.45; a null account or
        // field makes the safe call yield null, which the formatter prints as the text null.
        tv_money.text = String.format("%.2f", myAccount?.MONEY?.div(100f))
        tv_give_money.text = String.format("%.2f", myAccount?.GIVE_MONEY?.div(100f))
        tv_total_money.text = String.format("%.2f", myAccount?.TOTAL_MONEY?.div(100f))
        tv_frozen_money.text = String.format("%.2f", myAccount?.FROZEN_MONEY?.div(100f))
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume, not once at setup, refreshes the balances when the user
        // returns from another screen.
        mPresenter.getMyAccount()
    }
}
