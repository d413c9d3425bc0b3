/*
 * Checks the promotion screens against the backend stub. The recharge promotion shows its offer
 * and buys through a rules popup followed by a payment method popup, or shows an ended layout when
 * the stub disables it. It sends logged-out buyers to login. The activities list opens an entry in
 * the web view, and the main screen's red dot for new activities clears once the list has been
 * opened. Each popup is read as the application's latest popup window after a settle, so the click
 * before it must already have shown it.
 */
package com.zenvafen.ui.act;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.stub.BackendStub;
import com.zenvafen.ui.act.activity.ActActivity;
import com.zenvafen.ui.act.activity.RechargeActActivity;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.ui.main.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActJobsTest extends AppTest {

    /**
     * The purchase runs in two popups, card rules and then payment methods. Choosing the first of
     * the three listed methods ends with the cancel toast while the promotion screen stays open
     * for another try.
     */
    @Test
    public void buyThePromotionWithAlipayEndsCancelled() {
        login(USER);
        RechargeActActivity act = open(RechargeActActivity.class);
        assertEquals("活动期间充值300元，赠送10张5元充电券。", text(act, R.id.tvActivityContent));
        assertEquals("300.00", text(act, R.id.tvPrice));
        click(act, R.id.tvBuy);
        settle(300);
        View rules = popup();
        assertEquals("5元充电券", ((TextView) rules.findViewById(R.id.tvCardName)).getText().toString());
        assertEquals("10", ((TextView) rules.findViewById(R.id.tvCardNum)).getText().toString());
        // The rules list has two rows for the 10 cards of 5 yuan.
        assertEquals(2, ((RecyclerView) rules.findViewById(R.id.rvCardRule)).getAdapter().getItemCount());
        rules.findViewById(R.id.llPay).performClick();
        settle(300);
        RecyclerView methods = popup().findViewById(R.id.rvPay);
        assertEquals(3, methods.getAdapter().getItemCount());
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(1500);
        assertEquals(app.getString(R.string.pay_cancel), toast());
        assertFalse(act.isFinishing());
    }

    @Test
    public void endedPromotionShowsActivityEnded() throws Exception {
        // The stub keeps its data in a private field, so it is reached by reflection and changed
        // in place.
        Field db = BackendStub.class.getDeclaredField("db");
        db.setAccessible(true);
        ((JsonObject) db.get(stub)).getAsJsonObject("rechargeActivity").getAsJsonObject("RECHARGE_INFO").addProperty("ENABLED", 0);
        RechargeActActivity act = open(RechargeActActivity.class);
        assertTrue(shown(act.findViewById(R.id.llActivityEnd)));
        assertFalse(shown(act.findViewById(R.id.scrollView)));
    }

    @Test
    public void buyingLoggedOutAsksForLogin() {
        RechargeActActivity act = open(RechargeActActivity.class);
        click(act, R.id.tvBuy);
        // Buying while logged out starts the login screen instead of any popup.
        assertEquals(LoginActivity.class.getName(), next(act).getComponent().getClassName());
    }

    @Test
    public void activitiesListAndOpenOne() {
        ActActivity acts = open(ActActivity.class);
        RecyclerView list = acts.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("夏季充电节", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Intent intent = next(acts);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The row's id reaches the web view as newsId 21, with its title fixed to the detail
        // label.
        assertEquals(21, intent.getIntExtra("newsId", 0));
        assertEquals("活动详情", intent.getStringExtra("title"));
    }

    @Test
    public void mapRedDotForANewActivityGoesOnceSeen() {
        MainActivity main = open(MainActivity.class);
        settle(1000);
        // After the main screen has loaded, a new activity in the stub shows the red dot.
        assertTrue(shown(main.findViewById(R.id.tb_tip)));
        click(main, R.id.tb_right_img);
        Intent intent = next(main);
        assertEquals(ActActivity.class.getName(), intent.getComponent().getClassName());
        // Only opening ActActivity itself counts as seeing the activities: the dot on the existing
        // main screen is gone afterwards. A fresh MainActivity also keeps it hidden, so the seen
        // state outlives that first screen.
        open(ActActivity.class, intent);
        assertFalse(shown(main.findViewById(R.id.tb_tip)));
        MainActivity again = open(MainActivity.class);
        settle(1000);
        assertFalse(shown(again.findViewById(R.id.tb_tip)));
    }

    private View popup() {
        // Returns the content of whichever popup was shown last, so callers settle after the click
        // that opens it.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }
}
