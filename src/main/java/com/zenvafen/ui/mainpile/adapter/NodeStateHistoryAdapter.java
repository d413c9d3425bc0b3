/*
 * Binds NodeStateHistory rows for daily or monthly history. The period label uses REPORT_DAY with
 * 日 when it is present, otherwise REPORT_MONTH with 月. COST, POWER_WASTE and TIMES are shown as
 * text.
 */
package com.zenvafen.ui.mainpile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.NodeStateHistory;
import com.zenvafen.utils.EmptyUtil;

public class NodeStateHistoryAdapter extends BaseQuickAdapter<NodeStateHistory, BaseViewHolder> {

   public NodeStateHistoryAdapter() {
      super(R.layout.item_node_state_history);
   }

   @Override
   protected void convert(BaseViewHolder helper, NodeStateHistory item) {
      // A day that EmptyUtil judges empty marks a monthly record, so the same tv_month view shows
      // the month instead.
      if (EmptyUtil.isNotEmpty(item.getREPORT_DAY())){
         helper.setText(R.id.tv_month,item.getREPORT_DAY()  + "日");
      }else {
         helper.setText(R.id.tv_month,item.getREPORT_MONTH()  + "月");
      }

      helper.setText(R.id.tv_amount,item.getCOST()+"")
              .setText(R.id.tv_degrees,item.getPOWER_WASTE()+"")
              .setText(R.id.tv_time,item.getTIMES()+"");
   }
}
