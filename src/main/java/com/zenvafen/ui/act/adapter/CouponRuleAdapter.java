/*
 * Shows a list of plain rule strings, one per row, by putting each string into the row's text
 * view.
 */
package com.zenvafen.ui.act.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;

public class CouponRuleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CouponRuleAdapter() {
        super(R.layout.item_coupon_rule);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_rule, item);
    }
}
