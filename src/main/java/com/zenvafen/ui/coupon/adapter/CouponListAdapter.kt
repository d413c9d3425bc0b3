/*
 * Binds each MyCouponBean to an item_voucher row: the coupon image is loaded through
 * GlideLoadUtils into the row's imageView, and the name, discount, condition and explanation texts
 * are filled in.
 */
package com.zenvafen.ui.coupon.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvafen.base.R
import com.zenvafen.bean.MyCouponBean
import com.zenvafen.utils.GlideLoadUtils

class CouponListAdapter : BaseQuickAdapter<MyCouponBean, BaseViewHolder>(R.layout.item_voucher) {
    override fun convert(helper: BaseViewHolder, item: MyCouponBean) {
        GlideLoadUtils.getInstance().glideLoad(mContext, item.coupoN_IMG, helper.itemView?.findViewById<ImageView>(R.id.imageView))
        // The discount text is the currency sign followed by displaY_MONEY as it stands, so a
        // value of 20 reads as ¥20.
        helper.setText(R.id.tv_voucher_name, item.coupoN_TITLE)
                .setText(R.id.tv_voucher_discount, "\u00A5" + item.displaY_MONEY)
                .setText(R.id.tv_condition, item.coupoN_DESC)
                .setText(R.id.tv_coupon_explain,item.coupoN_EXPLAIN)
    }
}
