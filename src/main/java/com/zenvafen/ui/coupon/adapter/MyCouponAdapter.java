/*
 * Binds each parking coupon to a row of item_parking_coupon, showing its node name, its hour count
 * and its expiry text.
 */
package com.zenvafen.ui.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.CouponParking;

/**
 * 停车优惠券列表adapter
 */

public class MyCouponAdapter extends BaseQuickAdapter<CouponParking,BaseViewHolder> {

  public MyCouponAdapter() {
    super(R.layout.item_parking_coupon);
  }

  @Override
  protected void convert(BaseViewHolder helper, CouponParking item) {
        // Appending an empty string turns the hour value into text, so setText gets a string
        // whatever the field's type.
        helper.setText(R.id.tv_parking_name,item.getNODE_NAME())
         .setText(R.id.tv_hour,item.getCP_HOUR()+"")
         .setText(R.id.tv_term_of_validity,item.getEXPIRE_TIME());

  }
}
