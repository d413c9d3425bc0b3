/*
 * Lists each membership level with its service-fee discount and hides the divider under the last
 * row.
 */
package com.zenvafen.ui.vip;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.VipInfo;

public class VipDiscountAdapter extends BaseQuickAdapter<VipInfo.LevelBean, BaseViewHolder> {

    /**
     * Points at the divider of the holder most recently passed to convert; onBindViewHolder relies
     * on super having just run convert for that same holder.
     */
    private View line;

    public VipDiscountAdapter() {
        super(R.layout.item_vip_discount);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the final data item hides its divider. With 4 levels, position 3 gets GONE and
        // positions 0 to 2 get VISIBLE, set explicitly because holders are recycled.
        if (position == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfo.LevelBean item) {
        line = helper.getView(R.id.line);
        helper.setText(R.id.tv_leve_name, item.getLEVEL_NAME())
                .setText(R.id.tv_level_discounts,"服务费"+item.getDISCOUNT_NAME());
    }
}
