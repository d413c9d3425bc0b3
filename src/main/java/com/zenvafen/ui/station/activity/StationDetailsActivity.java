/*
 * Shows one station's details as a list built from a NodeInfo passed in the intent: an info row,
 * an optional parking row, pole rows from the presenter and a closing row of type 5. If the passed
 * NodeInfo already has a non-empty now_time it is rendered at once; otherwise
 * StationDetailPresenter fetches it and the reply reaches showStationDetail. Both paths go through
 * setStationInfo, which starts stationDetailList and asks for poles, and showAllPoleList then
 * completes that same list, so it must follow setStationInfo. Pull-to-refresh, onRestart and the
 * error retry all refetch details by node id, and the favourite button sends its request through
 * the same presenter.
 */
package com.zenvafen.ui.station.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.NodeInfo;
import com.zenvafen.bean.StationDetail;
import com.zenvafen.contract.StationDetailContract;
import com.zenvafen.presenter.StationDetailPresenter;
import com.zenvafen.ui.h5.NearRecommendActivity;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.ui.station.adapter.StationDetailsAdapter;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.widget.MySwipeRefreshLayout;
import com.zenvafen.widget.load.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

public class StationDetailsActivity extends BaseActivity<StationDetailPresenter> implements
    StationDetailContract.View {

  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_favorite)
  ImageView ivFavorite;

  private boolean isFavorite = false;
  private NodeInfo nodeInfo = null;
  private StationDetailsAdapter stationDetailsAdapter;
  private List<StationDetail> stationDetailList;
  @BindView(R.id.mySwipeRefreshLayout)
  MySwipeRefreshLayout mySwipeRefreshLayout;
  private LoadViewHelper helper;

  @Override
  protected void initEventAndData() {
    // The helper wraps the refresh layout, so loading and error views take its place.
    helper = new LoadViewHelper(mySwipeRefreshLayout);
    nodeInfo = getIntent().getParcelableExtra("NodeInfo");
    // Without a NodeInfo nothing is loaded and initViews never runs, so the adapter, item clicks
    // and pull-to-refresh are not set up.
    if (nodeInfo != null) {
      helper.showLoading();
      initViews();
      tvTitle.setText(nodeInfo.getNode_name());
      // A NodeInfo with a non-empty now_time is shown as passed; any other one is fetched by node
      // id.
      if (EmptyUtil.isNotEmpty(nodeInfo.getNow_time()))
        setStationInfo(nodeInfo);
      else
        mPresenter.getStationDetail(nodeInfo.getNode_id());
    }
  }

  public void initViews() {
    mySwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    stationDetailsAdapter = new StationDetailsAdapter();
    recyclerview.setAdapter(stationDetailsAdapter);
    recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerview.setHasFixedSize(true);
    // With nested scrolling off, the list does not pass nested scroll events to its parent.
    recyclerview.setNestedScrollingEnabled(false);

    stationDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int
          position) {

        // Each child id opens a web page built from the station's longitude and latitude, or the
        // price screen for this node; any other id does nothing.
        switch (view.getId()) {
          case R.id.ll_cab:
            // The four web rows differ only in path and title, and startWeb opens each page in
            // NearRecommendActivity.
            startWeb("https://m.dianping.com/wuhan/ch65/d1?from=m_nav_14_aiche&longitude=" + nodeInfo.getLng() + "&latitude=" + nodeInfo.getLat()
                , "爱车");
            break;
          case R.id.ll_hotel:
            startWeb("https://m.dianping.com/wuhan/ch60/d1?from=m_nav_3_jiudian&longitude=" + nodeInfo.getLng() + "&latitude=" + nodeInfo.getLat()
                , "酒店");
            break;
          case R.id.ll_food:
            startWeb("https://m.dianping.com/wuhan/ch10/d1?from=m_nav_1_meishi&longitude=" + nodeInfo.getLng() + "&latitude=" + nodeInfo.getLat()
                , "美食");
            break;
          case R.id.ll_toilet:
            startWeb("https://m.dianping.com/wuhan/ch33971/g3063?longitude=" + nodeInfo.getLng() + "&latitude=" + nodeInfo.getLat()
                , "洗手间");
            break;
          case R.id.rl_price_info:
            Intent intent = new Intent(mContext, PriceInfoActivity.class);
            // PriceInfoActivity reads "nodeId" to load the prices for this station.
            intent.putExtra("nodeId", nodeInfo.getNode_id());
            startActivity(intent);
            break;
        }
      }
    });

    mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A pull refetches the details, which rebuild the whole list through setStationInfo and
        // showAllPoleList.
        mPresenter.getStationDetail(nodeInfo.getNode_id());
      }
    });

  }


  @Override
  protected void onRestart() {
    super.onRestart();
    // Returning to this screen shows the spinner and refetches, so changes made elsewhere, such as
    // logging in or favoriting, are reflected. Without a station there is nothing to refetch.
    if (nodeInfo != null) {
      mySwipeRefreshLayout.setRefreshing(true);
      mPresenter.getStationDetail(nodeInfo.getNode_id());
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_station_details0;
  }

  public void setStationInfo(NodeInfo items) {
    // Starting a new list each time makes a refresh replace the rows rather than add to them; the
    // pole rows are appended later in showAllPoleList.
    stationDetailList = new ArrayList<>();
    //是否收藏
    if (items.isFav() == 1) {
      isFavorite = true;
      ivFavorite.setSelected(true);
    } else {
      isFavorite = false;
      ivFavorite.setSelected(false);
    }
    // initFavorite also registers the click listener again, and each call replaces the previous
    // one.
    initFavorite();

    //站点信息展示
    StationDetail infoBean = new StationDetail();
    // Type 1 marks the info row, type 2 the parking row, and type 5 the closing row that
    // showAllPoleList appends.
    infoBean.setType(1);
    infoBean.setDiscount(items.getDiscount());
    infoBean.setDiscount_price(items.getDiscount_price());
    infoBean.setPRICE(items.getPrice());
    infoBean.setNODE_TYPE(items.getNode_type());
    infoBean.setNow_time(items.getNow_time());
    infoBean.setTitle(items.getTitle());
    infoBean.setElec_price(items.getElec_price());
    infoBean.setService_price(items.getService_price());
    stationDetailList.add(infoBean);

    //停车信息展示
    if (EmptyUtil.isNotEmpty(items.getParking_info())) {
      StationDetail parkingBean = new StationDetail();
      parkingBean.setPARKING_INFO(items.getParking_info());
      parkingBean.setType(2);
      stationDetailList.add(parkingBean);
    }
    // showAllPoleList appends to the list started here, so the pole request has to come after it
    // is built.
    mPresenter.getAllPoleList(items);
  }

  //收藏按钮
  public void initFavorite() {
    if (isFavorite) {
      ivFavorite.setSelected(true);
    } else {
      ivFavorite.setSelected(false);
    }

    ivFavorite.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A logged-out user is sent to login instead, and onRestart refetches on return so the
        // favourite state matches the new session.
        if (SPUtil.getBoolean("sp_is_login_27")) {
          if (isFavorite) {
            // 2 is sent when the station is already a favourite and 1 otherwise; the icon changes
            // only when the favorite callback reports the new state.
            mPresenter.favorite(2, nodeInfo.getNode_id());
          } else {
            mPresenter.favorite(1, nodeInfo.getNode_id());
          }
        } else {
          Intent intent = new Intent(mContext, LoginActivity.class);
          startActivity(intent);
        }
      }
    });
  }

  public void startWeb(String url, String title) {

    Intent intent = new Intent(mContext, NearRecommendActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    startActivity(intent);
  }


  @Override
  protected void createPresenter() {
    mPresenter = new StationDetailPresenter();
  }

  @Override
  public void showStationDetail(NodeInfo items) {
    if (items != null) {
      // Id and name are copied from the intent's NodeInfo onto the fetched one, while the nodeInfo
      // field keeps the original object that clicks and refreshes read.
      items.setNode_id(nodeInfo.getNode_id());
      items.setNode_name(nodeInfo.getNode_name());
      setStationInfo(items);
    }
  }

  @Override
  public void showAllPoleList(List<StationDetail> items) {
    // Stops the pull spinner started by a swipe or onRestart, whether or not poles came back.
    mySwipeRefreshLayout.setRefreshing(false);
    if (items != null) {
      helper.restore();
      stationDetailList.addAll(items);
      // The type-5 row always comes last, after the poles.
      stationDetailList.add(new StationDetail(5));
      stationDetailsAdapter.setNewData(stationDetailList);
    } else {
      //显示错误布局，点击后重新加载
      helper.showError("系统错误", new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          helper.showLoading();
          mPresenter.getStationDetail(nodeInfo.getNode_id());
        }
      });
    }
  }


  @Override
  public void favorite(boolean isFavorite, String msg) {
    // The stored flag and the icon both take the state reported back, so the next tap sends the
    // opposite request.
    this.isFavorite = isFavorite;
    ivFavorite.setSelected(isFavorite);
    showToast(msg);
  }

  @Override
  public void showError(final String msg) {
    // Besides the base handling, it shows a toast and replaces the content with an error view that
    // refetches the details when tapped.
    super.showError(msg);
    showToast(msg);
    helper.showError(msg, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        helper.showLoading();
        mPresenter.getStationDetail(nodeInfo.getNode_id());
      }
    });
  }
}
