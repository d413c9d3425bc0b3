/*
 * Shows the detail of one charging order. On start it reads the order number from the intent,
 * shows a loading view over the scroll view, sets up a list for the per-period charging rows and
 * requests the detail with type 1. showTradeDetail fills the node name, cost, description, energy,
 * duration and order number. It reveals the discount and stop-reason rows only when their data is
 * present and hands the period list to the adapter. A null result or showError leads to an error
 * view whose click repeats the request.
 */
package com.zenvafen.ui.record.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.TradeDetail;
import com.zenvafen.contract.RecordDetailContract;
import com.zenvafen.presenter.RecordDetailPresenter;
import com.zenvafen.ui.record.adapter.PeriodAdapter;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.widget.load.LoadViewHelper;

import java.text.DecimalFormat;

public class RecordDetailActivity extends BaseActivity<RecordDetailPresenter> implements RecordDetailContract.View {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_node_name)
    TextView tvNodeName;
    @BindView(R.id.tv_original_cost)
    TextView tvOriginalCost;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_actual_payment)
    TextView tvActualPayment;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_power_waste)
    TextView tvPowerWaste;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_stop_reason)
    TextView tvStopReason;
    @BindView(R.id.tv_random_reduce)
    TextView tvRandomReduce;
    @BindView(R.id.rl_reason)
    RelativeLayout rlReason;
    @BindView(R.id.rl_discount)
    RelativeLayout rlDiscount;
    @BindView(R.id.rl_red_package)
    RelativeLayout rlRedPackage;
    @BindView(R.id.rl_random_reduce)
    RelativeLayout rlRandomReduce;
    private LoadViewHelper helper;
    @BindView(R.id.period_recycler)
    RecyclerView periodRecycler;

    private PeriodAdapter adapter;

    private String orderNo = "";
    /**
     * Request type for every fetch; 1 matches the row type that opens this screen from the trading
     * record list.
     */
    private int type = 1;
    DecimalFormat decimalFormat = new DecimalFormat("######0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new RecordDetailPresenter();
    }

    @Override
    protected void initEventAndData() {
        helper = new LoadViewHelper(scrollView);
        helper.showLoading();
        orderNo = getIntent().getStringExtra("orderNo");
        // The adapter must exist before the request goes out, since showTradeDetail passes the
        // period list to it.
        initRecycleView();
        mPresenter.getTradeDetail(orderNo, type);
    }

    public void initRecycleView() {
        // Fixed size tells RecyclerView that changes in the adapter's content do not change the
        // size of the list view itself.
        periodRecycler.setHasFixedSize(true);
        periodRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PeriodAdapter();
        periodRecycler.setAdapter(adapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTradeDetail(TradeDetail data) {
        if (data != null) {
            helper.restore();
            tvNodeName.setText(data.getNODE_NAME());
            // Paid cost is shown as negative with two decimals, so 1850 becomes "-18.50".
            tvCost.setText("-" + decimalFormat.format(data.getPayCost() / 100f));
            // The node name is directly followed by the node index and a fixed suffix, with no
            // separator between them.
            tvOrderDesc.setText(data.getNODE_NAME() + data.getNODE_INDEX() + "号枪");
            // The discount block appears if either a coupon or a random reduction is above zero,
            // and each inner row is shown only for its own positive amount. Rows are only ever
            // switched to visible here, so their starting visibility comes from the layout.
            if (data.getCoupAmount() > 0 || data.getRED_MONEY() > 0) {
                rlDiscount.setVisibility(View.VISIBLE);
                if (data.getCoupAmount() > 0) {
                    rlRedPackage.setVisibility(View.VISIBLE);
                    tvDiscount.setText("-" + decimalFormat.format(data.getCoupAmount() / 100f));
                }
                if (data.getRED_MONEY() > 0) {
                    rlRandomReduce.setVisibility(View.VISIBLE);
                    tvRandomReduce.setText("-" + decimalFormat.format(data.getRED_MONEY() / 100f));
                }
                // Actual payment and original cost are written only inside this block, so without
                // a discount they keep the layout's text. With a cost of 2000 and a pay cost of
                // 1850 they show "20.00" and "18.50".
                tvActualPayment.setText(decimalFormat.format(data.getPayCost() / 100f));
                tvOriginalCost.setText(decimalFormat.format(data.getCOST() / 100f));
            }
            // The stop-reason row is shown only for a reason that EmptyUtil judges non-empty.
            if (EmptyUtil.isNotEmpty(data.getREASON())) {
                rlReason.setVisibility(View.VISIBLE);
                tvStopReason.setText(data.getREASON());
            }
            // The period list is made visible only when the detail carries at least one period
            // row.
            if (data.getChargingDetail().size() > 0) {
                periodRecycler.setVisibility(View.VISIBLE);
            }
            // Energy and duration are printed as received, each followed by a fixed unit suffix.
            tvPowerWaste.setText(data.getPOWER_WASTE() + "度");
            tvDuration.setText(data.getDURATION() + "分钟");
            tvOrderNo.setText(data.getORDER_NO());
            // Replaces the adapter's rows with this order's period rows.
            adapter.setNewData(data.getChargingDetail());

        } else {
            helper.showError("系统错误", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    helper.showLoading();
                    mPresenter.getTradeDetail(orderNo, type);
                }
            });
        }

    }

    @Override
    public void showError(String msg) {
        helper.showError(msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.showLoading();
                mPresenter.getTradeDetail(orderNo, type);
            }
        });
    }
}
