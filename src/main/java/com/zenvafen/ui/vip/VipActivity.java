/*
 * Shows the user's membership card: level name, validity date, current grade with a progress view,
 * the level table, per-level service-fee discounts, a next-month forecast and the rule text.
 * initEventAndData sets up two four-column grids and a pull-to-refresh, and both the first load
 * and every refresh issue the same presenter request. getVipInfo is the one place the answer
 * lands, and it fills every view. Both the error path and the success path stop the refresh
 * spinner, so a pull does not stay spinning.
 */
package com.zenvafen.ui.vip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.VipInfo;
import com.zenvafen.contract.UserCenterContract;
import com.zenvafen.presenter.UserCenterPresenter;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.PowerWasteProgressView;

import java.text.DecimalFormat;

/**
 * 用户会员信息界面
 */

public class VipActivity extends BaseActivity<UserCenterPresenter> implements UserCenterContract.View {

    @BindView(R.id.toolbar)
    MyToolBar myToolBar;
    @BindView(R.id.progressView)
    PowerWasteProgressView powerWasteProgressBar;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_vaild_data)
    TextView tvVaildData;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.discount_recyclerview)
    RecyclerView discountRecyclerview;
    @BindView(R.id.level_recyclerview)
    RecyclerView levelRecyclerview;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.tv_next_grade)
    TextView tvNextGrade;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Both adapters are built in initEventAndData and given the same LEVEL_LIST in getVipInfo, so
     * they must exist before any getVipInfo call.
     */
    private VipDiscountAdapter vipDiscountAdapter;
    private VipLevelAdapter vipLevelAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initEventAndData() {
        mPresenter.userCenter();

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        vipLevelAdapter = new VipLevelAdapter();
        levelRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        levelRecyclerview.setAdapter(vipLevelAdapter);

        vipDiscountAdapter = new VipDiscountAdapter();
        discountRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        discountRecyclerview.setAdapter(vipDiscountAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.userCenter();
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new UserCenterPresenter();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Stops the spinner on failure, just as getVipInfo does on success.
        swipeRefreshLayout.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void getVipInfo(VipInfo vipInfo) {
        // The spinner is stopped before the null check, so an empty answer still ends the refresh;
        // an empty vipInfo leaves every view as it was.
        swipeRefreshLayout.setRefreshing(false);
        if (EmptyUtil.isNotEmpty(vipInfo)) {
            tvLevel.setText(vipInfo.getLEVEL_NAME());
            tvVaildData.setText(String.format(getResources().getString(R.string.vaild_data), vipInfo.getVAILD_DATE()));
            tvGrade.setText(vipInfo.getMY_GRADE());
            powerWasteProgressBar.setValue(vipInfo.getMY_GRADE());
            vipLevelAdapter.setNewData(vipInfo.getLEVEL_LIST());
            // Both grids read the same list: one shows each level's grade threshold, the other its
            // discount.
            vipDiscountAdapter.setNewData(vipInfo.getLEVEL_LIST());

            //判断下月的等级
            double grade = Double.parseDouble(vipInfo.getMY_GRADE());
            // MY_GRADE is parsed as a numeric string just above, and a non-numeric value throws
            // NumberFormatException there. Gaps print with two decimals and no forced integer
            // digit, so 0.5 prints as .50.
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            // The bands are half-open: below 50, [50,500), [500,1000), [1000,1500) and 1500 up,
            // and each band but the top shows the gap to the next threshold. Example: grade 320.5
            // falls in the second band and shows 500.0 - 320.5 = 179.50.
            if (grade < 50) {

                tvNextLevel.setText("下月预计成为普通用户");
                tvNextGrade.setText("距铜牌会员还差" + decimalFormat.format(50.0 - grade) + "度电");
            } else if (grade >= 50 && grade < 500) {
                tvNextLevel.setText("下月预计成为铜牌会员");
                tvNextGrade.setText("距银牌会员还差" + decimalFormat.format(500.0 - grade) + "度电");
            } else if (grade >= 500 && grade < 1000) {
                tvNextLevel.setText("下月预计成为银牌会员");
                tvNextGrade.setText("距金牌会员还差" + decimalFormat.format(1000.0 - grade) + "度电");
            } else if (grade >= 1000 && grade < 1500) {
                tvNextLevel.setText("下月预计成为金牌会员");
                tvNextGrade.setText("距钻石会员还差" + decimalFormat.format(1500.0 - grade) + "度电");
            } else if (grade >= 1500) {
                tvNextLevel.setText("下月预计成为钻石会员");
                tvNextGrade.setText("请继续保持");
            }

            // A rule from the server wins; an empty one falls back to the bundled vip_rule string.
            if (EmptyUtil.isNotEmpty(vipInfo.getRULE())) {
                tvRule.setText(vipInfo.getRULE());
            } else {
                tvRule.setText(getResources().getString(R.string.vip_rule));
            }
        }
    }
}
