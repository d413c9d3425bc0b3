/*
 * Renders ranked hot-node rows in the order the list supplies them. The rank is the row's layout
 * position plus one. Ranks 1 to 3 show a medal image looked up by name, later ranks put the number
 * before the name, and every row shows the POLE_SLOW and POWER_WASTE values.
 */
package com.zenvafen.ui.mainpile.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.HotNode;

public class HotNodeAdapter extends BaseQuickAdapter<HotNode, BaseViewHolder> {

    public HotNodeAdapter() {
        super(R.layout.item_hot_node);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNode item) {
        ImageView ivMedal = helper.getView(R.id.iv_medal);
        // Layout position 3 gives rank 4, which hides the medal and shows "4." before the name.
        int position = helper.getLayoutPosition() + 1;
        if (position > 3) {
            ivMedal.setVisibility(View.GONE);
            helper.setText(R.id.tv_name, position + "." + item.getNODE_NAME());
        } else {
            ivMedal.setVisibility(View.VISIBLE);
            // The "0" prefix plus a rank of 1 to 3 gives names from icon_medal_01 to
            // icon_medal_03.
            String name = "icon_medal_0" + position;
            // Resolves icon_medal_01 to icon_medal_03 by name in package com.zenvafen.base. The
            // drawables must exist under these names, or the lookup yields 0.
            int resId = mContext.getResources().getIdentifier(name, "drawable", "com.zenvafen.base");
            ivMedal.setImageResource(resId);
            helper.setText(R.id.tv_name, item.getNODE_NAME());
        }
        // Concatenating with "" hands the values to setText as text.
        helper.setText(R.id.tv_gun_count, item.getPOLE_SLOW() + "")
                .setText(R.id.tv_degrees, item.getPOWER_WASTE() + "");
    }
}
