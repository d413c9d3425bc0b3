/*
 * Binds Activities items to a card row that rotates through four background styles and has a fixed
 * aspect ratio. It shows the title, the description and the start and end dates reduced to
 * year-month-day. clear empties the data and redraws the whole list.
 */
package com.zenvafen.ui.act.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvafen.base.R;
import com.zenvafen.bean.Activities;
import com.zenvafen.utils.DateUtil;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.SizeUtil;

public class ActAdapter extends BaseQuickAdapter<Activities, BaseViewHolder>
{

    public ActAdapter()
    {
        super(R.layout.item_activity);
    }

    /**
     * Changes the backing list in place and then refreshes every row, so no per-item animation is
     * played.
     */
    public void clear(){
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Activities item) {

        // Styles repeat every four rows by layout position, not by data index; for example a row
        // at position 5 gives 5 % 4 = 1 and takes the second background pair.
        switch (helper.getLayoutPosition() % 4){
            case 0:
                helper.setBackgroundRes(R.id.rl_activity_item, R.drawable.icon_activity_bg_01);
                helper.setBackgroundRes(R.id.tv_see, R.drawable.bg_go_01);
                break;
            case 1:
                helper.setBackgroundRes(R.id.rl_activity_item, R.drawable.icon_activity_bg_02);
                helper.setBackgroundRes(R.id.tv_see, R.drawable.bg_go_02);
                break;
            case 2:
                helper.setBackgroundRes(R.id.rl_activity_item, R.drawable.icon_activity_bg_03);
                helper.setBackgroundRes(R.id.tv_see, R.drawable.bg_go_03);
                break;
            case 3:
                helper.setBackgroundRes(R.id.rl_activity_item, R.drawable.icon_activity_bg_04);
                helper.setBackgroundRes(R.id.tv_see, R.drawable.bg_go_04);
                break;
        }

        RelativeLayout relativeLayout = helper.getView(R.id.rl_activity_item);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Height is (screen width minus 16 dp of margin on each side) / 2.44; for example 1080 px
        // at density 3 gives (1080 − 96) / 2.44 ≈ 403 px. The params object is changed in place.
        layoutParams.height = (int)((SizeUtil.getScreenW(mContext) - SizeUtil.dp2px(mContext,16) * 2) / 2.44);

        helper.setText(R.id.tv_title,item.getTITLE())
                .setText(R.id.tv_description, item.getDESCRIPTION());

        // Reduces the full timestamp to a date; if the result is empty, only the single suffix
        // character is shown, with no date.
        String endTime = DateUtil.formatDate(item.getEND_HOUR(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd");
        if (EmptyUtil.isEmpty(endTime)){
            helper.setText(R.id.tv_end_time,"起");
        }else {
            helper.setText(R.id.tv_end_time,"至" + endTime);
        }
        // The start date uses CREATE_TIME with the same reformatting, and there is no check for an
        // empty result.
        helper.setText(R.id.tv_start_time,DateUtil.formatDate(item.getCREATE_TIME(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
    }
}
