/*
 * Binds each RoadsideNodeTotal to one grid cell showing its TITLE and VALUE. RoadsideNodeActivity
 * lays these cells out in two columns.
 */
package com.zenvafen.ui.mainpile.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.RoadsideNodeTotal;

public class RoadsideNodeTotalAdapter extends BaseQuickAdapter<RoadsideNodeTotal, BaseViewHolder> {

    public RoadsideNodeTotalAdapter() {
        super(R.layout.item_roadside_total);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoadsideNodeTotal item) {
        helper.setText(R.id.tv_title_name,item.getTITLE())
                .setText(R.id.tv_value,item.getVALUE());
    }
}
