/*
 * Lists help articles fetched through HelpPresenter and opens a tapped article in a web view.
 * initEventAndData sets the toolbar title, attaches the adapter and its click listener, and then
 * asks the presenter for data. The presenter answers through showHelpList or showError. The list
 * field holds the last data shown, so a click position maps to the right article.
 */
package com.zenvafen.ui.help.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.Info;
import com.zenvafen.contract.HelpContract;
import com.zenvafen.presenter.HelpPresenter;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.help.adapter.HelpListAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

public class HelpListActivity extends BaseActivity<HelpPresenter> implements HelpContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.myToolBar)
    MyToolBar myToolBar;
    private HelpListAdapter adapter;
    private LoadViewHelper helper;
    private List<Info> list = new ArrayList<>();

    @Override
    protected void createPresenter() {
        mPresenter = new HelpPresenter();
    }

    @Override
    protected void initEventAndData() {
        myToolBar.setTitleText("帮助");
        helper = new LoadViewHelper(recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        adapter = new HelpListAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // Looks up the article by its adapter position in list; this must be the same list
                // given to the adapter, or taps would open the wrong article.
                intent.putExtra("newsId", list.get(position).getNEWS_ID());
                startActivity(intent);
            }
        });
        // Requested last so the adapter and click listener are ready when results arrive.
        mPresenter.getHelpList();
    }


    @Override
    public void showHelpList(List<Info> list) {
        // A null result keeps the previous rows and list, while an empty list clears them.
        if (list != null) {
            this.list = list;
            adapter.setNewData(list);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Keeps the base class's error handling and also shows the message as a toast.
        super.showError(errorMsg);
        showToast(errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }
}
