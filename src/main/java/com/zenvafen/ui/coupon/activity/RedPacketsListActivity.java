/*
 * Shows the user's active red-packet coupons in a pull-to-refresh list and lets each card's rule
 * text be expanded or collapsed. The presenter is asked for page 0 on every resume, on
 * pull-to-refresh, and from the retry buttons of the error and empty views. It answers through
 * showLoading/hideLoading, showError or showMyCoupList. showMyCoupList replaces redPacketsList
 * with the received list and passes that same list to the adapter, so the click handler's position
 * lookup reads the list the adapter is showing. The toolbar's right button opens
 * InvalidRedPacketsActivity.
 */
package com.zenvafen.ui.coupon.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.RedPackets;
import com.zenvafen.contract.RedPacketsContract;
import com.zenvafen.presenter.RedPackgetsPresenter;
import com.zenvafen.ui.coupon.adapter.RedPacketsAdapter;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包卡券
 */

public class RedPacketsListActivity extends BaseActivity<RedPackgetsPresenter> implements
    RedPacketsContract.View {

  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.toolbar)
  MyToolBar myToolBar;
  private LoadViewHelper helper;
  private RedPacketsAdapter adapter;
  private List<RedPackets> redPacketsList = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.activity_coupon_list;
  }

  @Override
  protected void initEventAndData() {
    myToolBar.setTitle("红包卡券");
    swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    swipeRefreshLayout.setEnabled(true);
    // The load helper wraps the swipe layout, so error and empty placeholders can take its place
    // until restore() is called.
    helper = new LoadViewHelper(swipeRefreshLayout);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置为垂直布局，这也是默认的
    recyclerView.setLayoutManager(layoutManager);
    adapter = new RedPacketsAdapter();
    recyclerView.setAdapter(adapter);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh reloads the whole list from page 0; the spinner itself is driven by
        // showLoading and hideLoading.
        mPresenter.myCoupList(0);
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the rule row toggle the item's expanded flag; RedPacketsAdapter reads isExp
        // to rotate the arrow and switch the rule text between one line and full text, so the full
        // refresh redraws that row.
        if (view.getId() == R.id.ll_rule) {
          RedPackets redPackets = redPacketsList.get(position);
          redPackets.setExp(!redPackets.isExp());
          adapter.notifyDataSetChanged();
        }
      }
    });

    myToolBar.setRightButtonText("查看失效券");
    myToolBar.tvRightText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(mContext, InvalidRedPacketsActivity.class));
      }
    });

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching here reloads the list on first show and again on every return to this screen, for
    // example from the expired-coupon screen.
    mPresenter.myCoupList(0);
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
  public void showError(String msg) {
    super.showError(msg);
    // Retry from the error view puts the helper back into its loading state and asks for page 0
    // again.
    helper.showError(msg, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        helper.showLoading();
        mPresenter.myCoupList(0);
      }
    });
  }


  @Override
  public void showMyCoupList(List<RedPackets> value) {
    // Any earlier error or empty placeholder is removed first, so a successful reload after a
    // failure brings the list back.
    helper.restore();
    // A null or empty result shows the empty placeholder instead, and redPacketsList and the
    // adapter keep their previous data.
    if (value != null && value.size() > 0) {
      redPacketsList = value;
      adapter.setNewData(redPacketsList);
    } else {
      helper.showEmpty("您还没有红包券", R.drawable.ic_empty_coupon, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          helper.showLoading();
          mPresenter.myCoupList(0);
        }
      });
    }
  }

  /**
   * Inflates the footer against the RecyclerView's parent without attaching it, so it gets layout
   * params from that parent while staying detached.
   */
  private View getFooterView(View.OnClickListener onClickListener) {
    View view = getLayoutInflater().inflate(R.layout.red_packets_footer,
        (ViewGroup) recyclerView.getParent(), false);
    view.setOnClickListener(onClickListener);
    return view;
  }
}
