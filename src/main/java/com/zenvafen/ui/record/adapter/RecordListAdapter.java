/*
 * Supplies an expandable list in which each group is a RecordHead holding a list of Record rows.
 * Group rows show a date, recharge and consumption totals, and an arrow that follows the head's
 * own expand flag. Child rows show one consumption or recharge entry, with the amount divided by
 * 100 and a weekday or "today" label. As a PinnedHeaderAdapter it always reports
 * ALL_GROUP_EXPAND_NO_CLICK. IphoneTreeView therefore expands every group on setAdapter, ignores
 * group taps and always shows the pinned header, which this adapter fills with the top group's
 * date.
 */
package com.zenvafen.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.Record;
import com.zenvafen.bean.RecordHead;
import com.zenvafen.utils.BaseUtil;
import com.zenvafen.utils.DateUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class RecordListAdapter extends BaseExpandableListAdapter implements IphoneTreeView.PinnedHeaderAdapter {
    private Context mContext;
    /**
     * Held by reference. addData appends into this same list object, so the caller's list grows
     * too.
     */
    private List<RecordHead> recordHeadList;
    DecimalFormat df = new DecimalFormat("######0.00");

    public RecordListAdapter(Context context, List<RecordHead> recordHeadList) {
        this.mContext = context;
        this.recordHeadList = recordHeadList;
    }

    public List<RecordHead> getRecordHeadList() {
        return recordHeadList;
    }

    /**
     * Replaces the whole list. A null list gives zero groups, because the count methods check for
     * null.
     */
    public void setNewData(List<RecordHead> recordHeadList) {
        this.recordHeadList = recordHeadList;
        notifyDataSetChanged();
    }

    public void addData(List<RecordHead> recordList) {
        this.recordHeadList.addAll(recordList);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if (recordHeadList != null) {
            return recordHeadList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (recordHeadList != null) {
            // Assumes each head's record list is non-null.
            return recordHeadList.get(groupPosition).getRecordList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (recordHeadList != null) {
            return recordHeadList.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (recordHeadList != null) {
            return recordHeadList.get(groupPosition).getRecordList().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * Reuses the recycled view through the holder stored in its tag. The arrow follows
     * head.ismExpand() rather than the isExpanded argument: 0° when expanded, 180° otherwise.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // Inflated without a parent. IphoneTreeView also calls this with a null convertView,
            // which inflates a new view each time.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_expandable_header, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.groupTextView = (TextView) convertView.findViewById(R.id.tv_date);
            groupViewHolder.tvRecharge = (TextView) convertView.findViewById(R.id.tv_recharge);
            groupViewHolder.tvConsume = (TextView) convertView.findViewById(R.id.tv_consume);
            groupViewHolder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_state);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        RecordHead head = recordHeadList.get(groupPosition);
        groupViewHolder.tvRecharge.setText(df.format(head.getRecharge())+"元");
        groupViewHolder.tvConsume.setText(df.format(head.getConsume())+"元");
        if (head.ismExpand()) {
            groupViewHolder.ivArrow.setRotation(0);
        } else {
            groupViewHolder.ivArrow.setRotation(180);
        }
        groupViewHolder.groupTextView .setText(head.getDate());
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
            childViewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            childViewHolder.tvPoleIndex = (TextView) convertView.findViewById(R.id.tv_pole_index);
            childViewHolder.tvPowerWaste = (TextView) convertView.findViewById(R.id.tv_power_waste);
            childViewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            childViewHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            childViewHolder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
            childViewHolder.ivTypeBg = (ImageView) convertView.findViewById(R.id.iv_type_bg);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Every branch below sets its text explicitly, because a recycled view still carries the
        // previous row's values.
        Record child = recordHeadList.get(groupPosition).getRecordList().get(childPosition);

        String amountStr = "";

        double amount = child.getAmount();

        // Type 1 is a consumption, shown with a minus sign. An amount of 1234 shows as "-12.34元".
        if (child.getType() == 1) {
            //消费
            amountStr = "-" + df.format(amount/100) + "元";
            childViewHolder.ivType.setImageResource(R.drawable.icon_consumption);
            childViewHolder.ivTypeBg.setImageResource(R.drawable.consumption_cricle_bg);

            childViewHolder.tvPoleIndex.setText(BaseUtil.indexFormar(child.getNodeIndex()+"") + "号枪");
            childViewHolder.tvPowerWaste.setText(child.getPowerWaste() + "度");
        } else if (child.getType() == 2) {
            //充值
            amountStr = "+" + df.format(amount/100) + "元";
            childViewHolder.ivType.setImageResource(R.drawable.icon_recharge);
            childViewHolder.ivTypeBg.setImageResource(R.drawable.recharge_cricle_bg);

            childViewHolder.tvPoleIndex.setText("");
            childViewHolder.tvPowerWaste.setText("充值");
        }
        childViewHolder.tvAmount.setText(amountStr);
        childViewHolder.tvDesc.setText(child.getDesc());

        // The input pattern uses hyphens in the time part, e.g. "HH-mm-ss". A date in another
        // shape throws ParseException, and then neither the week nor the date text is updated.
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");

        try {
            if(DateUtil.isToday(sdfInput.parse(child.getDate()))){
                childViewHolder.tvWeek.setText("今天");
            }else {
                String weekText = "周" + DateUtil.getWeek(child.getDate());
                childViewHolder.tvWeek.setText(weekText);
            }
            childViewHolder.tvDate.setText(DateUtil.formatDate(child.getDate(), "MM-dd"));
        }catch (ParseException e){
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getPinnedHeaderState(int groupPosition, int childPosition) {
        // A constant state, so IphoneTreeView treats the list as always expanded with
        // non-clickable groups and an always-visible header.
        return ALL_GROUP_EXPAND_NO_CLICK;
    }

    @Override
    public boolean getChildLastView(int groupPosition) {
        return false;
    }

    /**
     * The header view must contain a tv_date TextView. It gets the date of the group at the top of
     * the list.
     */
    @Override
    public void configurePinnedHeader(View headerView, int groupPosition, int childPosition, int alpha) {
        TextView textView = (TextView) headerView.findViewById(R.id.tv_date);
        textView.setText(recordHeadList.get(groupPosition).getDate());
    }

    /**
     * Caches the group row's views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    static class GroupViewHolder {
        TextView groupTextView;
        TextView tvRecharge;
        TextView tvConsume;
        ImageView ivArrow;
    }

    /**
     * Same caching for child rows, covering the two text lines, the amount and the type icon with
     * its background.
     */
    static class ChildViewHolder {
        TextView tvWeek;
        TextView tvDate;
        TextView tvPoleIndex;
        TextView tvPowerWaste;
        TextView tvAmount;
        TextView tvDesc;

        ImageView ivType;
        ImageView ivTypeBg;
    }
}
