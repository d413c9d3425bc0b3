/*
 * Lists the user's own nodes in a pull-to-refresh RecyclerView fed by MainPilePresenter.getMyNode.
 * A result arrives in showMyNode, which either fills the adapter or shows an empty placeholder
 * through LoadViewHelper. A failure arrives in showError, which shows an error placeholder. Both
 * placeholders offer a retry that calls getMyNode again. showLoading and hideLoading map onto the
 * swipe spinner, and tapping a row opens NodeStatisticsActivity for that node.
 */
package com.zenvafen.ui.mainpile.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.MyNode;
import com.zenvafen.contract.MainPileContract;
import com.zenvafen.presenter.MainPilePresenter;
import com.zenvafen.ui.mainpile.adapter.MainPileAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MainPileActivity extends BaseActivity<MainPilePresenter> implements MainPileContract.View {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    MyToolBar myToolBar;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the last non-empty result so the click handler can map a position to a node.
     * showMyNode replaces it together with the adapter data.
     */
    public List<MyNode> myNodeList = new ArrayList<>();
    private boolean isRefresh = true;
    private MainPileAdapter adapter;
    private LoadViewHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_pile;
    }

    @Override
    protected void initEventAndData() {
        myToolBar.setTitleText("我的电桩");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The helper is attached to the swipe layout. showMyNode and showError switch it between
        // restored, empty, error and loading states.
        helper = new LoadViewHelper(swipeRefreshLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new MainPileAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in myNodeList, not the adapter, so the two must hold
                // the same list. showMyNode sets both from the same result.
                Intent intent = new Intent(mContext, NodeStatisticsActivity.class);
                intent.putExtra("nodeName", myNodeList.get(position).getNODE_NAME());
                intent.putExtra("nodeId", myNodeList.get(position).getNODE_ID());
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getMyNode();
            }
        });
        // This first load starts as soon as the views are wired. Later loads come from a pull or a
        // placeholder retry.
        mPresenter.getMyNode();
    }

    @Override
    public void showLoading() {
        // Loading is shown with the swipe spinner, so a presenter-driven load looks the same as a
        // user pull.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MainPilePresenter();
    }

    @Override
    public void showMyNode(List<MyNode> result) {
        // Restoring first clears any earlier empty or error placeholder before the new outcome is
        // shown.
        helper.restore();
            // result must not be null. A list of size zero leads to the empty state instead of
            // clearing the adapter.
            if (result.size() > 0) {
                    myNodeList = result;
                    adapter.setNewData(result);
            } else {
                helper.showEmpty("您还没有充电桩", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry shows the helper's loading view and re-requests. The answer
                        // comes back through showMyNode or showError, which replace that view.
                        helper.showLoading();
                        mPresenter.getMyNode();
                    }
                });
            }
    }

    @Override
    public void showError(String e) {
        super.showError(e);
        // The error placeholder offers the same retry path as the empty state.
        helper.showError(e, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.showLoading();
                mPresenter.getMyNode();
            }
        });

    }
}
