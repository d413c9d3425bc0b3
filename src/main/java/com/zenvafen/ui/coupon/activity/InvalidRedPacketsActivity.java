/*
 * Lists the user's invalid coupons in a pull-to-refresh RecyclerView. The presenter is asked for
 * the list with myCoupList(1) on every resume, on pull-down and from the retry taps in the empty
 * and error views. It reports back through showLoading/hideLoading, showMyCoupList or showError.
 * LoadViewHelper wraps the swipe layout to swap in empty or error views, and restore() brings the
 * list back before new data is shown.
 */
package com.zenvafen.ui.coupon.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.RedPackets;
import com.zenvafen.contract.RedPacketsContract;
import com.zenvafen.presenter.RedPackgetsPresenter;
import com.zenvafen.ui.coupon.adapter.InvalidRedPacketsAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 失效优惠券
 */
public class InvalidRedPacketsActivity extends BaseActivity<RedPackgetsPresenter> implements RedPacketsContract.View {
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InvalidRedPacketsAdapter adapter;
    /**
     * Each non-empty result replaces this list wholesale, and the adapter receives the same list.
     */
    private List<RedPackets> redPacketsList =new ArrayList<>();
    private LoadViewHelper helper;
    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initEventAndData() {
        myToolBar.setTitle("失效券");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Must exist before showError or showMyCoupList runs, since both use it.
        helper = new LoadViewHelper(swipeRefreshLayout);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new InvalidRedPacketsAdapter();
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is enabled only while the first attached child's top is at or below the
        // list's top edge, so a downward swipe mid-list scrolls instead of refreshing: a top of
        // -40 disables it, a top of 0 enables it.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstChildIndex = 0;
                int firstChildTop;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    firstChildTop = recyclerView.getChildAt(firstChildIndex).getTop();
                } else {
                    // With no children attached, the top counts as 0, so refresh stays enabled on
                    // an empty list.
                    firstChildTop = 0;
                }
                swipeRefreshLayout.setEnabled(firstChildTop >= 0);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.myCoupList(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, not only when it is created.
        mPresenter.myCoupList(1);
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
        mPresenter = new RedPackgetsPresenter();
    }

    @Override
    public void showError(String errorMsg) {
        // The base error handling runs first, then the content is replaced by an error view whose
        // tap shows loading and retries.
        super.showError(errorMsg);
        helper.showError(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.showLoading();
                mPresenter.myCoupList(1);
            }
        });
    }

    @Override
    public void showMyCoupList(List<RedPackets> data) {
        // Restoring before the empty check means a successful load after an error or empty view
        // brings the list back.
        helper.restore();
        // A null or empty result shows the empty view and leaves the previous list and adapter
        // data untouched.
        if( data== null || data.size() <= 0){
            helper.showEmpty("暂无失效券", R.drawable.ic_empty_coupon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.showLoading();
                    mPresenter.myCoupList(1);
                }
            });
            return;
        }
        redPacketsList = data;
        adapter.setNewData(redPacketsList);
    }
}
