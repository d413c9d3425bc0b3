/*
 * Serves one page of charging points from a shared list to a grid, showing each point's formatted
 * index, a status label with background, and a gun icon. mIndex is the page number and mPagerSize
 * the page size, and getCount, getItem, getItemId and getView all turn a page position into a list
 * index as position + mIndex * mPagerSize. Row views are reused through a ViewHolder kept in the
 * view's tag.
 */
package com.zenvafen.ui.station.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.StationPole;
import com.zenvafen.utils.BaseUtil;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    private List<StationPole> lists;
    /**
     * Zero-based page number of this grid within the list.
     */
    private int mIndex;
    private int mPagerSize;
    private Context context;
    /**
     * Decides whether the gun icon can show; the constructor always replaces this default, and
     * only 1 allows the icon.
     */
    private int nodeType = 2;

    public MyGridViewAdapter(Context context, List<StationPole> lists, int mIndex, int mPagerSize, int nodeType) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        this.nodeType = nodeType;
    }

    @Override
    public int getCount() {
        // Full pages hold mPagerSize items and the last page holds the remainder: with 10 items
        // and a page size of 8, page 0 gives 8 and page 1 gives 10 - 8 = 2.
        return lists.size() <= (mIndex + 1) * mPagerSize ? (lists.size() - mIndex * mPagerSize) : mPagerSize;
    }

    @Override
    public StationPole getItem(int i) {
        return lists.get(i + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int i) {
        return i + mIndex * mPagerSize;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A fresh view is inflated once and its child views are looked up and stored in the tag,
        // so later binds of a recycled view skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_station_pole, null);
            viewHolder.tvNodeIndex = (TextView) convertView.findViewById(R.id.tv_pole_index);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_pole_status);
            viewHolder.llBg = (LinearLayout) convertView.findViewById(R.id.ll_pole_bg);
            viewHolder.ivGunIndex = (ImageView) convertView.findViewById(R.id.iv_gunIndex);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int pos = position + mIndex * mPagerSize;
        viewHolder.tvNodeIndex.setText(BaseUtil.indexFormar(String.valueOf(lists.get(pos).getNODE_INDEX())));

        // Status 1 with CHARGING 0 shows as free; status 1 otherwise counts as in use and shows
        // the SOC with a percent sign when POLE_TYPE is 1, e.g. 56 becomes "56%", else "占用". Any
        // STATUS other than 0, 1 or 2 sets neither text nor background.
        if (lists.get(pos).getSTATUS() == 1 && lists.get(pos).getCHARGING() == 0) {
            viewHolder.tvStatus.setText("空闲");
            viewHolder.llBg.setBackgroundResource(R.drawable.shape_free_bg);
        } else if (lists.get(pos).getSTATUS() == 1) {
            String status = lists.get(pos).getPOLE_TYPE() == 1 ? lists.get(pos).getSOC() + "%" : "占用";
            viewHolder.tvStatus.setText(status);
            viewHolder.llBg.setBackgroundResource(R.drawable.shape_offline_bg);
        } else if (lists.get(pos).getSTATUS() == 0) {
            viewHolder.tvStatus.setText("离线");
            viewHolder.llBg.setBackgroundResource(R.drawable.shape_offline_bg);
        } else if (lists.get(pos).getSTATUS() == 2) {
            // For status 2 the label depends on whether POLE_COMM contains "CHHK"; the background
            // is the same either way.
            if (lists.get(pos).getPOLE_COMM().contains("CHHK")) {
                viewHolder.tvStatus.setText("急停");
            } else {
                viewHolder.tvStatus.setText("故障");
            }
            viewHolder.llBg.setBackgroundResource(R.drawable.shape_stop_bg);
        }

        // The gun icon shows only for nodeType 1 with GUN_STATUS 1 and CHARGING 0; every other
        // case sets it to GONE, so a recycled view does not keep an earlier icon.
        if (nodeType == 1 && lists.get(pos).getGUN_STATUS() == 1 && lists.get(pos).getCHARGING() == 0) {
            viewHolder.ivGunIndex.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivGunIndex.setVisibility(View.GONE);
        }

        return convertView;
    }


    private static class ViewHolder {
        private TextView tvStatus;
        private TextView tvNodeIndex;
        private LinearLayout llBg;
        private ImageView ivGunIndex;
    }
}
