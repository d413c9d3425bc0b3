/*
 * Walks the charging flow against the backend stub, which runs a charge on the wall clock. A
 * scanned QR code is turned into a pole number and gun index for the gun details screen, and
 * starting from there stores the charge number and opens the charging screen. Stopping asks for
 * confirmation, clears the stored number and shows a receipt popup. The private helpers chain in
 * that order: terminal logs in and waits for the gun to load, charging starts a charge and waits
 * for it to run, and stop confirms and waits for settlement. Waiting uses settleUntil, because a
 * fixed settle cannot match the stub's timing.
 */
package com.zenvafen.ui.charging;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.main.CaptureActivity;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.ui.station.activity.NodeListActivity;
import com.zenvafen.ui.station.activity.TerminalDetailsActivity;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import cn.bertsir.zbar.CameraPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChargingJobsTest extends AppTest {

    /**
     * The pole number the stub answers for with a plugged-in DC gun. It is used inside the QR text
     * and as the poleComm extra.
     */
    private static final String POLE = "44030410010001";

    private static void scan(CaptureActivity capture, String qr) {
        ((CameraPreview) capture.findViewById(R.id.cp)).deliver(qr);
        settle(100);
    }

    /** Runs the main looper until the condition holds; the stand-in's charge moves on the wall clock. */
    private static void settleUntil(BooleanSupplier done) {
        // The loop stops once the condition holds or after 15 seconds of wall time, whichever
        // comes first. It does not fail on its own, so a condition that never holds shows up in
        // the caller's next assertion instead of hanging the test.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) settle(100);
    }

    private static void dialogButton(int id) {
        // Clicks inside the dialog shown most recently, so it must follow the action that opened
        // the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        settle(100);
    }

    /**
     * Gun details are loaded after the screen opens. The charge button appears only once they have
     * arrived, so waiting for it means the screen is ready.
     */
    private TerminalDetailsActivity terminal(String phone, String pole, String gun) {
        login(phone);
        TerminalDetailsActivity terminal = open(TerminalDetailsActivity.class, new Intent(app, TerminalDetailsActivity.class)
                .putExtra("poleComm", pole).putExtra("gunIndex", gun));
        settleUntil(() -> shown(terminal.findViewById(R.id.btn_charging)));
        return terminal;
    }

    /**
     * Returns a charging screen whose charge is running: its stop button is enabled only then. The
     * screen is opened from the intent the gun screen started, which carries the charge number.
     */
    private ChargingActivity charging() {
        TerminalDetailsActivity terminal = terminal(USER, POLE, "1");
        click(terminal, R.id.btn_charging);
        settle(800);
        ChargingActivity charging = open(ChargingActivity.class, next(terminal));
        settleUntil(() -> charging.findViewById(R.id.btn_stop_charging).isEnabled());
        return charging;
    }

    private void stop(ChargingActivity charging) {
        click(charging, R.id.btn_stop_charging);
        dialogButton(R.id.dialog_positive_button);
        // The stored charge number becomes empty once the stop has been settled, so this waits out
        // the whole settlement.
        settleUntil(() -> SPUtil.getString("sp_charge_no").isEmpty());
    }

    private View receipt() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /**
     * Reads a TextView under any view, such as a popup's content, and not only under an activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void scanAGunsQrCode() {
        login(USER);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.btn_need_charge);
        settle(100);
        Intent toScan = next(main);
        assertEquals(CaptureActivity.class.getName(), toScan.getComponent().getClassName());
        CaptureActivity capture = open(CaptureActivity.class, toScan);
        // From this code the expected extras are poleComm 44030410010001 and gunIndex "1".
        scan(capture, "hlht://" + POLE + "X1.MA4KLMAK4/");
        Intent gun = next(capture);
        assertEquals(TerminalDetailsActivity.class.getName(), gun.getComponent().getClassName());
        assertEquals(POLE, gun.getStringExtra("poleComm"));
        assertEquals("1", gun.getStringExtra("gunIndex"));

        // The second accepted form puts the pole after p_ and the gun after g_. This one gives
        // pole 44030410020001 and gun "2".
        scan(capture, "http://weixin.qq.com/r/skyHnzfER2o4rXP89xmg/?p_44030410020001|g_2");
        gun = next(capture);
        assertEquals("44030410020001", gun.getStringExtra("poleComm"));
        assertEquals("2", gun.getStringExtra("gunIndex"));
    }

    @Test
    public void codeThatIsNotAGunsOffersRescanOrTheList() {
        CaptureActivity capture = open(CaptureActivity.class, new Intent(app, CaptureActivity.class)
                .putExtra("latLng", new LatLng(22.5431, 114.0579)));
        // A web link that is not a gun code gets the dialog; its negative button closes it without
        // starting anything, so scanning can go on.
        scan(capture, "https://shop.example/item?id=7");
        assertEquals("不是正确的枪号二维码，请扫描充电枪号二维码",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
        dialogButton(R.id.dialog_negative_button);
        assertEquals(null, next(capture));
        // An hlht code without the pole digits is refused the same way. The positive button opens
        // the station list with type 2 and the latLng that started the capture screen.
        scan(capture, "hlht://X.MA4KLMAK4/");
        dialogButton(R.id.dialog_positive_button);
        Intent list = next(capture);
        assertEquals(NodeListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("type", 0));
        assertEquals(22.5431, ((LatLng) list.getParcelableExtra("latLng")).latitude, 1e-6);
    }

    @Test
    public void reviewTheGunAndStartCharging() {
        login(USER);
        TerminalDetailsActivity terminal = open(TerminalDetailsActivity.class, new Intent(app, TerminalDetailsActivity.class)
                .putExtra("poleComm", POLE).putExtra("gunIndex", "1"));
        // Before the details arrive only the confirm view is shown; the charge button appears
        // after loading.
        assertTrue(shown(terminal.findViewById(R.id.tv_confirm)));
        assertFalse(shown(terminal.findViewById(R.id.btn_charging)));
        settleUntil(() -> shown(terminal.findViewById(R.id.btn_charging)));
        assertEquals("直流快充", text(terminal, R.id.tv_type));
        assertEquals("750V", text(terminal, R.id.tv_volt));
        assertEquals("60KW", text(terminal, R.id.tv_power));
        assertEquals("福田市民中心充电站", text(terminal, R.id.tv_node_name));
        assertEquals("01号枪", text(terminal, R.id.tv_node_index));
        assertTrue(shown(terminal.findViewById(R.id.btn_charging)));
        click(terminal, R.id.btn_charging);
        settle(800);
        Intent charging = next(terminal);
        assertEquals(ChargingActivity.class.getName(), charging.getComponent().getClassName());
        assertFalse(charging.getStringExtra("chargeNo").isEmpty());
        // The started charge's number is passed to the charging screen and also kept in
        // preferences, where stop later waits for it to be cleared.
        assertEquals(charging.getStringExtra("chargeNo"), SPUtil.getString("sp_charge_no"));
        // The node index passed on is the same label the gun screen shows.
        assertEquals("01号枪", charging.getStringExtra("nodeIndex"));
    }

    @Test
    public void gunScreenWithoutAGunOpensEmpty() {
        // With no pole or gun extras the screen stays open with an empty station name instead of
        // finishing.
        TerminalDetailsActivity terminal = open(TerminalDetailsActivity.class);
        assertEquals("", text(terminal, R.id.tv_node_name));
        assertFalse(terminal.isFinishing());
    }

    @Test
    public void unpluggedGunIsRefused() {
        // The stub reports pole 44030410010002 gun 1 as unplugged, so starting shows the toast.
        // Nothing opens and the button is enabled again for a retry.
        TerminalDetailsActivity terminal = terminal(USER, "44030410010002", "1");
        click(terminal, R.id.btn_charging);
        settle(800);
        assertEquals("请插入充电枪", toast());
        assertEquals(null, next(terminal));
        assertTrue(terminal.findViewById(R.id.btn_charging).isEnabled());
    }

    @Test
    public void uncertifiedUserIsOfferedCertificationOnce() {
        // OWNER is not certified, so starting first offers certification in a popup.
        TerminalDetailsActivity terminal = terminal(OWNER, POLE, "1");
        click(terminal, R.id.btn_charging);
        settle(100);
        View offer = shadowOf(app).getLatestPopupWindow().getContentView();
        offer.findViewById(R.id.check_not).performClick();
        // The default of true passed to getBoolean means a false result proves that ticking
        // check_not wrote the flag. After ignoring the offer, the charge still goes ahead.
        assertFalse(SPUtil.getBoolean("sp_vip_authentication", true));
        offer.findViewById(R.id.tv_ignore).performClick();
        settle(800);
        assertEquals(ChargingActivity.class.getName(), next(terminal).getComponent().getClassName());
    }

    @Test
    public void followTheChargeOnItsScreen() {
        TerminalDetailsActivity terminal = terminal(USER, POLE, "1");
        click(terminal, R.id.btn_charging);
        settle(800);
        ChargingActivity charging = Robolectric.buildActivity(ChargingActivity.class, next(terminal)).setup().get();
        // The first status appears right after setup, before any waiting.
        assertEquals("启动中", text(charging, R.id.tv_status));
        settleUntil(() -> "充电中".equals(text(charging, R.id.tv_status)));
        // The extra settle lets the values that arrive with the charging status be drawn before
        // they are read.
        settle(300);
        assertEquals("60.00", text(charging, R.id.tv_power));
        assertEquals("当前电量", text(charging, R.id.tv_hint));
        assertEquals("%", text(charging, R.id.tv_unit));
        assertEquals("福田市民中心充电站", text(charging, R.id.tv_node_name));
    }

    @Test
    public void chargingBarOnTheMap() {
        // The charging screen is finished, so the charge continues only in the stub, and the map
        // shows it in its status bar.
        charging().finish();
        MainActivity main = open(MainActivity.class);
        assertTrue(shown(main.findViewById(R.id.ll_charging_status)));
        assertEquals("福田市民中心充电站", text(main, R.id.tv_charge_node_name));
        assertEquals("01号枪", text(main, R.id.tv_node_index));
        assertTrue(text(main, R.id.tv_voltage).startsWith("当前电压"));
        click(main, R.id.ll_charging_status);
        Intent back = next(main);
        assertEquals(ChargingActivity.class.getName(), back.getComponent().getClassName());
        // Tapping the bar returns to the charging screen with the station name in the intent.
        assertEquals("福田市民中心充电站", back.getStringExtra("nodeName"));
    }

    @Test
    public void stopChargingAfterConfirming() {
        ChargingActivity charging = charging();
        assertTrue(charging.findViewById(R.id.btn_stop_charging).isEnabled());
        click(charging, R.id.btn_stop_charging);
        // The negative button leaves the charge running.
        dialogButton(R.id.dialog_negative_button);
        assertEquals("充电中", text(charging, R.id.tv_status));
        click(charging, R.id.btn_stop_charging);
        dialogButton(R.id.dialog_positive_button);
        // Confirming changes the status to stopping at once. Settling takes longer, and afterwards
        // the stored number is empty and the receipt popup is showing.
        assertEquals("停止中", text(charging, R.id.tv_status));
        settleUntil(() -> SPUtil.getString("sp_charge_no").isEmpty());
        assertEquals("", SPUtil.getString("sp_charge_no"));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void settlementAndReceipt() {
        ChargingActivity charging = charging();
        // The number is read before stop, because stop waits until the stored value is empty.
        String chargeNo = SPUtil.getString("sp_charge_no");
        stop(charging);
        View receipt = receipt();
        assertEquals(chargeNo, text(receipt, R.id.tv_order));
        // The cost matches a form such as ¥ 12.34元, with two decimals.
        assertTrue(text(receipt, R.id.tv_cost).matches("¥ \\d+\\.\\d\\d元"));
        assertTrue(text(receipt, R.id.tv_power_waste).endsWith("度"));
        receipt.findViewById(R.id.btn_complate).performClick();
        Intent home = next(charging);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, home);
        // After settlement the map no longer shows the charging bar.
        assertFalse(shown(main.findViewById(R.id.ll_charging_status)));
    }

    @Test
    public void aLateStopReplyDoesNotSettleTwice() {
        ChargingActivity charging = charging();
        stop(charging);
        PopupWindow receipt = shadowOf(app).getLatestPopupWindow();
        // A stop reply that comes again after settlement must not open a second receipt, so the
        // latest popup is still the same instance.
        charging.isStop("1");
        settle(800);
        assertSame(receipt, shadowOf(app).getLatestPopupWindow());
    }
}
