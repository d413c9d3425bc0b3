/*
 * Lists the user's parking coupons with pull-to-refresh, and tapping an item opens
 * MyParkingContentActivity with that coupon as the "coupon" extra. Loads are requested from the
 * presenter on every resume, on pull-down and on retry taps, and results return through
 * showCouponParking or showError. LoadViewHelper overlays empty and error states on the swipe
 * layout.
 */
package com.zenvafen.ui.coupon.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.CouponParking;
import com.zenvafen.contract.CouponParkingContract;
import com.zenvafen.presenter.CouponParkingPresenter;
import com.zenvafen.ui.coupon.adapter.MyCouponAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MyParkingListActivity extends BaseActivity<CouponParkingPresenter> implements CouponParkingContract.View {
    @BindView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyCouponAdapter adapter;
    private LoadViewHelper helper;
    /**
     * Holds the same list the adapter shows, so a click position indexes the right coupon; it
     * stays empty until the first result arrives.
     */
    private List<CouponParking> parkLists =new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected void initEventAndData() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // No scroll listener toggles this later, so refresh stays enabled throughout.
        swipeRefreshLayout.setEnabled(true);
        helper = new LoadViewHelper(swipeRefreshLayout);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new MyCouponAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks before any data has arrived are ignored.
                if(parkLists!=null&&parkLists.size()>0) {
                    Intent intent = new Intent(mContext, MyParkingContentActivity.class);
                    // The coupon goes in as a Parcelable, matching the
                    // getParcelableExtra("coupon") read on the detail screen.
                    intent.putExtra("coupon",parkLists.get(position));
                    startActivity(intent);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCouponParking();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including when the user comes back from the detail screen.
        mPresenter.getCouponParking();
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
        mPresenter = new CouponParkingPresenter();
    }

    @Override
    public void showCouponParking(List<CouponParking> result) {
        helper.restore();
        // A null or empty result shows the empty view with a retry and keeps the old parkLists.
        if( result== null || result.size() <= 0){
            helper.showEmpty("您还没有停车券", R.drawable.ic_empty_parkingcoupon, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.showLoading();
                    mPresenter.getCouponParking();
                }
            });
            return;
        }
        parkLists = result;
        adapter.setNewData(result);
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // The error view's retry shows loading and sends the same request again.
        helper.showError(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.showLoading();
                mPresenter.getCouponParking();
            }
        });
    }
}
