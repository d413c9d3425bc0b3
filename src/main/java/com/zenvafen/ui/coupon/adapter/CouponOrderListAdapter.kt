/*
 * Binds each CouponOrderBean to an item_coupon_order row with its image, name, price, purchase
 * time and status, where tradE_TYPE alone decides the status text and whether the purchase-info
 * block shows.
 */
package com.zenvafen.ui.coupon.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.CouponOrderBean
import com.zenvafen.utils.GlideLoadUtils

class CouponOrderListAdapter:BaseQuickAdapter<CouponOrderBean, BaseViewHolder>(R.layout.item_coupon_order) {
    override fun convert(helper: BaseViewHolder, item: CouponOrderBean) {
        GlideLoadUtils.getInstance().glideLoad(mContext, item.coupoN_IMG, helper.itemView?.findViewById<ImageView>(R.id.imageView))
        helper.setText(R.id.tv_voucher_name, item.coupoN_TITLE)
                .setText(R.id.tv_voucher_discount, "\u00A5" + item.displaY_MONEY)
                .setText(R.id.tv_buy_time, "购买于："+item.cpaY_TIME)
                .setText(R.id.tv_status,if (item.tradE_TYPE==1) "已完成" else "已取消")
                .setGone(R.id.ll_buy_info,item.tradE_TYPE == 1)
    }
}
