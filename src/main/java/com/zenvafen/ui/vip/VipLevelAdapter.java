/*
 * Renders one grid cell per membership level with its name, its monthly grade in kWh and a badge
 * chosen by level number.
 */
package com.zenvafen.ui.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.VipInfo;

public class VipLevelAdapter extends BaseQuickAdapter<VipInfo.LevelBean, BaseViewHolder> {

    public VipLevelAdapter() {
        super(R.layout.item_vip_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipInfo.LevelBean item) {
        // The grade text is the raw LEVEL_GRADE followed by the per-month unit, so 500 becomes
        // 500度电/月.
        helper.setText(R.id.tv_level, item.getLEVEL_NAME())
                .setText(R.id.tv_level_grade,item.getLEVEL_GRADE()+"度电/月");
        // Levels 1 to 4 map to their big badges; any other value sets no image, so a recycled cell
        // keeps whatever badge it showed before.
        switch (item.getLEVEL()){
            case 1:
                helper.setImageResource(R.id.iv_level, R.drawable.level_1_big);
                break;
            case 2:
                helper.setImageResource(R.id.iv_level, R.drawable.level_2_big);
                break;
            case 3:
                helper.setImageResource(R.id.iv_level, R.drawable.level_3_big);
                break;
            case 4:
                helper.setImageResource(R.id.iv_level, R.drawable.level_4_big);
                break;
            default:
                break;
        }
    }
}
