/*
 * Binds a list of charging points through BaseQuickAdapter, filling each item_station_pole row in
 * convert with the formatted index, a status label and background, and the gun icon.
 */
package com.zenvafen.ui.station.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.StationPole;
import com.zenvafen.utils.BaseUtil;

public class StationPoleAdapter extends BaseQuickAdapter<StationPole, BaseViewHolder> {
    private int nodeType = 0;

    public StationPoleAdapter(int nodeType) {
        super(R.layout.item_station_pole);
        this.nodeType = nodeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, StationPole items) {
        helper.setText(R.id.tv_pole_index, BaseUtil.indexFormar(String.valueOf(items.getNODE_INDEX())));
        // Status 1 with CHARGING 0 is free; status 1 while charging shows SOC plus "%" when
        // POLE_TYPE is 1, e.g. 80 gives "80%", else "占用". Status 2 always shows "急停" here, and any
        // status outside 0 to 2 sets no label or background.
        if (items.getSTATUS() == 1 && items.getCHARGING() == 0) {
            helper.setText(R.id.tv_pole_status, "空闲")
                    .setBackgroundRes(R.id.ll_pole_bg, R.drawable.shape_free_bg);
        } else if (items.getSTATUS() == 1) {
            String status = items.getPOLE_TYPE() == 1 ? items.getSOC() + "%" : "占用";
            helper.setText(R.id.tv_pole_status, status)
                    .setBackgroundRes(R.id.ll_pole_bg, R.drawable.shape_offline_bg);
        } else if (items.getSTATUS() == 0) {
            helper.setText(R.id.tv_pole_status, "离线")
                    .setBackgroundRes(R.id.ll_pole_bg, R.drawable.shape_offline_bg);
        } else if (items.getSTATUS() == 2) {
            helper.setText(R.id.tv_pole_status, "急停")
                    .setBackgroundRes(R.id.ll_pole_bg, R.drawable.shape_stop_bg);
        }

        // The gun icon depends only on GUN_STATUS 1 and CHARGING 0, without the nodeType check the
        // grid adapter applies.
        if (items.getGUN_STATUS() == 1 && items.getCHARGING() == 0) {
            helper.setVisible(R.id.iv_gunIndex, true);
        } else {
            helper.setVisible(R.id.iv_gunIndex, false);
        }
    }
}
