/*
 * Robolectric tests for invoicing: the hub screen, picking paid orders with a running total,
 * applying for an electronic or paper invoice, the history and detail screens, and the rule pages.
 * Logged-in tests use the AppTest login against a backend stub whose replies can be rewritten
 * through reply. pickAllOrders and submitPersonalInvoice chain the early steps, so later tests
 * start from a filled application or from an issued invoice. Lists are read through their
 * BaseQuickAdapter data. row forces a measure and layout so that holders exist before a position
 * is clicked.
 */
package com.zenvafen.ui.invoice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.stub.BackendStub;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.invoice.activity.ApplyInvoiceActivity;
import com.zenvafen.ui.invoice.activity.ApplyInvoiceSuccessActivity;
import com.zenvafen.ui.invoice.activity.InvoiceActivity;
import com.zenvafen.ui.invoice.activity.InvoiceByOrderActivity;
import com.zenvafen.ui.invoice.activity.InvoiceDetailActivity;
import com.zenvafen.ui.invoice.activity.InvoiceHistoryActivity;
import com.zenvafen.ui.invoice.activity.InvoiceOrderListActivity;
import com.zenvafen.ui.invoice.activity.InvoiceRuleActivity;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.widget.MyToolBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceJobsTest extends AppTest {

    @Test
    public void hubOpensOrdersAndHistory() {
        InvoiceActivity hub = open(InvoiceActivity.class);
        click(hub, R.id.rl_invoicing);
        assertEquals(InvoiceByOrderActivity.class.getName(), next(hub).getComponent().getClassName());
        click(hub, R.id.rl_invoicing_history);
        assertEquals(InvoiceHistoryActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void pickOrdersWithRunningTotalAndExplanation() {
        login(USER);
        InvoiceByOrderActivity pick = open(InvoiceByOrderActivity.class);
        // For this user the stub gives two uninvoiced paid orders. The explanation popup opens by
        // itself once the list has loaded, and the toolbar's right image button opens it again.
        until(() -> adapter(pick, R.id.recyclerView).getData().size() == 2);
        PopupWindow explain = shadowOf(app).getLatestPopupWindow();
        assertTrue(explain.isShowing());
        explain.getContentView().findViewById(R.id.tv_know).performClick();
        settle(500);
        assertFalse(explain.isShowing());
        ((MyToolBar) pick.findViewById(R.id.toolbar)).mRightImgButton.performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        assertEquals(2, adapter(pick, R.id.recyclerView).getData().size());
        // Picking only the second row gives 24.48. The select control then adds the other order to
        // reach 81.65, so the first order is worth 57.17 (81.65 − 24.48).
        row(pick, R.id.recyclerView, 1).performClick();
        assertEquals("已选1个订单，共24.48元", text(pick, R.id.tv_order_amount));
        click(pick, R.id.tv_select);
        assertEquals("已选2个订单，共81.65元", text(pick, R.id.tv_order_amount));
        click(pick, R.id.tv_next);
        Intent apply = next(pick);
        assertEquals(ApplyInvoiceActivity.class.getName(), apply.getComponent().getClassName());
        // The apply screen receives the sum as a double extra and the order ids joined by commas,
        // one id per picked order.
        assertEquals(81.65, apply.getDoubleExtra("amountSum", 0), 0.001);
        assertEquals(2, apply.getStringExtra("orderId").split(",").length);
    }

    @Test
    public void selectAllChecksEveryOrderAndSecondPressClearsThem() {
        login(USER);
        InvoiceByOrderActivity pick = open(InvoiceByOrderActivity.class);
        // No wait for the list comes before this press, so the test waits on the summary text
        // until both orders are counted. A second press clears the selection back to 0 orders and
        // 0.00 and disables the next button.
        click(pick, R.id.tv_select_all);
        until(() -> text(pick, R.id.tv_order_amount).startsWith("已选2"));
        assertEquals("已选2个订单，共81.65元", text(pick, R.id.tv_order_amount));
        assertTrue(pick.findViewById(R.id.tv_next).isEnabled());
        click(pick, R.id.tv_select_all);
        assertEquals("已选0个订单，共0.00元", text(pick, R.id.tv_order_amount));
        assertFalse(pick.findViewById(R.id.tv_next).isEnabled());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void selectAllAfterAFailedLoadStillLoadsEveryOrder() throws Exception {
        // Reaches into the stub's private trades list by reflection. It adds ten copies of an
        // uninvoiced paid order belonging to user 10001, with order ids 9000 to 9009, which gives
        // the user twelve pickable orders.
        Field field = BackendStub.class.getDeclaredField("trades");
        field.setAccessible(true);
        List<JsonObject> trades = (List<JsonObject>) field.get(stub);
        JsonObject paid = trades.stream().filter(t -> t.get("USER_ID").getAsInt() == 10001 && t.get("TYPE").getAsInt() == 1
                && !t.has("INVOICE_ID")).findFirst().get();
        for (int i = 0; i < 10; i++) {
            JsonObject copy = paid.deepCopy();
            copy.addProperty("ORDER_ID", 9000 + i);
            trades.add(copy);
        }
        login(USER);
        InvoiceByOrderActivity pick = open(InvoiceByOrderActivity.class);
        // The screen first shows ten of the twelve orders, so select-all has to fetch the rest
        // from the backend.
        until(() -> adapter(pick, R.id.recyclerView).getData().size() == 10);
        // A one-element array lets the lambda change a flag. The first getInvoiceOrderList reply
        // after this point gets code 500, and later replies pass through unchanged.
        boolean[] failed = {false};
        reply("appUserService", "getInvoiceOrderList", r -> {
            if (!failed[0]) r.addProperty("code", "500");
            failed[0] = true;
        });
        // The first select-all meets the failed reply. The second press must still fetch and check
        // all twelve orders.
        click(pick, R.id.tv_select_all);
        settle(800);
        click(pick, R.id.tv_select_all);
        until(() -> text(pick, R.id.tv_order_amount).startsWith("已选12"));
        assertEquals(12, adapter(pick, R.id.recyclerView).getData().size());
    }

    @Test
    public void submitElectronicInvoiceThenSuccessPage() {
        ApplyInvoiceActivity apply = open(ApplyInvoiceActivity.class, pickAllOrders());
        assertEquals("81.65元", text(apply, R.id.tv_invoice_amount));
        // Choosing personal hides the taxpayer number row, so a title and an email are enough. The
        // confirm popup then shows the electronic invoice title and the typed email.
        click(apply, R.id.tv_personal);
        assertFalse(shown(apply.findViewById(R.id.rl_taxpayer_identity_number)));
        type(apply, R.id.edit_invoice_title, "王小明");
        type(apply, R.id.edit_email, "wang@mail.example");
        click(apply, R.id.tv_apply_invoice);
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("开具电子普票", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("wang@mail.example", ((TextView) confirm.findViewById(R.id.tv_username_phone)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Submitting finishes the apply screen and starts the success screen. Its tip text differs
        // by invoice type: confirm_tip_success_1 here, confirm_tip_success_2 for paper.
        until(apply::isFinishing);
        Intent done = next(apply);
        assertEquals(ApplyInvoiceSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(apply.isFinishing());

        ApplyInvoiceSuccessActivity success = open(ApplyInvoiceSuccessActivity.class, done);
        assertEquals(app.getString(R.string.confirm_tip_success_1), text(success, R.id.tv_tip));
        click(success, R.id.tv_invoice_history);
        assertEquals(InvoiceHistoryActivity.class.getName(), next(success).getComponent().getClassName());
    }

    @Test
    public void paperInvoiceNeedsAreaAndJoinsItToTheAddress() {
        ApplyInvoiceActivity apply = open(ApplyInvoiceActivity.class, pickAllOrders());
        // Switching the type tab to the paper special invoice hides the personal option. All nine
        // fields are filled but the area is left unset, so the submit is refused with a toast.
        clickText(apply.findViewById(R.id.tab_invoice_type), "纸质专票");
        assertFalse(shown(apply.findViewById(R.id.tv_personal)));
        int[] ids = {R.id.edit_invoice_title, R.id.edit_taxpayer_identity_number, R.id.edit_username, R.id.edit_phone,
                R.id.edit_address_info, R.id.edit_address, R.id.edit_phone_number, R.id.edit_bank, R.id.edit_bank_number};
        String[] values = {"深圳某某科技有限公司", "91440300MA5XXXXX", "李四", "13900000000", "福华路1号", "深圳市福田区",
                "0755-1234567", "招商银行", "6225880000000000"};
        for (int i = 0; i < ids.length; i++) type(apply, ids[i], values[i]);
        click(apply, R.id.tv_apply_invoice);
        assertEquals("请选择省市区", toast());

        click(apply, R.id.tv_select_area);
        // Accepting the area dialog's default fills the area text. The confirm popup then shows
        // the address as that area followed directly by the street field, with nothing between
        // them.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String area = text(apply, R.id.tv_select_area);
        assertFalse(area.isEmpty());
        click(apply, R.id.tv_apply_invoice);
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(area + "福华路1号", ((TextView) confirm.findViewById(R.id.tv_address)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        until(apply::isFinishing);
        ApplyInvoiceSuccessActivity success = open(ApplyInvoiceSuccessActivity.class, next(apply));
        assertEquals(app.getString(R.string.confirm_tip_success_2), text(success, R.id.tv_tip));
    }

    @Test
    public void invoiceWithoutTitleIsRefused() {
        ApplyInvoiceActivity apply = open(ApplyInvoiceActivity.class, pickAllOrders());
        type(apply, R.id.edit_email, "wang@mail.example");
        click(apply, R.id.tv_apply_invoice);
        assertEquals("请输入单位名称", toast());
        // Without a title the confirm popup never opens, so the latest popup has no confirm
        // button.
        assertNull(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm));
    }

    @Test
    public void historyListsTheInvoiceAndOpensItsDetail() {
        // After the submit, the history shows one invoice covering both orders at 81.65. The list
        // row shows the amount with its unit, while the detail screen shows the bare number and
        // the order count.
        submitPersonalInvoice("王小明");
        InvoiceHistoryActivity history = open(InvoiceHistoryActivity.class);
        until(() -> adapter(history, R.id.recyclerview).getData().size() == 1);
        assertEquals(1, adapter(history, R.id.recyclerview).getData().size());
        View item = row(history, R.id.recyclerview, 0);
        assertEquals("王小明", ((TextView) item.findViewById(R.id.tv_invoice_title_value)).getText().toString());
        assertEquals("81.65元", ((TextView) item.findViewById(R.id.tv_invoice_amount_value)).getText().toString());
        item.performClick();
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, next(history));
        until(() -> !text(detail, R.id.tv_invoice_title).isEmpty());
        assertEquals("王小明", text(detail, R.id.tv_invoice_title));
        assertEquals("81.65", text(detail, R.id.tv_invoice_amount));
        assertEquals("共2个订单", text(detail, R.id.tv_order_num));
    }

    @Test
    public void invoiceListsTheOrdersItCoversWhichLeaveThePickList() {
        submitPersonalInvoice("王小明");
        InvoiceHistoryActivity history = open(InvoiceHistoryActivity.class);
        until(() -> adapter(history, R.id.recyclerview).getData().size() == 1);
        row(history, R.id.recyclerview, 0).performClick();
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, next(history));
        click(detail, R.id.rl_select_list);
        InvoiceOrderListActivity orders = open(InvoiceOrderListActivity.class, next(detail));
        until(() -> adapter(orders, R.id.recyclerview).getData().size() == 2);
        assertEquals(2, adapter(orders, R.id.recyclerview).getData().size());
        // After the covered orders are listed from the invoice detail, opening the pick screen
        // shows no rows.
        InvoiceByOrderActivity pick = open(InvoiceByOrderActivity.class);
        assertEquals(0, adapter(pick, R.id.recyclerView).getData().size());
    }

    @Test
    public void rulesOnTheirOwnScreenAndFromTheHub() {
        InvoiceRuleActivity rules = open(InvoiceRuleActivity.class);
        until(() -> !text(rules, R.id.tv_content).isEmpty());
        // The rule screen shows its rules as plain text content, while the hub's rule entry opens
        // the web view with HTML data.
        assertTrue(text(rules, R.id.tv_content).startsWith("1. 仅可对已支付的充电订单开票"));
        InvoiceActivity hub = open(InvoiceActivity.class);
        click(hub, R.id.rl_invoicing_rule);
        WebViewActivity web = open(WebViewActivity.class, next(hub));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadDataWithBaseURL().data.contains("开具发票"));
    }

    /** Logs in as the user with two paid charges and picks both on the order screen; gives the intent it starts. */
    private Intent pickAllOrders() {
        login(USER);
        InvoiceByOrderActivity pick = open(InvoiceByOrderActivity.class);
        until(() -> adapter(pick, R.id.recyclerView).getData().size() == 2);
        click(pick, R.id.tv_select);
        click(pick, R.id.tv_next);
        return next(pick);
    }

    /**
     * Issues an invoice for both orders under the given title and waits for the apply screen to
     * finish. It then clears the queued started activities, so a caller's next() sees only intents
     * that the caller triggers.
     */
    private void submitPersonalInvoice(String title) {
        ApplyInvoiceActivity apply = open(ApplyInvoiceActivity.class, pickAllOrders());
        click(apply, R.id.tv_personal);
        type(apply, R.id.edit_invoice_title, title);
        type(apply, R.id.edit_email, "wang@mail.example");
        click(apply, R.id.tv_apply_invoice);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        until(apply::isFinishing);
        shadowOf(app).clearNextStartedActivities();
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<Object, ?> adapter(Activity activity, int id) {
        return (BaseQuickAdapter<Object, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    /**
     * Measures and lays the list out at exactly 1080 by 1920 so that holders are bound under
     * Robolectric before the position is looked up.
     */
    private static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
