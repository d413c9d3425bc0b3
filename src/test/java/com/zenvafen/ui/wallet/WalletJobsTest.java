/*
 * Exercises the wallet screens against the backend stub: balances, top-up by Alipay, UnionPay and
 * WeChat Pay, the agreement link, recharge history with refresh and paging, and refunds with their
 * record list. Tests tap list rows through tap() and data(), follow each started intent with
 * next(), and open it by hand. The UnionPay flow runs PayActivity itself and feeds its result back
 * through payAtUnionPay(). Refund tests share refundFromWallet(), and the refund state they create
 * shows up again on screens opened afterwards.
 */
package com.zenvafen.ui.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.record.activity.RechargeDetailActivity;
import com.zenvafen.ui.wallet.activity.RechargeActivity;
import com.zenvafen.ui.wallet.activity.RechargeHistoryActivity;
import com.zenvafen.ui.wallet.activity.RefundActivity;
import com.zenvafen.ui.wallet.activity.RefundRecordActivity;
import com.zenvafen.ui.wallet.activity.WalletActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends AppTest {

    @Test
    public void walletShowsBalances() {
        login(USER);
        WalletActivity wallet = open(WalletActivity.class);
        assertEquals("250.00", text(wallet, R.id.tv_money));
        assertEquals("10.00", text(wallet, R.id.tv_give_money));
        // Total is cash plus gift money: 250.00 + 10.00 = 260.00.
        assertEquals("260.00", text(wallet, R.id.tv_total_money));
        assertEquals("0.00", text(wallet, R.id.tv_frozen_money));
        click(wallet, R.id.ll_recharge);
        assertEquals(RechargeActivity.class.getName(), next(wallet).getComponent().getClassName());
    }

    @Test
    public void alipayTopUpOfChosenAmountEndsCancelled() {
        login(USER);
        RechargeActivity recharge = open(RechargeActivity.class);
        RecyclerView grid = recharge.findViewById(R.id.recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        tap(grid, 1);
        // Selecting an amount deselects the others, so only row 1 is selected after the tap.
        assertTrue(grid.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertFalse(grid.findViewHolderForAdapterPosition(0).itemView.isSelected());
        click(recharge, R.id.confirm);
        settle(1500);
        assertEquals(app.getString(R.string.pay_cancel), toast());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void unionPayResultIsShown() {
        login(USER);
        RechargeActivity recharge = open(RechargeActivity.class);
        // Position 2 in the payment list picks UnionPay, and position 1 picks WeChat Pay in the
        // test below.
        tap(recharge.findViewById(R.id.pay_list), 2);
        click(recharge, R.id.confirm);
        settle(800);
        payAtUnionPay(recharge);
        assertEquals(app.getString(R.string.pay_cancel), toast());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatIsDeclinedBeforeAnyOrder() {
        login(USER);
        RechargeActivity recharge = open(RechargeActivity.class);
        tap(recharge.findViewById(R.id.pay_list), 1);
        click(recharge, R.id.confirm);
        settle(800);
        assertEquals("没有安装微信", toast());
        // The missing-app check comes before any order is made, so nothing is started.
        assertNull(next(recharge));
    }

    @Test
    public void agreementLinkOpensTheAgreement() {
        RechargeActivity recharge = open(RechargeActivity.class);
        TextView deal = recharge.findViewById(R.id.tv_recharge_deal);
        ((Spanned) deal.getText()).getSpans(0, deal.length(), ClickableSpan.class)[0].onClick(deal);
        Intent intent = next(recharge);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(181, intent.getIntExtra("newsId", 0));
    }

    @Test
    public void noAmountChosenIsRefused() throws Exception {
        // Clearing SELECTED on every recharge option in the stub data leaves no amount preselected
        // when the screen loads.
        for (JsonElement option : db().getAsJsonArray("recharge")) option.getAsJsonObject().addProperty("SELECTED", 0);
        login(USER);
        RechargeActivity recharge = open(RechargeActivity.class);
        click(recharge, R.id.confirm);
        settle(500);
        assertEquals("请先选择一个金额", toast());
        assertNull(next(recharge));
    }

    @Test
    public void historyListsRechargesRefreshesAndOpensOne() throws Exception {
        login(USER);
        RechargeHistoryActivity history = open(RechargeHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertEquals(2, data(list));
        // Adds one recharge dated now. Only the pull brings it in, taking the list from 2 rows to
        // 3.
        addRecharges(1, LocalDateTime.now());
        SwipeRefreshLayout swipe = history.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        assertEquals(3, data(list));
        assertFalse(swipe.isRefreshing());
        // Row 0 holds the newest record. Its amount is shown with the 元 suffix, and the detail
        // screen shows it signed as +50.00.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("50.00元", ((TextView) row.findViewById(R.id.tv_pay_money)).getText().toString());
        row.performClick();
        Intent intent = next(history);
        assertEquals(RechargeDetailActivity.class.getName(), intent.getComponent().getClassName());
        RechargeDetailActivity detail = open(RechargeDetailActivity.class, intent);
        assertEquals("+50.00", text(detail, R.id.tv_price));
    }

    @Test
    public void historyWithoutDataShowsNoRecharges() throws Exception {
        // Removes the data field from every history reply, so the list has nothing to show and
        // shows the empty text.
        reply("refundService", "getMyRechargeOrderList", r -> r.remove("data"));
        login(USER);
        assertEquals("暂无充值记录", text(open(RechargeHistoryActivity.class), R.id.load_text));
    }

    @Test
    public void laterPagesAreAppended() throws Exception {
        // A fixed date in the past keeps the ten added records behind the two the history starts
        // with.
        addRecharges(10, LocalDateTime.of(2025, 1, 1, 8, 0));
        login(USER);
        RecyclerView list = open(RechargeHistoryActivity.class).findViewById(R.id.recyclerview);
        list.scrollToPosition(10);
        settle(1000);
        // 12 is the two starting rows plus the ten added, so scrolling to position 10 must have
        // loaded the later rows.
        assertEquals(12, data(list));
    }

    @Test
    public void refundMovesTheCashBalanceToFrozen() {
        login(USER);
        RefundActivity refund = refundFromWallet();
        assertEquals("250.00", text(refund, R.id.tv_money));
        click(refund, R.id.btn_apply_refund);
        settle(800);
        // Applying moves the whole 250.00 cash balance to frozen and finishes the refund screen.
        // The same button is then disabled on a fresh refund screen.
        assertEquals("退款申请已提交，预计3个工作日内原路退回", toast());
        assertTrue(refund.isFinishing());
        WalletActivity wallet = open(WalletActivity.class);
        assertEquals("0.00", text(wallet, R.id.tv_money));
        assertEquals("250.00", text(wallet, R.id.tv_frozen_money));
        assertFalse(refundFromWallet().findViewById(R.id.btn_apply_refund).isEnabled());
    }

    @Test
    public void refundRecordsShowThePendingRefund() {
        login(USER);
        RefundActivity refund = refundFromWallet();
        click(refund, R.id.btn_apply_refund);
        settle(800);
        click(refund, R.id.tb_right_text);
        Intent intent = next(refund);
        assertEquals(RefundRecordActivity.class.getName(), intent.getComponent().getClassName());
        RecyclerView list = open(RefundRecordActivity.class, intent).findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("250.00元", ((TextView) row.findViewById(R.id.tv_refund_money)).getText().toString());
        // The single record is the refund just applied for, still pending and going back by the
        // original payment route.
        assertEquals("退款中", ((TextView) row.findViewById(R.id.tv_refund_status)).getText().toString());
        assertEquals("原路退回到微信", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
    }

    private RefundActivity refundFromWallet() {
        WalletActivity wallet = open(WalletActivity.class);
        click(wallet, R.id.tv_refund);
        return open(RefundActivity.class, next(wallet));
    }

    /** Runs the UnionPay stand-in's screen the app started and hands its answer back to the app. */
    private static void payAtUnionPay(Activity payer) {
        // Builds the started PayActivity from the app's own intent and returns its result code and
        // data to the paying screen, as the system would on return.
        Intent started = next(payer);
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        ShadowActivity pay = shadowOf(Robolectric.buildActivity(PayActivity.class, started).setup().get());
        shadowOf(payer).receiveResult(started, pay.getResultCode(), pay.getResultIntent());
        settle(300);
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(300);
    }

    /**
     * Counts adapter data, so a load-more footer is not counted.
     */
    private static int data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }
}
