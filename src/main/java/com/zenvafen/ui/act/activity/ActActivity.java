/*
 * Shows a pull-to-refresh list of activities that the presenter fetches, and opens a web page for
 * an entry when it is tapped. The list is fetched once at startup, again on each pull-to-refresh
 * and again from the retry tap on the empty view. Results arrive through showActivityList or
 * showError, and the loading state is shown through the refresh spinner. Every result posts a
 * string event on the default EventBus.
 */
package com.zenvafen.ui.act.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.Activities;
import com.zenvafen.contract.ActContract;
import com.zenvafen.presenter.ActPresenter;
import com.zenvafen.ui.act.adapter.ActAdapter;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActActivity extends BaseActivity<ActPresenter> implements ActContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ActAdapter adapter;

    private LoadViewHelper helper;

    @Override
    protected void initEventAndData()
    {
        myToolBar.setTitleText("活动");

        // The helper wraps the refresh layout so it can lay an empty or loading view over it;
        // restore() in showActivityList removes that view again.
        helper = new LoadViewHelper(swipeRefreshLayout);

        // 设置刷新Loading
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        //布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        //适配器
        adapter = new ActAdapter();
        recyclerview.setAdapter(adapter);
        // The first fetch is sent before the refresh listener is set; its result comes back
        // through showActivityList or showError.
        mPresenter.getActivityList();
        // 刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                mPresenter.getActivityList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The id comes from the adapter's current data at the tapped position, cast to
                // Activities, so it always matches the row that was shown.
                intent.putExtra("newsId",((Activities)adapter.getData().get(position)).getNEWS_ID());
                intent.putExtra("title","活动详情");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void createPresenter()
    {
        mPresenter = new ActPresenter();
    }

    @Override
    public void showLoading() {
        // The first load and pull-to-refresh share this spinner.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showActivityList(List<Activities> list)
    {
        // Restore comes first so that an empty view left from an earlier fetch does not cover a
        // fresh non-empty list.
        helper.restore();
        // Posted on every result, empty or not, before the list is checked; any subscriber to this
        // String receives it.
        EventBus.getDefault().post("cleanAct");
        // Null and zero-size lists both lead to the empty view, and the adapter keeps whatever
        // data it held before.
        if (list != null && list.size() > 0)
        {
            adapter.setNewData(list);
        }
        else
        {
            helper.showEmpty("暂无活动", new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The retry tap puts the helper's loading view up and fetches again, and the
                    // next result restores the list.
                    helper.showLoading();
                    mPresenter.getActivityList();
                }
            });
        }
    }

    @Override
    public void showError(String msg)
    {
        // After the base error handling the user sees the same empty view with retry as for an
        // empty result.
        super.showError(msg);
        helper.showEmpty("暂无活动", new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                helper.showLoading();
                mPresenter.getActivityList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }
}
