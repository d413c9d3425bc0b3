/*
 * Binds each MyNode to a row showing its name and its TODAY, MONTH and YEAR values, each followed
 * by the unit 元.
 */
package com.zenvafen.ui.mainpile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.MyNode;

public class MainPileAdapter extends BaseQuickAdapter<MyNode, BaseViewHolder> {

   public MainPileAdapter() {
      super(R.layout.item_main_pile);
   }

   @Override
   protected void convert(BaseViewHolder helper, MyNode item) {
      helper.setText(R.id.tv_name, item.getNODE_NAME())
              .setText(R.id.tv_today_income, item.getTODAY() + "元")
              .setText(R.id.tv_month_income, item.getMONTH() + "元")
              .setText(R.id.tv_year_income, item.getYEAR() + "元");

   }
}
