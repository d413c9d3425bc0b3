/*
 * Holds the PositionEntity suggestions shown while typing and displays each one's address and
 * city. setPositionEntities replaces the list with the caller's own list object, and clear() then
 * empties that same object, so a list passed in is changed by a later clear. getItem returns the
 * entity itself, which the activity casts back to PositionEntity.
 */
package com.zenvafen.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.PositionEntity;

import java.util.ArrayList;
import java.util.List;

public class RecomandAdapter extends BaseAdapter{

	private Context mContext;
	private List<PositionEntity> mPositionEntities = new ArrayList<>();

	public RecomandAdapter(Context context) {
		super();
		this.mContext = context;
	}


	public void setPositionEntities(List<PositionEntity> PositionEntities) {
		this.mPositionEntities = PositionEntities;
		notifyDataSetChanged();
	}

	public void clear() {
		this.mPositionEntities.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mPositionEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return mPositionEntities.get(position);
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		public TextView tv_address;
		public TextView tv_city;

		public ViewHolder(View convertView) {
			tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			tv_city = (TextView) convertView.findViewById(R.id.tv_city);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the layout_* attributes on the row's root view are
			// not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recommond, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_address.setText(mPositionEntities.get(position).address);
		holder.tv_city.setText(mPositionEntities.get(position).city);

		return convertView;
	}
}
