/*
 * Wallet top-up screen: the user picks an amount from a two-column grid and a payment method from
 * a list, then confirms. Confirming requests a prepay order and hands it to the Alipay, WeChat or
 * UnionPay SDK. Amounts come from the local LitePal store when it has rows, otherwise from the
 * presenter via showRechargeList; payment methods come from the presenter via showPayList.
 * onViewClicked records the chosen method in prepayType before asking for the prepay, and
 * showPrepay dispatches on that value. Alipay results return through the handler and UnionPay
 * results through onActivityResult; WeChat results are not handled in this class.
 */
package com.zenvafen.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.bean.PayMethod;
import com.zenvafen.bean.PayResult;
import com.zenvafen.bean.PayType;
import com.zenvafen.bean.ReChargeBean;
import com.zenvafen.contract.RechargeContract;
import com.zenvafen.presenter.RechargePresenter;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.wallet.adapter.PayListAdapter;
import com.zenvafen.ui.wallet.adapter.PriceGridViewAdapter;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.utils.SizeUtil;
import com.zenvafen.widget.GridSpacingItemDecoration;
import com.zenvafen.widget.MyToolBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.crud.callback.FindMultiCallback;

/**
 * 充值页面
 */

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeContract.View {
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pay_list)
    RecyclerView payRecv;
    @BindView(R.id.toolbar)
    MyToolBar myToolBar;
    @BindView(R.id.tv_recharge_deal)
    TextView tvRechargeDeal;

    private PriceGridViewAdapter adapter;
    /**
     * Starts empty and is replaced wholesale by the cached or fetched list; the grid adapter is
     * given the same list instance.
     */
    private List<ReChargeBean> reList = new ArrayList<>();
    private PayListAdapter payListAdapter;
    /** The pay type the latest prepay was requested for. */
    private int prepayType;
    /**
     * Created with no app id in initEventAndData and then registered twice: once with a fixed id
     * before the install check, and once with the server's appid just before sending.
     */
    IWXAPI msgApi;
    /**
     * One request object is reused for every WeChat payment, and showPrepay overwrites all its
     * fields each time.
     */
    PayReq req;

    /**
     * Tags messages that carry an Alipay result map from the worker thread to handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast(getResources().getString(R.string.pay_success));
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showToast(getResources().getString(R.string.pay_cancel));
                    } else {
                        showToast(getResources().getString(R.string.pay_fail));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initEventAndData() {
        myToolBar.setTitleText("钱包充值");

        // Both must exist before confirm is clicked, since onViewClicked and showPrepay use them
        // without null checks.
        req = new PayReq();
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // The grid and list adapters are created before any data call, because the LitePal
        // callback and the presenter callbacks write straight into them.
        initPriceRecv();
        initPayRecv();
        mPresenter.getPayList();
        // An empty local table triggers a server fetch. Otherwise the cached rows are shown and no
        // request is made, so cached amounts are not refreshed here.
        LitePal.findAllAsync(ReChargeBean.class).listen(new FindMultiCallback<ReChargeBean>() {
            @Override
            public void onFinish(List<ReChargeBean> list) {
                if (list.size() <= 0) {
                    mPresenter.getRechargeList();
                } else {
                    reList = list;
                    adapter.setNewData(reList);

                }
            }
        });
        // Builds the agreement text with a clickable, recolored sub-range.
        SpannableStringBuilder style = new SpannableStringBuilder();

//设置文字
        style.append(getResources().getString(R.string.recharge_deal));

//设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the agreement page in WebViewActivity using a fixed newsId.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("newsId", 181);
                startActivity(intent);
            }
        };
        // Characters 16 up to 22 (end excluded) of recharge_deal get the click and color spans. If
        // that string is edited, the range must still fall on the link text, and a string shorter
        // than 22 characters makes setSpan throw.
        style.setSpan(clickableSpan, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRechargeDeal.setText(style);
//设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.right_color));
        style.setSpan(foregroundColorSpan, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
//配置给TextView
        tvRechargeDeal.setMovementMethod(LinkMovementMethod.getInstance());
        tvRechargeDeal.setText(style);
    }

    public void initPriceRecv() {
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, SizeUtil.dp2px(mContext, 15), true);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new PriceGridViewAdapter();
        // Keeps a single selection: every item's SELECTED is cleared, only the tapped one is set
        // to 1, and the whole grid is redrawn so the old highlight goes away. Tapping the same
        // item twice leaves it selected.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ReChargeBean> data = adapter.getData();
                for (ReChargeBean reChargeBean : data) {
                    reChargeBean.setSELECTED(0);
                }
                data.get(position).setSELECTED(1);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void initPayRecv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payRecv.setLayoutManager(layoutManager);
        payRecv.setHasFixedSize(true);
        payRecv.setNestedScrollingEnabled(false);
        payListAdapter = new PayListAdapter();
        payRecv.setAdapter(payListAdapter);
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter tracks the chosen payment method; getPayType reads it at confirm.
                payListAdapter.setClickPosition(position);
                payListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new RechargePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        showToast(msg);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                if (EmptyUtil.isEmpty(adapter.rechargeId)) {
                    showToast("请先选择一个金额");
                    return;
                }
                if (payListAdapter.getPayType() == PayType.WX_PAY) {
                    msgApi.registerApp("YOUR_WECHAT_APP_ID");
                    if (!msgApi.isWXAppInstalled()) {
                        Toast toast = Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    } else if (msgApi.getWXAppSupportAPI() < 0x22000001) {
                        Toast toast = Toast.makeText(this, "当前版本不支持支付功能", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                }
                if (SPUtil.getInt("sp_user_id_27") != -1) {
                    // Captured before the request is sent, so a tap on another method while the
                    // order is pending does not change how it is paid.
                    prepayType = payListAdapter.getPayType();
                    mPresenter.getPrepay(adapter.rechargeId, prepayType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showRechargeList(List<ReChargeBean> list) {
        // Server amounts replace the list shown; they are not written to the LitePal store here.
        reList = list;
        adapter.setNewData(list);
    }

    @Override
    public void showPrepay(final String orderInfo) {
        // An empty order string stops here with a failure toast, and no SDK is started.
        if (EmptyUtil.isEmpty(orderInfo)) {
            showToast("支付失败");
            return;
        }
        // Dispatch follows the method the prepay was requested for, whatever is selected now.
        switch (prepayType) {
            case PayType.ALI_PAY:
                // payV2 blocks until the payment UI finishes, so it runs on a new thread and posts
                // its result map to handler tagged SDK_PAY_FLAG.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                new Thread(payRunnable).start();
                break;
            case PayType.WX_PAY:
                try {
                    // For WeChat the order string is JSON. optString yields an empty string for a
                    // missing key, and malformed JSON is only logged, so the user sees nothing.
                    JSONObject json = new JSONObject(orderInfo);
                    req.appId = json.optString("appid");
                    req.partnerId = json.optString("partnerid");
                    req.prepayId = json.optString("prepayid");
                    req.packageValue = json.optString("package");
                    req.nonceStr = json.optString("noncestr");
                    req.timeStamp = json.optString("timestamp");

                    req.sign = json.optString("sign");
                    // Registers with the appid taken from the order before sending the request.
                    msgApi.registerApp(req.appId);
                    msgApi.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case PayType.UNION_PAY:
                // The UnionPay control reports back through onActivityResult below.
                UPPayAssistEx.startPay(this, null, null, orderInfo, "00");
                break;
            default:
                break;
        }
    }

    @Override
    public void showPayList(List<PayMethod> list) {
        payListAdapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String payResult = bundle.getString("pay_result");
        if (payResult.equalsIgnoreCase("success")) {

            showToast(getResources().getString(R.string.pay_success));
            finish();

        } else if (payResult.equalsIgnoreCase("fail")) {

            showToast(getResources().getString(R.string.pay_fail));
        } else if (payResult.equalsIgnoreCase("cancel")) {

            showToast(getResources().getString(R.string.pay_cancel));
        }

    }
}
