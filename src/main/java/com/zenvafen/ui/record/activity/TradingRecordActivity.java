/*
 * Lists the user's trades grouped by day in an expandable list, with pull-to-refresh and paged
 * loading. Opening the screen shows a loading view and first requests per-day totals.
 * showMyTradeSum stores those totals and starts a refresh, which asks for page 1 of ten trades.
 * Each page arrives in showMyTrade, which groups the trades by formatted date, copies the stored
 * totals onto each group and adds to or merges with the groups already shown. mNextRequestPage is
 * shared by these paths: it is 1 before a first page, goes up only when a page arrives, and
 * decides both refresh-versus-append and how errors are shown.
 */
package com.zenvafen.ui.record.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.Record;
import com.zenvafen.bean.RecordHead;
import com.zenvafen.contract.TradingRecordContract;
import com.zenvafen.presenter.TradingRecordPresenter;
import com.zenvafen.ui.record.adapter.RecordListAdapter;
import com.zenvafen.utils.DateUtil;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TradingRecordActivity extends BaseActivity<TradingRecordPresenter> implements TradingRecordContract.View {

    /**
     * Page length to request; a page shorter than this ends paging.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.ecpandable)
    ExpandableListView expandableListView;
    @BindView(R.id.tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecordListAdapter adapter;

    /**
     * Per-day totals from the last showMyTradeSum, matched to groups by date string; it stays
     * empty until that answer arrives.
     */
    List<RecordHead> recordHeadList = new ArrayList<>();
    private LoadViewHelper helper;
    /**
     * Page to request next; showMyTrade treats a value of 1 as a refresh.
     */
    private int mNextRequestPage = 1;
    /**
     * Groups shown in the list; it is only ever cleared and filled in place, never reassigned.
     */
    private List<RecordHead> groupDateList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        myToolBar.setTitleText("交易记录");
        helper = new LoadViewHelper(refreshLayout);
        adapter = new RecordListAdapter(mContext, groupDateList);
        expandableListView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more requests whatever page comes next, which is 2 right after page 1
                // arrives.
                mPresenter.getMyTrade(mNextRequestPage, PAGE_SIZE);
            }
        });
        helper.showLoading();
        // Totals come first; page 1 is requested only once they arrive, through showMyTradeSum.
        mPresenter.getMyTradeSum();
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Record record = groupDateList.get(groupPosition).getRecordList().get(childPosition);
                Intent intent = new Intent();
                if (record.getType() == 1) {
                    intent.setClass(mContext, RecordDetailActivity.class);
                    intent.putExtra("orderNo", record.getOrderNo());
                    startActivity(intent);
                } else if (record.getType() == 2) {
                    intent.setClass(mContext, RechargeDetailActivity.class);
                    intent.putExtra("orderNo", record.getOrderNo());
                    startActivity(intent);
                }
                // Rows whose type is neither 1 nor 2 open nothing, and returning false leaves the
                // click unconsumed.
                return false;
            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Stores the state the group is about to take: this listener runs before the
                // list's own toggle, and returning false lets that toggle happen.
                groupDateList.get(groupPosition).setmExpand(!parent.isGroupExpanded(groupPosition));
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    private void refresh() {
        // Resetting to 1 makes the next showMyTrade replace the groups instead of appending to
        // them.
        mNextRequestPage = 1;
        // Load more stays off while page 1 is in flight, and the no-more-data flag from an earlier
        // end of list is cleared so paging can start again.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setNoMoreData(false);
        mPresenter.getMyTrade(mNextRequestPage, PAGE_SIZE);
    }

    @Override
    public void showMyTrade(List<Record> data) {
        // Read before the increment: a page-1 answer replaces the content and later pages append.
        // The first answer sees 1 and leaves 2 for load more.
        boolean isRefresh = mNextRequestPage == 1;
        mNextRequestPage++;
        if (isRefresh) {
            // An empty first page shows the empty view. The counter has already become 2, so its
            // click goes through refresh to reset it.
            if (data.size() <= 0) {
                helper.showEmpty("暂无交易记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        helper.showLoading();
                        refresh();
                    }
                });
                refreshLayout.finishRefresh(true);
                return;
            }
            // Old groups are cleared only when a non-empty first page arrives.
            groupDateList.clear();
        }
        // Collects distinct formatted dates in first-seen order. Trades dated A, A, B give [A, B],
        // then two groups holding two trades and one trade.
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String formattedDate = DateUtil.formatDate(data.get(i).getDate());
            if (!dates.contains(formattedDate)) {
                dates.add(formattedDate);
            }
        }

        for (String date : dates) {
            RecordHead recordHead = new RecordHead();
            for (int i = 0; i < data.size(); i++) {
                if (date.equals(DateUtil.formatDate(data.get(i).getDate()))) {
                    recordHead.getRecordList().add(data.get(i));
                }
            }

            // Totals are copied from the stored per-day entry whose getDate equals this date
            // string; with no match the group keeps whatever RecordHead starts with.
            for (int i = 0; i < recordHeadList.size(); i++) {
                if (date.equals(recordHeadList.get(i).getDate())) {
                    recordHead.setRecharge(recordHeadList.get(i).getRecharge());
                    recordHead.setConsume(recordHeadList.get(i).getConsume());
                    recordHead.setMonth(recordHeadList.get(i).getMonth());
                    recordHead.setYears(recordHeadList.get(i).getYears());

                }
            }
            // A day that continues from the previous page is merged into its existing group;
            // whether two groups match is decided by RecordHead's equals.
            if (groupDateList.contains(recordHead)) {
                int index = groupDateList.indexOf(recordHead);
                groupDateList.get(index).getRecordList().addAll(recordHead.getRecordList());
            } else {
                groupDateList.add(recordHead);
            }
        }

        adapter.notifyDataSetChanged();
        // After the data change, groups whose stored flag is set are expanded again so that open
        // days stay open.
        for (int i = 0; i < adapter.getRecordHeadList().size(); i++) {
            if (adapter.getRecordHeadList().get(i).ismExpand()) {
                expandableListView.expandGroup(i);
            }
        }
        //加载完成
        refreshLayout.finishRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // A short page, such as 7 of 10, marks the end and stops further load more; a full page
        // allows another request.
        if (data.size() < PAGE_SIZE) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore(true);
        }
        helper.restore();
    }

    @Override
    public void showMyTradeSum(List<RecordHead> recordHeads) {
        // Every later page uses these stored totals, and pull-to-refresh reuses them without
        // asking again.
        this.recordHeadList = recordHeads;
        refresh();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The counter is not advanced on failure, so the next load more asks for the same page
        // again.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        showToast(msg);
        // Only a page-1 failure replaces the content with the error view. A failed later page only
        // shows a toast, so rows already loaded stay visible. Its retry fetches the totals again,
        // which then reload page 1, as on opening.
        if (mNextRequestPage == 1) {
            helper.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.showLoading();
                    mPresenter.getMyTradeSum();
                }
            });
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new TradingRecordPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trading_record;
    }
}
