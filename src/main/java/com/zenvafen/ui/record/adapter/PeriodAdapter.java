/*
 * Binds each charging-period detail into the item_period layout. The period type number picks the
 * label, background and text colour. The begin and end timestamps are cut down to an hour:minute
 * range. Price and energy are set as spannable text with a 14dip number followed by a 10dip unit.
 */
package com.zenvafen.ui.record.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.TradeDetail;
import com.zenvafen.utils.DateUtil;
import com.zenvafen.utils.EmptyUtil;

import java.text.DecimalFormat;

public class PeriodAdapter  extends BaseQuickAdapter<TradeDetail.ChargingDetail, BaseViewHolder> {
    /**
     * At least one integer digit and exactly two decimals: 3 becomes "3.00" and 3.456 becomes
     * "3.46".
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    public PeriodAdapter() {
        super(R.layout.item_period);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeDetail.ChargingDetail item) {
        // The defaults are the type-1 (flat) look. Any unknown type keeps this background and
        // colour with an empty label.
        String type = "";
        int bgRsc = R.drawable.shape_flat_bg;
        String colorStr = "#FE9705";
        if (item.getPERIODTYPE() == 1) {
            type = "平 ";
        } else if (item.getPERIODTYPE() == 2) {
            type = "峰 ";
            bgRsc = R.drawable.shape_height_bg;
            colorStr = "#F98456";
        } else if (item.getPERIODTYPE() == 3) {
            type = "谷 ";
            bgRsc = R.drawable.shape_low_bg;
            colorStr = "#4CA9FE";

        } else if (item.getPERIODTYPE() == 4) {
            type = "尖 ";
            bgRsc = R.drawable.shape_peak_bg;
            colorStr = "#F8713F";

        }

        String time = "";

        // The range is built only when both timestamps are present, e.g. "08:00-12:00"; otherwise
        // the label is just the type.
        if (EmptyUtil.isNotEmpty(item.getBEGIN_TIME()) && EmptyUtil.isNotEmpty(item.getEND_TIME())) {
            String beginTime = DateUtil.formatDate(item.getBEGIN_TIME(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            String endTime = DateUtil.formatDate(item.getEND_TIME(), "yyyy-MM-dd HH:mm:ss", "HH:mm");
            time = beginTime + "-" + endTime;
        }

        String price = item.getPRICE() + "元/度";
        String powerWasteText = df.format(item.getPOWER_WASTE()) + "度";

        // The first getPRICE().length() characters are 14dip and the unit after them is 10dip. For
        // price "1.2" that gives "1.2元/度" with characters 0–3 large and 3–6 small. The true flag
        // makes the sizes dip.
        SpannableString spPrice = new SpannableString(price);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        spPrice.setSpan(absoluteSizeSpan, 0, item.getPRICE().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(10, true);
        spPrice.setSpan(absoluteSizeSpan1, item.getPRICE().length(), price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Same split for energy: the formatted number, e.g. "12.50", is large and the trailing
        // unit is small.
        SpannableString spPowerWaste = new SpannableString(powerWasteText);
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(14, true);
        spPowerWaste.setSpan(absoluteSizeSpan2, 0, df.format(item.getPOWER_WASTE()).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(10, true);
        spPowerWaste.setSpan(absoluteSizeSpan3, df.format(item.getPOWER_WASTE()).length(), powerWasteText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        helper.setText(R.id.tv_period, type + time)
        .setBackgroundRes(R.id.tv_period, bgRsc)
        .setTextColor(R.id.tv_period, Color.parseColor(colorStr))
        .setText(R.id.tv_price, spPrice)
        .setText(R.id.tv_cost, item.getCOST()+"元")
        .setText(R.id.tv_power_waste, spPowerWaste);
    }
}
