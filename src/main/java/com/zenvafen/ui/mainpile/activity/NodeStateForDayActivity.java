/*
 * Shows one node's daily state history for a year and month taken from the launching intent. The
 * list is a pull-to-refresh RecyclerView fed by NodeStateHistoryPresenter. getHistory(nodeId,
 * year, month) is issued on start, on a pull and on a placeholder retry. Results arrive in
 * showHistory and failures in showError, and each switches the LoadViewHelper state. showLoading
 * and hideLoading drive the swipe spinner.
 */
package com.zenvafen.ui.mainpile.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.NodeStateHistory;
import com.zenvafen.contract.NodeStateHistoryContract;
import com.zenvafen.presenter.NodeStateHistoryPresenter;
import com.zenvafen.ui.mainpile.adapter.NodeStateHistoryAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NodeStateForDayActivity extends BaseActivity<NodeStateHistoryPresenter> implements NodeStateHistoryContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar)
    MyToolBar myToolBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LoadViewHelper helper;
    private List<NodeStateHistory> historyList = new ArrayList<>();
    private NodeStateHistoryAdapter adapter;
    private boolean isRefresh = true;

    /**
     * Comes from the "nodeId" int extra and stays fixed for the life of the screen. Every request
     * uses it.
     */
    private int nodeId;
    private String year = "";//	年度
    private String month = "";//	月度

    @Override
    protected void initEventAndData() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // If the "nodeName" extra is missing, string concatenation turns it into the text "null"
        // in front of the suffix.
        myToolBar.setTitleText(getIntent().getStringExtra("nodeName") + "日统计");
        // The extra must be stored as an int. If it is absent or of another type, the default -1
        // is used and passed to the presenter as is.
        nodeId = getIntent().getIntExtra("nodeId", -1);
        // year and month are overwritten by the extras, so they are null when the caller did not
        // supply them.
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");

        helper = new LoadViewHelper(swipeRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerview.setLayoutManager(layoutManager);
        adapter = new NodeStateHistoryAdapter();
        recyclerview.setAdapter(adapter);

        // A pull repeats the query with the same three parameters read at start.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getHistory(nodeId, year, month);
            }
        });
        mPresenter.getHistory(nodeId, year, month);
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
    public int getLayoutId() {
        return R.layout.activity_nodestate_day;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NodeStateHistoryPresenter();
    }

    @Override
    public void showHistory(List<NodeStateHistory> result) {
        // Restoring first clears any earlier empty or error placeholder before the new outcome is
        // shown.
        helper.restore();
            // A null result and an empty list both lead to the empty placeholder. Only a non-empty
            // list reaches the adapter, replacing its data.
            if (result != null && result.size() > 0) {
                    adapter.setNewData(result);
            } else {
                helper.showEmpty("暂无记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry shows the loading view and re-runs the same query. showHistory
                        // or showError then replaces that view.
                        helper.showLoading();
                        mPresenter.getHistory(nodeId, year, month);
                    }
                });
            }
    }

    @Override
    public void showError(String e) {
        super.showError(e);
        // The error placeholder offers the same retry as the empty state, with the same nodeId,
        // year and month.
        helper.showError(e, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.showLoading();
                mPresenter.getHistory(nodeId, year, month);
            }
        });
    }
}
