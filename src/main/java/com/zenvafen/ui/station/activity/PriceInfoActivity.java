/*
 * Shows a station's time-interval price list. initEventAndData builds the list, shows a loading
 * view and asks ElecPricePresenter for the prices of the node id passed in the intent, and the
 * answer comes back to showPriceList or showError. Both callbacks restore the content, and only a
 * non-empty list replaces the adapter's data.
 */
package com.zenvafen.ui.station.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.PRICEARRBean;
import com.zenvafen.contract.ElecPriceContract;
import com.zenvafen.presenter.ElecPricePresenter;
import com.zenvafen.ui.station.adapter.TimeIntervalPriceAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PriceInfoActivity extends BaseActivity<ElecPricePresenter> implements ElecPriceContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    private List<PRICEARRBean> pricearrBeanList = new ArrayList<>();
    private LoadViewHelper helper;
    private TimeIntervalPriceAdapter adapter;

    @Override
    protected void initEventAndData() {

        myToolBar.setTitleText("价格详情");
        // This must run before showLoading because it is what creates helper.
        initRecycleView();

        helper.showLoading();
        // -1 is used when the caller passed no nodeId; StationDetailsActivity passes one from its
        // price row.
        mPresenter.getPriceList(getIntent().getIntExtra("nodeId", -1));
    }

    public void initRecycleView() {

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TimeIntervalPriceAdapter();
        recyclerview.setAdapter(adapter);
        // The helper wraps the list, so its loading view stands in for the list until restore is
        // called.
        helper = new LoadViewHelper(recyclerview);
    }
    @Override
    public void showPriceList(List<PRICEARRBean> arrayList) {
        helper.restore();
        // A null or empty result leaves whatever the adapter already shows.
        if (arrayList!=null&&arrayList.size()>0){
            adapter.setNewData(arrayList);
        }
    }

    @Override
    public void showError(String msg) {
        helper.restore();
        showToast(msg);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ElecPricePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

}
