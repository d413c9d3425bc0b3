/*
 * Shows a centered recharge offer with card details, a price and a list of use conditions, plus a
 * button that confirms payment. initView runs once from init and binds the views and both buttons.
 * showActivityContent fills those views from a RechargeActivity. Confirm dismisses the popup and
 * then notifies the OnConfirmPayListener, so the caller starts payment after the window is gone.
 */
package com.zenvafen.widget.popuwindow

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zenvafen.base.R
import com.zenvafen.bean.RechargeActivity
import com.zenvafen.ui.act.OnConfirmPayListener
import com.zenvafen.ui.act.adapter.CouponRuleAdapter

import razerdp.basepopup.BasePopupWindow

/**
 * ================================================
 * 充值活动弹窗
 * ================================================
 */
class RechargeActivityPopupWindow(context: Context) : BasePopupWindow(context) {
    private var rvCardRule: RecyclerView? = null
    private var tvCardDesc: TextView? = null
    private var tvCardName: TextView? = null
    private var tvCardNum: TextView? = null
    private var tvCouponCost: TextView? = null
    private var tvRechargePrice: TextView? = null
    private var llConfirmPay: LinearLayout? = null
    private var tvPrice: TextView? = null
    /**
     * Rule list adapter; each entry is one comma-separated piece of the card's use conditions.
     */
    private var ruleAdapter: CouponRuleAdapter? = null
    private var mOnConfirmPayListener: OnConfirmPayListener? = null

    fun setOnConfirmPayListener(mOnConfirmPayListener: OnConfirmPayListener) {
        this.mOnConfirmPayListener = mOnConfirmPayListener
    }

    init {
        popupGravity = Gravity.CENTER
        initView()
    }

    /**
     * Returning null here and for dismiss makes the popup appear and disappear without animation.
     */
    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_recharge_activity)
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    private fun initView() {
        tvCardDesc = findViewById(R.id.tvCardDesc)
        tvCardName = findViewById(R.id.tvCardName)
        tvCardNum = findViewById(R.id.tvCardNum)
        tvRechargePrice = findViewById(R.id.tvRechargePrice)
        tvCouponCost = findViewById(R.id.tvCouponCost)
        tvPrice = findViewById(R.id.tv_price)
        llConfirmPay = findViewById(R.id.llPay)
        rvCardRule = findViewById(R.id.rvCardRule)
        rvCardRule?.layoutManager = LinearLayoutManager(context)
        ruleAdapter = CouponRuleAdapter()
        rvCardRule?.adapter = ruleAdapter

        // The !! throws if the layout has no ivClose view.
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }

        // Dismiss runs first; if no listener was set, the tap only closes the popup.
        llConfirmPay?.setOnClickListener {
            dismiss()
            mOnConfirmPayListener?.onConfirmPayClick()
        }

    }

    @SuppressLint("SetTextI18n")
    fun showActivityContent(rechargeActivity: RechargeActivity?) {
        rechargeActivity?.let {
            tvCardNum?.text = it.carD_INFO.carD_NUM.toString()
            // The raw price is divided by 100 and shown with two decimal places.
            tvPrice?.text = String.format("%.2f", it.rechargE_INFO.price / 100)
            tvCardDesc?.text = it.carD_INFO.usE_COST_DESC
            tvCardName?.text = it.carD_INFO.carD_NAME
            tvCouponCost?.text = it.carD_INFO.carD_COST.toString()
            tvRechargePrice?.text = it.carD_INFO.actuaL_COST.toString()
            // Example: "a,b" yields two rule rows, "a" and "b". Pieces are not trimmed, so a space
            // after a comma stays in the next row.
            ruleAdapter?.setNewData(it.carD_INFO.usE_CONDITION.split(",").toList())
        }

    }
}
