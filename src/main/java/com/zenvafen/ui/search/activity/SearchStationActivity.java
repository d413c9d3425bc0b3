/*
 * Lets the user pick a destination: typing in the search field swaps the saved-history list for a
 * suggestion list that InputTipTask fills. Tapping a suggestion either sends its PositionEntity to
 * MainActivity or, when the entry has no coordinates, runs a PoiSearchTask on its address.
 * initEventAndData reads the bound views, calls initSearchToolBar, then wires the adapters, so
 * view binding must already have run. The history list is shared by reference with HistoryAdapter,
 * so clearing it here also empties the adapter. Each chosen query is stored through LitePal as a
 * SearchHistory row.
 */
package com.zenvafen.ui.search.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvafen.base.R;
import com.zenvafen.base.SimpleActivity;
import com.zenvafen.bean.PositionEntity;
import com.zenvafen.bean.SearchHistory;
import com.zenvafen.map.InputTipTask;
import com.zenvafen.map.PoiSearchTask;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.ui.search.adapter.HistoryAdapter;
import com.zenvafen.ui.search.adapter.RecomandAdapter;
import com.zenvafen.utils.KeyboardUtil;
import com.zenvafen.utils.SizeUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SearchStationActivity extends SimpleActivity {

    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.search_listview)
    ListView searchListview;
    @BindView(R.id.search_history_listview)
    ListView searchHistoryListview;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private HistoryAdapter adapter;
    private RecomandAdapter mRecomandAdapter;
    private String city = "";

    @Override
    protected void initEventAndData() {
        // ADJUST_RESIZE shrinks the layout while the keyboard is up, so the lists are not hidden
        // behind it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//控制软键盘自动弹出
        // city is null if the caller left out the extra; it is passed unchanged to both search
        // tasks.
        city = getIntent().getStringExtra("city");
        initSearchToolBar();
        history = LitePal.findAll(SearchHistory.class);
        // The sentinel row is appended only when at least one name was loaded, so an empty history
        // shows no clear-history row.
        if (history.size() > 0)
            history.add(history.size(), new SearchHistory("清空历史记录"));
        adapter = new HistoryAdapter(mContext, history);
        searchHistoryListview.setAdapter(adapter);
        searchListview = (ListView) findViewById(R.id.search_listview);
        mRecomandAdapter = new RecomandAdapter(getApplicationContext());
        searchListview.setAdapter(mRecomandAdapter);
        searchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The typed query is stored, not the tapped suggestion, and only if no row has
                // that name yet: tapping two suggestions for the same query saves one row.
                if (!isHistoryExist(searchView.getQuery().toString()))
                    new SearchHistory(searchView.getQuery().toString()).save();
                PositionEntity poi = (PositionEntity) mRecomandAdapter.getItem(position);
                // Both coordinates at exactly 0.0 mark an entry without a location; the address is
                // searched again with the adapter passed in, and the activity stays open.
                if (poi.latitue == 0.0 && poi.longitude == 0.0) {
                    new PoiSearchTask(getApplicationContext(), mRecomandAdapter).search(poi.address, city);
                } else {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
                    // stacking a new one, and finish() removes this screen from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("position", poi);
                    startActivity(intent);
                    finish();
                }
            }
        });
        searchHistoryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last row is the sentinel, so tapping it wipes the table and the shared list.
                // Any other row copies its name into the query without submitting, which fires
                // onQueryTextChange and starts a suggestion lookup.
                if (position == history.size() - 1) {
                    LitePal.deleteAll(SearchHistory.class);
                    history.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    searchView.setQuery(history.get(position).getName(), false);
                }
            }
        });
        KeyboardUtil.showSoftInput(this);
    }

    /**
     * Returns true when at least one SearchHistory row has exactly this name; the value is bound
     * to the placeholder rather than pasted into the SQL.
     */
    public static boolean isHistoryExist(String name) {
        List<SearchHistory> matches = LitePal.where("name=?", name).find(SearchHistory.class);
        if (matches != null && matches.size() > 0)
            return true;
        else
            return false;
    }

    /**
     * Replaced in initEventAndData by the LitePal result; the adapter and the history click
     * handler index into this same list object.
     */
    private List<SearchHistory> history = new ArrayList<>();


    /**
     * search toolbar
     */
    public void initSearchToolBar() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchView = (SearchView) findViewById(R.id.search_view);
        searchView.setQueryHint("请输入目的地");
        // Clears the backgrounds of the inner plate and submit area so the field takes on the
        // surrounding layout's look.
        searchView.findViewById(org.litepal.R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        searchView.findViewById(org.litepal.R.id.submit_area).setBackgroundColor(Color.TRANSPARENT);
        ((SearchView.SearchAutoComplete) searchView.findViewById(org.litepal.R.id.search_src_text)).setTextSize(15);
        ImageView searchIcon = (ImageView) searchView.findViewById(org.litepal.R.id.search_mag_icon);
        // The magnifier icon is forced to a 15dp square, centered, with a 15dp left margin and a
        // 5px right margin (raw pixels, not dp).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtil.dp2px(mContext, 15), SizeUtil.dp2px(mContext, 15));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = SizeUtil.dp2px(mContext, 15);
        layoutParams.rightMargin = 5;
        searchIcon.setImageResource(R.drawable.icon_search);
        searchIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        searchIcon.setLayoutParams(layoutParams);
        // Keeps the field expanded rather than collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        LinearLayout edit_frame = (LinearLayout) searchView.findViewById(org.litepal.R.id.search_edit_frame);
        // Zeroes the edit frame's side margins so the spacing comes only from the icon's own
        // margins.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) edit_frame.getLayoutParams();
        param.leftMargin = 0;
        param.rightMargin = 0;
        edit_frame.setLayoutParams(param);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; a destination is
                // chosen only by tapping a suggestion.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any non-empty text swaps the history list for the suggestion list and asks the
                // shared InputTipTask to fill mRecomandAdapter. Clearing the text swaps back and
                // drops stale suggestions.
                if (newText.length() > 0) {
                    searchListview.setVisibility(View.VISIBLE);
                    searchHistoryListview.setVisibility(View.GONE);
                    InputTipTask.getInstance(mRecomandAdapter).searchTips(getApplicationContext(), newText, city);
                } else {
                    searchListview.setVisibility(View.GONE);
                    searchHistoryListview.setVisibility(View.VISIBLE);
                    mRecomandAdapter.clear();
                }
                return false;
            }
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_action_search;
    }


}
