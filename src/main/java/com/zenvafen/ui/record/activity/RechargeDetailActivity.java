/*
 * Shows the detail of one recharge entry. On start it reads the order number from the launching
 * intent, shows a loading view over the content and asks the presenter for the trade detail with
 * type 2. The presenter answers through showTradeDetail, which fills the four text fields, or
 * through showError. Both failure paths put up an error view whose click shows loading again and
 * repeats the same request with the stored order number and type.
 */
package com.zenvafen.ui.record.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.TradeDetail;
import com.zenvafen.contract.RecordDetailContract;
import com.zenvafen.presenter.RecordDetailPresenter;
import com.zenvafen.widget.load.LoadViewHelper;

import java.text.DecimalFormat;

public class RechargeDetailActivity extends BaseActivity<RecordDetailPresenter> implements RecordDetailContract.View {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_desc)
    TextView tvOrderDesc;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    private LoadViewHelper helper;
    private String orderNo = "";
    /**
     * Request type sent with every fetch; 2 matches the row type that opens this screen from the
     * trading record list.
     */
    private int type = 2;
    /**
     * Formats with at least one integer digit and exactly two decimals: an amount of 1234 divided
     * by 100 becomes "12.34", and 5 becomes "0.05".
     */
    DecimalFormat decimalFormat = new DecimalFormat("######0.00");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_detail;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new RecordDetailPresenter();
    }

    @Override
    protected void initEventAndData() {
        // Loading, error and restore states are drawn over llContent, so it must already be bound
        // when this runs.
        helper = new LoadViewHelper(llContent);
        helper.showLoading();
        // Replaces the empty default; if the intent has no such extra this is null and is still
        // sent as is.
        orderNo = getIntent().getStringExtra("orderNo");
        mPresenter.getTradeDetail(orderNo, type);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTradeDetail(TradeDetail tradeDetail) {
        // A null result is treated like a failure and gets the same retry view as showError.
        if (tradeDetail != null) {
            helper.restore();
            // The amount is divided by 100 and given a plus sign, so 2500 shows as "+25.00".
            tvPrice.setText("+" + decimalFormat.format(tradeDetail.getAMOUNT() / 100f));
            tvOrderDesc.setText(tradeDetail.getDESC());
            tvOrder.setText(tradeDetail.getTRADE_NO());
            tvTime.setText(tradeDetail.getCREATE_TIME());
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
