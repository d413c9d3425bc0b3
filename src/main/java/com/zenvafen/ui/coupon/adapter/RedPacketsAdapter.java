/*
 * Renders one active red-packet coupon per row of item_coupon and lets its rule row be tapped. The
 * expanded state lives on each RedPackets item as isExp and is toggled by RedPacketsListActivity,
 * which then refreshes the adapter. convert reads that state to set the arrow and the rule's line
 * mode.
 */
package com.zenvafen.ui.coupon.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.RedPackets;

/**
 * 红包卡券列表adapter
 */

public class RedPacketsAdapter extends BaseQuickAdapter<RedPackets, BaseViewHolder> {

  public RedPacketsAdapter() {
    super(R.layout.item_coupon);
  }

  @Override
  protected void convert(BaseViewHolder helper, RedPackets item) {
    ImageView imageView = helper.getView(R.id.iv_arrow);
    TextView tvRule = helper.getView(R.id.tv_rule);
    // Expanded means the arrow is unrotated and the rule wraps over several lines; collapsed means
    // the arrow is turned 180 degrees and the rule is held to one line.
    if (item.isExp()) {
      imageView.setRotation(0);
      tvRule.setSingleLine(false);
    } else {
      imageView.setRotation(180);
      tvRule.setSingleLine(true);
    }

    String txt;

    if (item.getType() == 1 || item.getType() == 3) {
      txt = item.getAmount() + "元";
    } else {
      txt = item.getDiscount() + "折";
    }

    Spannable spannable = new SpannableString(txt);
    // The number part gets 22dip and the last character, the unit, gets 12dip; for "50元" the spans
    // cover 0 to 2 and 2 to 3.
    spannable
        .setSpan(new AbsoluteSizeSpan(22, true), 0,
            txt.length() - 1,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    spannable.setSpan(new AbsoluteSizeSpan(12, true),
        txt.length() - 1,
        txt.length(),
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    // Only the date part of endTime is shown, the text before its first space.
    helper.setText(R.id.tv_title, item.getName())
        .setText(R.id.tv_end_time, "有效期至" + item.getEndTime().split(" ")[0])
        .setText(R.id.tv_amount, spannable)
        .setText(R.id.tv_rule, item.getRule());
    // Registers ll_rule so that its taps reach the activity's OnItemChildClickListener with this
    // row's position.
    helper.addOnClickListener(R.id.ll_rule);

  }
}
