/*
 * Receives WeChat Pay results from the WeChat open SDK and turns them into toasts and navigation.
 * onCreate and onNewIntent both pass the intent to IWXAPI.handleIntent, which reports back through
 * onResp, and only pay responses are handled. On success it closes the coupon detail and recharge
 * screens through AppManager, shows a success toast and, if the response carries extData, opens
 * the coupon order detail. Other codes may show a fail or cancel toast, and every pay response
 * finishes this activity.
 */
package com.zenvafen.base.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvafen.base.R;
import com.zenvafen.ui.act.activity.RechargeActActivity;
import com.zenvafen.ui.coupon.activity.CouponDetailActivity;
import com.zenvafen.ui.coupon.activity.CouponOrderDetailActivity;
import com.zenvafen.ui.wallet.activity.RechargeActivity;
import com.zenvafen.utils.AppManager;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {//成功
                AppManager.getAppManager().finishActivity(CouponDetailActivity.class);
                AppManager.getAppManager().finishActivity(RechargeActivity.class);
                AppManager.getAppManager().finishActivity(RechargeActActivity.class);
                ToastUtil.makeToast(WXPayEntryActivity.this, getResources().getString(R.string.pay_success));
                String orderInfo = ((PayResp) resp).extData;
                // extData is forwarded as the tradeNo extra only when it is non-empty; otherwise
                // no order screen opens.
                if (EmptyUtil.isNotEmpty(orderInfo)) {
                    Intent intent = new Intent(WXPayEntryActivity.this, CouponOrderDetailActivity.class);
                    intent.putExtra("tradeNo", orderInfo);
                    startActivity(intent);
                }
            } else if (resp.errCode == -1) {
                ToastUtil.makeToast(WXPayEntryActivity.this, getResources().getString(R.string.pay_fail));
            } else if (resp.errCode == -2) {
                ToastUtil.makeToast(WXPayEntryActivity.this, getResources().getString(R.string.pay_cancel));
            }
            // Reached for any pay code, including codes other than 0, -1 and -2, which show no
            // toast.
            finish();
        }
    }
}
