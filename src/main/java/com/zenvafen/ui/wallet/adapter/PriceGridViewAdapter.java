package com.zenvafen.ui.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.ReChargeBean;

/**
 * Recharge amount tiles. The tile with SELECTED 1 is drawn selected and its RECHARGE_ID is kept in
 * rechargeId for the prepay request. Amounts are in cents.
 */
public class PriceGridViewAdapter extends BaseQuickAdapter<ReChargeBean, BaseViewHolder> {

    public String rechargeId;

    public PriceGridViewAdapter() {
        super(R.layout.item_recharge_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReChargeBean item) {
        boolean selected = item.getSELECTED() == 1;
        if (selected) {
            rechargeId = item.getRECHARGE_ID();
        }
        helper.itemView.setSelected(selected);
        helper.setText(R.id.tv_price, String.format("%.2f元", item.getPRICE_DISPLAY() / 100f))
                .setText(R.id.tv_pay_price, String.format("售价%.2f元", item.getPRICE() / 100f))
                .setGone(R.id.tv_pay_price, item.getPRICE() != item.getPRICE_DISPLAY());
    }
}
