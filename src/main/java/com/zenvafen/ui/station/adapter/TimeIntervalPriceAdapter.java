/*
 * Lists time-of-day price bands in item_price_info rows, with a colored band label, unit,
 * electricity and service prices, the hour range, and a mark on the current band. convert fills
 * the row and then stores its two connector lines in topLine and bottomLine; onBindViewHolder
 * calls super first so convert runs and those fields point at the row being bound before their
 * visibility is set. The fields are only meaningful within one bind.
 */
package com.zenvafen.ui.station.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.PRICEARRBean;
import com.coorchice.library.SuperTextView;

public class TimeIntervalPriceAdapter extends BaseQuickAdapter<PRICEARRBean, BaseViewHolder> {
    /**
     * Set by convert for the row most recently bound and read right after in onBindViewHolder.
     */
    private View topLine;
    private View bottomLine;

    public TimeIntervalPriceAdapter() {
        super(R.layout.item_price_info);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Must come first: it leads to convert, which sets topLine and bottomLine for this holder.
        super.onBindViewHolder(holder, position);
        // The first row hides its top line and the last row its bottom line, so the connector has
        // no loose ends; a single row hides both. A recycled row gets back the line it needs.
        if (position == 0) {
            topLine.setVisibility(View.INVISIBLE);
            bottomLine.setVisibility(position == getData().size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (position == getData().size() - 1) {
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.INVISIBLE);
        } else {
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PRICEARRBean items) {
        SuperTextView superTextView = (SuperTextView) helper.getView(R.id.tv_slogan);
        String periodLabel = "";
        // PERIOD_TYPE 1 to 4 each pick a label and a solid fill color; any other value leaves the
        // label empty and sets no fill.
        if (items.getPERIOD_TYPE() == 1) {
            periodLabel = "平";
            superTextView.setSolid(Color.parseColor("#fdb651"));
        } else if (items.getPERIOD_TYPE() == 2) {
            periodLabel = "峰";
            superTextView.setSolid(Color.parseColor("#f88a5f"));
        } else if (items.getPERIOD_TYPE() == 3) {
            periodLabel = "谷";
            superTextView.setSolid(Color.parseColor("#429ef3"));
        } else if (items.getPERIOD_TYPE() == 4) {
            periodLabel = "尖";
            superTextView.setSolid(Color.parseColor("#F8713F"));
        } else {
            periodLabel = "";
        }

        String service = "";
        // Prices are compared as floats, so "0.8" and "0.80" count as equal and only the base
        // price shows, e.g. "服务费0.8"; otherwise the VIP price shows with the base price in
        // brackets, e.g. "服务费0.6(原价0.8)". Both strings must parse as numbers or parseFloat throws.
        if (Float.parseFloat(items.getSERVICE_PRICE()) == Float.parseFloat(items.getSERVICE_VIP_PRICE())) {
            service = "服务费" + items.getSERVICE_PRICE();
        } else {
            service = "服务费" + items.getSERVICE_VIP_PRICE() + "(原价" + items.getSERVICE_PRICE() + ")";
        }

        String beginH = "";
        // Hours below 10 get a leading zero, so BEGIN_HOUR 8 and END_HOUR 22 read "08:00-22:00".
        if (items.getBEGIN_HOUR() < 10) {
            beginH = "0" + items.getBEGIN_HOUR() + ":00";
        } else {
            beginH = items.getBEGIN_HOUR() + ":00";
        }

        String endH = "";
        if (items.getEND_HOUR() < 10) {
            endH = "0" + items.getEND_HOUR() + ":00";
        } else {
            endH = items.getEND_HOUR() + ":00";
        }
        helper.setText(R.id.tv_unit_price, items.getPRICE())
                .setText(R.id.tv_elec_price, "电价" + items.getELEC_PRICE())
                .setText(R.id.tv_service_price, service)
                .setText(R.id.tv_slogan, periodLabel)
                .setText(R.id.tv_time, beginH + "-" + endH);


        // Only CURRENT equal to 1 shows the current-band mark; any other value hides it.
        if (items.getCURRENT() == 1) {
            helper.setVisible(R.id.tv_current, true);
        } else {
            helper.setVisible(R.id.tv_current, false);
        }

        // These lookups run last so the fields match this row when onBindViewHolder reads them.
        topLine = helper.getView(R.id.line_top);
        bottomLine = helper.getView(R.id.line_bottom);
    }
}
