/*
 * Shows one coupon order, fetched by its trade number. initEventAndData reads the "tradeNo" extra
 * and asks the presenter for the detail only when it is non-empty. The presenter answers through
 * showCouponOrderDetail or showError. The order number on screen comes from the stored tradeNo,
 * not from the returned bean. A separate tap handler opens the phone dialer on a fixed number.
 */
package com.zenvafen.ui.coupon.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View

import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.CouponOrderDetail
import com.zenvafen.contract.CouponOrderDetailContract
import com.zenvafen.presenter.CouponOrderDetailPresenter
import com.zenvafen.utils.EmptyUtil
import com.zenvafen.utils.GlideLoadUtils

import kotlinx.android.synthetic.main.activity_coupon_order_details.*

class CouponOrderDetailActivity : BaseActivity<CouponOrderDetailPresenter>(), CouponOrderDetailContract.View {

    // Set once in initEventAndData and read back in showCouponOrderDetail, where it fills the
    // order number field.
    private var tradeNo = ""

    override fun initEventAndData() {
        tradeNo = intent.getStringExtra("tradeNo")
        // With an empty trade number no request is sent, so the detail fields stay as the layout
        // defines them.
        if (EmptyUtil.isNotEmpty(tradeNo)) {
            mPresenter.getCouponOrderDetail(tradeNo)
        }

        tv_custome_service_mobile.setOnClickListener {
            // ACTION_DIAL only fills in the dialer; the user still places the call.
            val call = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))
            call.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(call)
        }

    }

    override fun createPresenter() {
        mPresenter = CouponOrderDetailPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun showCouponOrderDetail(couponDetail: CouponOrderDetail) {
        GlideLoadUtils.getInstance().glideLoad(mContext, couponDetail.coupoN_IMG, imageView)
        tv_order_number.text = tradeNo
        // tradE_TYPE 1 counts as a completed, paid order and reveals the payment rows. Any other
        // value takes the cancelled branch, which leaves the visibility of rl_pay_type and
        // rl_pay_time unchanged.
        if (couponDetail.tradE_TYPE == 1) {
            rl_pay_type.visibility = View.VISIBLE
            rl_pay_time.visibility = View.VISIBLE
            tv_order_status.text = "订单已完成"
            tv_pay_success.visibility = View.VISIBLE
            tv_pay_time.text = couponDetail.cpaY_TIME
            // cpaY_TYPE "1" picks the Alipay label; every other value, null included, shows
            // WeChat.
            tv_pay_type.text = if (couponDetail.cpaY_TYPE == "1") "支付宝" else "微信"
        } else {
            tv_order_status.text = "订单已取消"
            tv_pay_success.visibility = View.GONE
        }
        tv_create_time.text = couponDetail.creatE_TIME
        tv_coupon_name.text = couponDetail.coupoN_TITLE
        tv_price.text = "￥" + couponDetail.displaY_MONEY
        tv_name.text = couponDetail.coupoN_CONTAIN_DESC
        tv_rule.text = couponDetail.coupoN_USE_TIME
        // For example, USE_MONEY 50 and COUPON_NUM 2 show "50元/2张".
        tv_count.text = "${couponDetail.usE_MONEY}元/${couponDetail.coupoN_NUM}张"

    }

    // After the base handling, the same message is also shown as a toast.
    override fun showError(msg: String) {
        super.showError(msg)
        showToast(msg)
    }

    override fun getLayoutId() = R.layout.activity_coupon_order_details

}
