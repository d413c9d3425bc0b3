/*
 * Shows a node's today and month totals plus a per-entry list from one presenter request, and
 * opens the yearly history screen. Startup sets up the list and swipe-refresh, then requests state
 * for the intent's nodeId (-1 if missing); each swipe repeats that request. The presenter answers
 * through showNodeState, which fills up to six TextViews and replaces the adapter data, or through
 * showError, which shows an empty view whose tap retries.
 */
package com.zenvafen.ui.mainpile.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.NodeState;
import com.zenvafen.contract.NodeStatisticsContract;
import com.zenvafen.presenter.NodeStatisticsPresenter;
import com.zenvafen.ui.mainpile.adapter.NodeStateAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.List;

public class NodeStatisticsActivity extends BaseActivity<NodeStatisticsPresenter> implements NodeStatisticsContract.View {
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_today_count)
    TextView tvTodayCount;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_today_waste)
    TextView tvTodayWaste;
    @BindView(R.id.tv_monet_count)
    TextView tvMonetCount;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_money_waste)
    TextView tvMoneyWaste;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private NodeStateAdapter adapter;
    private LoadViewHelper helper;
    @Override
    protected void initEventAndData() {
        myToolBar.setTitleText(getIntent().getStringExtra("nodeName") + "统计");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Wraps the list itself, so the empty placeholder covers only the list and the today and
        // month totals stay visible.
        helper = new LoadViewHelper(recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        adapter = new NodeStateAdapter();
        recyclerview.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getNodeState(getIntent().getIntExtra("nodeId", -1));
            }
        });
        // Initial load. The swipe listener above and the retry in showError send the same request.
        mPresenter.getNodeState(getIntent().getIntExtra("nodeId", -1));
    }

    /**
     * Bound by the view-binding class through a debounced click listener on tv_history.
     */
    @OnClick(R.id.tv_history)
    public void onViewClicked() {
        // Forwards the same nodeName and nodeId, so the history screen titles itself and requests
        // data for this node.
        Intent intent = new Intent(mContext, NodeStateHistoryActivity.class);
        intent.putExtra("nodeName",getIntent().getStringExtra("nodeName"));
        intent.putExtra("nodeId",getIntent().getIntExtra("nodeId", -1));
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NodeStatisticsPresenter();
    }

    @Override
    public void showNodeState(NodeState monthReport, NodeState todayReport, List<NodeState> gunReport) {
        // Clears any placeholder left by an earlier showError before new values are shown.
        helper.restore();
        // A null month or today report leaves those TextViews with their previous text.
        if (monthReport != null) {
            tvMonetCount.setText(String.valueOf(monthReport.getTIMES()));
            tvMoneyWaste.setText(String.valueOf(monthReport.getPOWER_WASTE()));
            tvMonthMoney.setText(String.valueOf(monthReport.getCOST()));
        }

        if (todayReport != null) {
            tvTodayCount.setText(String.valueOf(todayReport.getTIMES()));//今日充电次数
            tvTodayWaste.setText(String.valueOf(todayReport.getPOWER_WASTE()));//今日用电量
            tvTodayMoney.setText(String.valueOf(todayReport.getCOST()));//今日总电费
        }

        // Replaces the whole list with this response's entries instead of appending to it.
        adapter.setNewData(gunReport);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Shows a fixed empty-state text in place of the list. The message itself goes only to the
        // base class above.
        helper.showEmpty("暂无记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the list area to its loading view before retrying for the same node.
                helper.showLoading();
                mPresenter.getNodeState(getIntent().getIntExtra("nodeId", -1));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_station_statistics;
    }
}
