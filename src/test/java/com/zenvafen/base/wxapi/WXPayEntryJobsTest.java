package com.zenvafen.base.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.coupon.activity.CouponOrderDetailActivity;
import com.zenvafen.ui.wallet.activity.RechargeActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WXPayEntryJobsTest extends AppTest {

    @Test
    public void paidResultClosesThePurchaseAndShowsTheOrder() {
        login(USER);
        RechargeActivity recharge = open(RechargeActivity.class);
        WXPayEntryActivity entry = fromWeChat(0, "20250308120000");
        assertEquals(app.getString(R.string.pay_success), toast());
        assertTrue(recharge.isFinishing());
        Intent order = next(entry);
        assertEquals(CouponOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20250308120000", order.getStringExtra("tradeNo"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledResultOnlyTellsTheUser() {
        WXPayEntryActivity entry = fromWeChat(-2, "20250308120000");
        assertEquals(app.getString(R.string.pay_cancel), toast());
        assertNull(next(entry));
        assertTrue(entry.isFinishing());
    }

    /**
     * Starts the entry screen with the pay answer WeChat sends and hands the answer on as the SDK does. The real SDK
     * takes an answer only from the signed WeChat app, which this machine lacks, so the answer is read from the
     * intent with the SDK's own PayResp and given to onResp.
     */
    private WXPayEntryActivity fromWeChat(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Intent intent = new Intent(app, WXPayEntryActivity.class).putExtras(answer);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        entry.onResp(new PayResp(entry.getIntent().getExtras()));
        settle(300);
        return entry;
    }
}
