/*
 * Shows a list of hot nodes in a pull-to-refresh RecyclerView backed by HotNodePresenter.
 * initEventAndData sets up the toolbar, list, adapter and tap handler, then asks the presenter for
 * data. The presenter answers through showQueryPoleEfficiency or showError, and both stop the
 * swipe spinner and the base loading state. Tapping a row opens NodeStatisticsActivity with that
 * row's node name and id as extras.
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
import com.zenvafen.bean.HotNode;
import com.zenvafen.contract.HotNodeContract;
import com.zenvafen.presenter.HotNodePresenter;
import com.zenvafen.ui.mainpile.adapter.HotNodeAdapter;
import com.zenvafen.utils.SizeUtil;
import com.zenvafen.widget.GridSpacingItemDecoration;
import com.zenvafen.widget.MyToolBar;

import java.util.List;

public class HotNodeActivity extends BaseActivity<HotNodePresenter> implements  HotNodeContract.View{


    @BindView(R.id.toolbar)
    MyToolBar toolbar;
    @BindView(R.id.rv_hot_node)
    RecyclerView rvHotNode;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private HotNodeAdapter mAdapter;

    @Override
    protected void createPresenter() {
        // initEventAndData uses mPresenter straight away, so it relies on this having run first.
        mPresenter = new HotNodePresenter();
    }

    @Override
    protected void initEventAndData() {
        toolbar.setTitle("热门站点");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        rvHotNode.setLayoutManager(new LinearLayoutManager(mContext));
        // Uses one span with 10 dp of spacing, converted to pixels for the current screen density.
        rvHotNode.addItemDecoration(new GridSpacingItemDecoration(1, SizeUtil.dp2px(mContext, 10), false));

        mAdapter = new HotNodeAdapter();
        rvHotNode.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check turns a tap into a no-op when the adapter has no item at that
                // position.
                HotNode hotNode = mAdapter.getItem(position);
                if(null!=hotNode){
                    Intent intent = new Intent(mContext, NodeStatisticsActivity.class);
                    // The extra keys "nodeName" and "nodeId" are what the statistics screen reads
                    // back. MainPileActivity sends the same keys.
                    intent.putExtra("nodeName", hotNode.getNODE_NAME());
                    intent.putExtra("nodeId", hotNode.getNODE_ID());
                    startActivity(intent);
                }
            }
        });

        mPresenter.getQueryPoleEfficiency();
        // A pull repeats the same query. The spinner it starts is stopped in
        // showQueryPoleEfficiency or showError.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getQueryPoleEfficiency();
            }
        });

        showLoading();
        mPresenter.getQueryPoleEfficiency();

    }

    @Override
    public void showQueryPoleEfficiency(List<HotNode> hotNodes) {
        // Both indicators are cleared because the request may have come from the initial load or
        // from a pull.
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(hotNodes);
    }

    @Override
    public void showError(String e) {
        // After the base class handles the message, both spinners are stopped so the user can pull
        // again.
        super.showError(e);
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_node;
    }

}
