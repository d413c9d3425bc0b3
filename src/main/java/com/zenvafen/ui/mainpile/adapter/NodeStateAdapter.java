/*
 * Binds each NodeState to a row. The DAY_COST and COST amounts are coloured through HTML font
 * tags, the node index is formatted by BaseUtil.indexFormar, and the status badge takes its text
 * and background from STATUS.
 */
package com.zenvafen.ui.mainpile.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.NodeState;
import com.zenvafen.utils.BaseUtil;

public class NodeStateAdapter extends BaseQuickAdapter<NodeState, BaseViewHolder> {

   public NodeStateAdapter() {
      super(R.layout.item_node_state);
   }

   @Override
   protected void convert(BaseViewHolder helper, NodeState item) {
      // Only the number sits inside the font tag, so Html.fromHtml colours the amount and leaves 元
      // plain.
      String today_fit = "<font color='#f88a5e'>" + item.getDAY_COST() + "</font>元";
      String month_fit = "<font color='#f88a5e'>" + item.getCOST() + "</font>元";
      helper.setText(R.id.tv_today_money, Html.fromHtml(today_fit))
              .setText(R.id.tv_month_money, Html.fromHtml(month_fit)).setText(R.id.tv_node_index,
              BaseUtil.indexFormar(item.getNODE_INDEX() + ""));
      // Only STATUS 0 shows idle (闲); every other value, including unexpected ones, shows busy (忙)
      // with the busy background.
      if (item.getSTATUS() == 0) {
         helper.setText(R.id.tv_status, "闲").setBackgroundRes(R.id.tv_status, R.drawable.node_free_bg);
      } else {
         helper.setText(R.id.tv_status, "忙").setBackgroundRes(R.id.tv_status, R.drawable.node_busy_bg);
      }
   }
}
