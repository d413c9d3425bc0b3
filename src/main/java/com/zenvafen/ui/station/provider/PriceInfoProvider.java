/*
 * Shows the price row of a station's details. When NODE_TYPE is 1 it shows the full breakdown: the
 * current price, an optional struck-through original price, the period, the electricity and
 * service parts, a title and a discount tip. The row is clickable. Any other node type shows only
 * PRICE, with no arrow and no click target.
 */
package com.zenvafen.ui.station.provider;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.zenvafen.base.R;
import com.zenvafen.bean.StationDetail;
import com.zenvafen.ui.station.adapter.StationDetailsAdapter;
import com.zenvafen.utils.EmptyUtil;

public class PriceInfoProvider extends BaseItemProvider<StationDetail, BaseViewHolder> {

    @Override
    public int viewType() {
        return StationDetailsAdapter.TYPE_PRICE;
    }

    @Override
    public int layout() {
        return R.layout.item_station_price;
    }

    @Override
    public void convert(BaseViewHolder helper, StationDetail data, int position) {
        if (data.getNODE_TYPE() == 1) {
            TextView tv_ori_price = helper.getView(R.id.tv_ori_price);
            // The discount price is used only when it is non-empty, non-zero and differs from
            // PRICE. For example, "0.8" against PRICE 1.2 shows 0.8 with "1.2元/度" struck through.
            // A string that is not a number makes parseFloat throw NumberFormatException.
            if (EmptyUtil.isNotEmpty(data.getDiscount_price()) && (Float.parseFloat(data.getDiscount_price()) != 0.f) && (Float.parseFloat(data.getDiscount_price()) - data.getPRICE() != 0.f)) {
                tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_ori_price.getPaint().setAntiAlias(true);//去锯齿
                tv_ori_price.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_price, String.valueOf(data.getDiscount_price()));
                tv_ori_price.setText(data.getPRICE() + "元/度");
            } else {
                tv_ori_price.setVisibility(View.GONE);
                helper.setText(R.id.tv_price, String.valueOf(data.getPRICE()));
            }

            // In this holder, setGone(id, true) makes the view visible; false would hide it.
            helper.setVisible(R.id.tv_now_time, true).setText(R.id.tv_now_time, data.getNow_time())
                    .setText(R.id.tv_elec_price, data.getElec_price() + "元/度")
                    .setText(R.id.tv_service_price, data.getService_price() + "元/度")
                    .setVisible(R.id.iv_arrow, true)
                    .setGone(R.id.ll_price_desc, true)
                    .addOnClickListener(R.id.rl_price_info);
            if (EmptyUtil.isNotEmpty(data.getTitle())) {
                helper.setGone(R.id.tv_title, true).setText(R.id.tv_title, data.getTitle());
            }
            // A discount below 1 shows a tip. For example, "0.85" shows 折扣 0.85. None shows no tip.
            if (EmptyUtil.isNotEmpty(data.getDiscount()) && Float.parseFloat(data.getDiscount()) < 1) {
                helper.setGone(R.id.tv_multiply, true).setGone(R.id.tv_discount_tips, true).setText(R.id.tv_discount_tips, "折扣 " + Float.parseFloat(data.getDiscount()));
            }

        } else {
            // For any other node type only PRICE and the unified-price label are shown, and the
            // arrow is hidden.
            helper.setText(R.id.tv_price, String.valueOf(data.getPRICE()))
                    .setVisible(R.id.iv_arrow, false)
                    .setGone(R.id.tv_price_unify, true)
                    .addOnClickListener(-1);
        }

    }

}
