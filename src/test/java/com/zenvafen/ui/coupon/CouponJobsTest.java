/*
 * Checks the coupon screens against the backend stub: buying charge packages and paying for them,
 * order history, red packets and parking coupons. Purchases go through the detail screen's pay
 * popup. Its listed methods are chosen by position: the first runs to the cancel toast, the second
 * reports that WeChat is missing and the third starts the UnionPay screen. Several tests change
 * the stub's data through db() or user() before a screen loads or before a pull to refresh, so the
 * screen is expected to show the changed data. packageDetail and popup carry the shop-to-detail
 * and popup lookups that most tests share.
 */
package com.zenvafen.ui.coupon;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.coupon.activity.CouponDetailActivity;
import com.zenvafen.ui.coupon.activity.CouponOrderDetailActivity;
import com.zenvafen.ui.coupon.activity.CouponOrderListActivity;
import com.zenvafen.ui.coupon.activity.InvalidRedPacketsActivity;
import com.zenvafen.ui.coupon.activity.MyCouponListActivity;
import com.zenvafen.ui.coupon.activity.MyParkingContentActivity;
import com.zenvafen.ui.coupon.activity.MyParkingListActivity;
import com.zenvafen.ui.coupon.activity.RedPacketsListActivity;
import com.zenvafen.widget.MyToolBar;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponJobsTest extends AppTest {

    @Test
    public void packagesForSaleAndOneDetail() {
        CouponDetailActivity detail = packageDetail();
        assertEquals("充电100元套餐", text(detail, R.id.tv_coupon_title));
        assertEquals("￥90", text(detail, R.id.tv_price));
        assertEquals("10元/10张", text(detail, R.id.tv_count));
        assertEquals("适用于全部直流快充站", text(detail, R.id.tv_rule));
    }

    @Test
    public void noPackagesShowsAnEmptyList() throws Exception {
        // Replacing the coupons array with an empty one before the shop opens leads to the
        // empty-list text.
        db().add("coupons", new JsonArray());
        MyCouponListActivity shop = open(MyCouponListActivity.class);
        assertEquals("暂无商品", text(shop, R.id.load_text));
    }

    @Test
    public void buyingAPackageWithAlipayEndsCancelled() {
        login(USER);
        CouponDetailActivity detail = packageDetail();
        click(detail, R.id.tv_buy);
        settle(300);
        View pay = popup().getContentView();
        // The popup shows the bare price 90, while the detail screen shows ￥90.
        assertEquals("90", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(3, ((RecyclerView) pay.findViewById(R.id.rvPay)).getAdapter().getItemCount());
        // Confirming without tapping a row uses the first method. It ends with the cancel toast,
        // the popup dismissed and the detail screen still open.
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        settle(1500);
        assertEquals(app.getString(R.string.pay_cancel), toast());
        assertFalse(popup().isShowing());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void weChatPayWithoutWeChatKeepsThePayList() {
        login(USER);
        CouponDetailActivity detail = packageDetail();
        click(detail, R.id.tv_buy);
        settle(300);
        View pay = popup().getContentView();
        ((RecyclerView) pay.findViewById(R.id.rvPay)).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(300);
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        settle(500);
        assertEquals("没有安装微信", toast());
        // The popup stays open after the missing WeChat toast, so another method can still be
        // chosen.
        assertTrue(popup().isShowing());
    }

    @Test
    public void firstListedPayMethodIsTheOneUsedUntilAnotherIsTapped() throws Exception {
        JsonArray pays = db().getAsJsonArray("payList");
        // Moving the first method to the end rotates the list: for three methods, the order 0,1,2
        // becomes 1,2,0. With no row tapped, confirming then gives the WeChat toast, so the
        // default is whatever is listed first.
        pays.add(pays.remove(0));
        login(USER);
        CouponDetailActivity detail = packageDetail();
        click(detail, R.id.tv_buy);
        settle(300);
        popup().getContentView().findViewById(R.id.tv_confirm_pay).performClick();
        settle(500);
        assertEquals("没有安装微信", toast());
    }

    @Test
    public void unionPayAnswerIsShown() {
        login(USER);
        CouponDetailActivity detail = packageDetail();
        click(detail, R.id.tv_buy);
        settle(300);
        View pay = popup().getContentView();
        ((RecyclerView) pay.findViewById(R.id.rvPay)).findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(300);
        pay.findViewById(R.id.tv_confirm_pay).performClick();
        settle(800);
        Intent started = next(detail);
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        // The UnionPay screen is built so that its result can be read and passed back to the
        // detail screen as that screen's activity result. The answer it gives is shown as the
        // cancel toast.
        ShadowActivity union = shadowOf(Robolectric.buildActivity(PayActivity.class, started).setup().get());
        shadowOf(detail).receiveResult(started, union.getResultCode(), union.getResultIntent());
        settle(300);
        assertEquals(app.getString(R.string.pay_cancel), toast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void myOrdersAndOneOrderWithTheHotline() {
        login(USER);
        MyCouponListActivity shop = open(MyCouponListActivity.class);
        ((MyToolBar) shop.findViewById(R.id.toolbar)).tvRightText.performClick();
        CouponOrderListActivity orders = open(CouponOrderListActivity.class, next(shop));
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        CouponOrderDetailActivity order = open(CouponOrderDetailActivity.class, next(orders));
        assertEquals("订单已完成", text(order, R.id.tv_order_status));
        assertEquals("支付宝", text(order, R.id.tv_pay_type));
        assertEquals("充电100元套餐", text(order, R.id.tv_coupon_name));
        click(order, R.id.tv_custome_service_mobile);
        Intent dial = next(order);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline opens the dialer with a tel: URI instead of calling.
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void validRedPacketsWithExpandableRulesAndPullToRefresh() throws Exception {
        login(USER);
        RedPacketsListActivity packets = open(RedPacketsListActivity.class);
        RecyclerView list = packets.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("充电红包", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5元", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        // The rule text starts collapsed to one line.
        assertEquals(1, ((TextView) row.findViewById(R.id.tv_rule)).getMaxLines());
        row.findViewById(R.id.ll_rule).performClick();
        settle(300);
        // The row is looked up again after the click, since rebinding may replace the view that
        // was tapped.
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(0f, row.findViewById(R.id.iv_arrow).getRotation(), 0f);
        assertTrue(((TextView) row.findViewById(R.id.tv_rule)).getMaxLines() > 1);
        // The first packet is deep-copied so that renaming the copy leaves the original untouched.
        // The copy is appended to the stub's user data, where only a refresh will pick it up.
        JsonObject added = user().getAsJsonArray("packets").get(0).getAsJsonObject().deepCopy();
        added.addProperty("NAME", "停车红包");
        user().getAsJsonArray("packets").add(added);
        // Pulling down by 80% of the list height triggers the refresh, which now returns two
        // packets with the new one second.
        drag(list, 0, list.getHeight() * 0.8f);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("停车红包", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_title)).getText().toString());
        ((MyToolBar) packets.findViewById(R.id.toolbar)).tvRightText.performClick();
        assertEquals(InvalidRedPacketsActivity.class.getName(), next(packets).getComponent().getClassName());
    }

    @Test
    public void invalidCouponsListUsedAndExpiredOnes() {
        login(USER);
        // Used and expired coupons share one list of two rows.
        RecyclerView list = open(InvalidRedPacketsActivity.class).findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("服务费折扣券", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_title)).getText().toString());
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void parkingCouponsPullToRefreshAndK7OneFullScreenAtRaisedBrightness() throws Exception {
        login(USER);
        MyParkingListActivity parking = open(MyParkingListActivity.class);
        RecyclerView list = parking.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        // The hours are changed after the first load, so showing 3 on the detail screen proves
        // that the pull to refresh fetched new data.
        user().getAsJsonObject("parking").addProperty("CP_HOUR", 3);
        drag(list, 0, list.getHeight() * 0.8f);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MyParkingContentActivity coupon = open(MyParkingContentActivity.class, next(parking));
        assertEquals("福田市民中心充电站", text(coupon, R.id.tv_address));
        assertEquals("3", text(coupon, R.id.tv_hour));
        WindowManager.LayoutParams window = coupon.getWindow().getAttributes();
        // The coupon screen shows full screen at brightness 0.8.
        assertEquals(0.8f, window.screenBrightness, 0f);
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    private CouponDetailActivity packageDetail() {
        MyCouponListActivity shop = open(MyCouponListActivity.class);
        RecyclerView list = shop.findViewById(R.id.recyclerview);
        // The stub serves two packages, and the first one is opened.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return open(CouponDetailActivity.class, next(shop));
    }

    private PopupWindow popup() {
        // Returns the popup shown last, so it is read after the settle that follows the click
        // opening it.
        return shadowOf(app).getLatestPopupWindow();
    }
}
