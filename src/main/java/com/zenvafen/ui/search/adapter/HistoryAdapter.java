/*
 * Renders the saved search history for SearchStationActivity, treating the final entry of the list
 * as a clear-history row rather than a name. The list is held by reference, not copied, so changes
 * the activity makes to its history list show up here after notifyDataSetChanged. getView reuses
 * rows through a ViewHolder stored as the view's tag.
 */
package com.zenvafen.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.bean.SearchHistory;

import java.util.List;

public class HistoryAdapter extends BaseAdapter{
	 private LayoutInflater inflater;
	 private List<SearchHistory> list;
	
	 public HistoryAdapter(Context context, List<SearchHistory> list){
		this.list = list;
		inflater = LayoutInflater.from(context);
	 }

	/**
	 * Empties the shared list without notifying, so the caller has to call notifyDataSetChanged
	 * itself.
	 */
	public void clean() {
		if (list != null) {
			list.clear();
		}
	}

	/**
	 * Description: 设置list的一个value<br>
	 * 
	 * @param s
	 */
	public void setlistItem(SearchHistory s) {
		if (list != null) {
			// Inserting at index 0 puts the newest name first and keeps any trailing sentinel in
			// last place.
			if (list.size() > 0)
				list.add(0, s);// 从前面添加进去
			else
				list.add(s);
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public class ViewHolder {
		public TextView tvHistory,tvClearHistory;
		public LinearLayout linearHistory;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.search_history_layout, parent,false);
			viewHolder.tvHistory=(TextView) convertView.findViewById(R.id.text_search_history);
			viewHolder.tvClearHistory=(TextView) convertView.findViewById(R.id.clear_history);
			viewHolder.linearHistory=(LinearLayout) convertView.findViewById(R.id.linear_history);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
	    // For a list of three (two names plus the sentinel), position 2 shows only the clear row
	    // and positions 0 and 1 show names.
	    if(position+1==list.size()){
			viewHolder.tvClearHistory.setVisibility(View.VISIBLE);
			viewHolder.linearHistory.setVisibility(View.GONE);
	    }else{
	    	viewHolder.tvClearHistory.setVisibility(View.GONE);
	    	viewHolder.linearHistory.setVisibility(View.VISIBLE);
	    	viewHolder.tvHistory.setText(list.get(position).getName());
	    }
		return convertView;
	}

}
