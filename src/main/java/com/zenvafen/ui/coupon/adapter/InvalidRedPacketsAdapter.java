/*
 * Renders one expired red-packet coupon per row of item_invalid_coupon: its title, its rule, a
 * face value with a large number and a small unit, and a date line chosen by status. Unlike
 * RedPacketsAdapter, it has no expand state and registers no child click.
 */
package com.zenvafen.ui.coupon.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.RedPackets;

/**
 * 失效红包卡券
 */

public class InvalidRedPacketsAdapter extends BaseQuickAdapter<RedPackets, BaseViewHolder> {

  public InvalidRedPacketsAdapter() {
    super(R.layout.item_invalid_coupon);
  }

  @Override
  protected void convert(BaseViewHolder helper, RedPackets item) {
    ImageView imageView = helper.getView(R.id.iv_arrow);
    // The arrow is always turned 180 degrees here, because this list has no expanded state.
    imageView.setRotation(180);

    String txt;

    // Types 1 and 3 show an amount in yuan, and every other type shows a discount; an amount of 10
    // gives "10元", a discount of 8.5 gives "8.5折".
    if (item.getType() == 1 || item.getType() == 3) {
      txt = item.getAmount() + "元";
    } else {
      txt = item.getDiscount() + "折";
    }

    // 数值部分大字号，单位部分小字号
    Spannable spannable = new SpannableString(txt);
    // The ranges take the unit to be the single last character: for "10元", indexes 0 to 2 get
    // 20dip and index 2 to 3 gets 12dip.
    spannable
        .setSpan(new AbsoluteSizeSpan(20, true), 0,
            txt.length() - 1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    spannable.setSpan(new AbsoluteSizeSpan(12, true),
        txt.length() - 1,
        txt.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    // Status 1 shows the date part of endTime, the text before the first space; status 2 shows
    // createTime to endTime the same way; any other status leaves tv_end_time unchanged.
    if (item.getStatus() == 1) {
      helper.setText(R.id.tv_end_time, "使用时间：" + item.getEndTime().split(" ")[0]);
    } else if (item.getStatus() == 2) {
      helper.setText(R.id.tv_end_time,
          item.getCreateTime().split(" ")[0] + "至" + item.getEndTime().split(" ")[0]);
    }

    helper.setText(R.id.tv_title, item.getName())
        .setText(R.id.tv_amount, spannable)
        .setText(R.id.tv_rule, item.getRule());

  }
}
