/*
 * Binds one page of charging points from a shared list into a RecyclerView, showing only each
 * point's NODE_INDEX as plain text. Paging works as in the grid adapter: mIndex is the page
 * number, mPagerSize the page size, and a page position maps to position + mIndex * mPagerSize in
 * the list.
 */
package com.zenvafen.ui.station.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.StationPole;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, which is read in place.
     */
    private List<StationPole> lists = new ArrayList<>();
    private int mIndex;
    private int mPagerSize;
    private Context context;

    public MyRecyclerViewAdapter(Context context, List<StationPole> lists, int mIndex, int mPagerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
    }

    @NonNull
    @Override
    public MyRecyclerViewAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_pole, parent, false);
        MyRecyclerViewAdapter.MyViewHolder viewHolder = new MyRecyclerViewAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecyclerViewAdapter.MyViewHolder holder, int position) {
        // Turns the page position into the list index; with page size 8, position 2 on page 1
        // reads item 10.
        int pos = position + mIndex * mPagerSize;
        holder.tv_name.setText(String.valueOf(lists.get(pos).getNODE_INDEX()));
    }

    @Override
    public long getItemId(int i) {
        return i + mIndex * mPagerSize;
    }

    @Override
    public int getItemCount() {
        // Returns mPagerSize for full pages and the remainder for the last one, e.g. 10 items at
        // size 8 give 8 and then 2.
        return lists.size() <= (mIndex + 1) * mPagerSize ? (lists.size() - mIndex * mPagerSize) : mPagerSize;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_nul;

        /**
         * Only the index text view is looked up here.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_pole_index);
        }
    }
}
