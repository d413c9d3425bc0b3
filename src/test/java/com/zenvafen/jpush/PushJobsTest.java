/*
 * Drives the app's JPush receiver by broadcasting the intents JPush would send, then checks what
 * the user would see. Custom messages carry an OPT code that adds, updates or deletes cached
 * PoleNode rows and their map markers. Tapped notifications start a screen chosen by the extra's
 * type, and received notifications refresh the main screen's ticker and red dot. Every test sends
 * its broadcast through push, which also waits for the work to finish, and polls with until
 * wherever loading or drawing lands later. The LitePal cache, the backend stub and the stored
 * login flags are the state shared between the app and the assertions.
 */
package com.zenvafen.jpush;

import android.content.Intent;
import android.widget.ViewFlipper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.bean.PoleNode;
import com.zenvafen.stub.BackendStub;
import com.zenvafen.ui.coupon.activity.MyParkingListActivity;
import com.zenvafen.ui.coupon.activity.RedPacketsListActivity;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.ui.record.activity.RecordDetailActivity;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;
import org.litepal.LitePal;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushJobsTest extends AppTest {

    @Test
    public void stationMessageReachesCacheAndMap() {
        MainActivity main = open(MainActivity.class);
        AMap map = ((MapView) main.findViewById(R.id.mapView)).getMap();
        // Waiting for the first markers means the initial station load has been drawn, so the
        // absence checked next is not just a map that is still empty.
        until(() -> !map.getMapScreenMarkers().isEmpty());
        assertFalse(drawnAt(map, 22.5431, 114.0639));
        // OPT 1 adds a node; the coordinates travel as strings and VISIBLE is 1.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
                "{\"OPT\":1,\"NODE_ID\":2001,\"NODE_NAME\":\"新开充电站\",\"LAT\":\"22.5431\",\"LNG\":\"114.0639\",\"NODE_TYPE\":1,\"VISIBLE\":1}");
        // Exactly one cached row for node 2001 shows that the message was stored and not
        // duplicated.
        assertEquals(1, nodes(2001).size());
        until(() -> drawnAt(map, 22.5431, 114.0639));
        assertTrue(drawnAt(map, 22.5431, 114.0639));
    }

    @Test
    public void updateKeepsTheTypeNotSentAndDeleteRemoves() {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
                "{\"OPT\":1,\"NODE_ID\":2001,\"NODE_NAME\":\"新开充电站\",\"LAT\":\"22.5431\",\"LNG\":\"114.0639\",\"NODE_TYPE\":1}");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
                "{\"OPT\":2,\"NODE_ID\":2001,\"NODE_NAME\":\"更名充电站\",\"LAT\":\"22.5500\",\"LNG\":\"114.0700\"}");
        PoleNode node = nodes(2001).get(0);
        assertEquals("更名充电站", node.getNODE_NAME());
        assertEquals("22.5500", node.getLAT());
        assertEquals(1, node.getNODE_TYPE());
        // OPT 3 needs only the NODE_ID; afterwards no row for 2001 may remain.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{\"OPT\":3,\"NODE_ID\":2001}");
        assertTrue(nodes(2001).isEmpty());
    }

    @Test
    public void tappedNotificationOpensItsScreen() {
        login(USER);
        // The tap handler checks this stored login flag, so the push must wait until login has
        // written it.
        until(() -> SPUtil.getBoolean("sp_is_login_27"));
        // Clearing the queue of started activities makes each getNextStartedActivity below return
        // only what the following tap started. The mapping tested is type 2 to the record detail
        // with orderNo, type 3 to the parking list and type 4 to the red packets list.
        shadowOf(app).clearNextStartedActivities();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"type\":2,\"orderNo\":\"20250410182000001\"}");
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20250410182000001", order.getStringExtra("orderNo"));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"type\":3}");
        assertEquals(MyParkingListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"type\":4}");
        assertEquals(RedPacketsListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTapOpensLogin() {
        // With no login, even a type 4 tap starts the login screen instead of the red packets
        // list.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"type\":4}");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationRefreshesTickerAndRedDot() {
        // The stub is stopped before MainActivity opens, so the first load finds no backend: the
        // red dot stays hidden and the ticker has no items.
        int port = stub.port();
        stub.stop();
        MainActivity main = open(MainActivity.class);
        ViewFlipper ticker = main.findViewById(R.id.view_flipper);
        assertFalse(shown(main.findViewById(R.id.tb_tip)));
        assertEquals(0, ticker.getChildCount());
        // Restarting on the same port lets the refresh that the push triggers reach the backend
        // the app is already pointed at.
        stub = BackendStub.start(port);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"type\":1}");
        until(() -> ticker.getChildCount() > 0 && shown(main.findViewById(R.id.tb_tip)));
        assertTrue(shown(main.findViewById(R.id.tb_tip)));
        // Two ticker items correspond to the notices the stub serves once it is back.
        assertEquals(2, ticker.getChildCount());
        assertTrue(shown(ticker));
    }

    @Test
    public void repeatedNotificationKeepsOneTickerItemPerNotice() {
        MainActivity main = open(MainActivity.class);
        ViewFlipper ticker = main.findViewById(R.id.view_flipper);
        // The first load must finish first, so that a second load caused by the push could be seen
        // adding duplicate items.
        until(() -> ticker.getChildCount() > 0 && shown(main.findViewById(R.id.tb_tip)));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_EXTRA, "{\"type\":1}");
        // The red dot goes hidden after this push, and the extra settle leaves time for any late
        // additions. The count must stay at 2, not grow to 4, so a reload replaces the notices
        // instead of appending to them.
        until(() -> !shown(main.findViewById(R.id.tb_tip)));
        settle(500);
        assertEquals(2, ticker.getChildCount());
    }

    /** Sends the broadcast JPush sends to the app's receiver, with one extra, and lets its work finish. */
    private void push(String action, String extra, String json) {
        // The category and setPackage limit delivery to receivers in this app's package, just as
        // JPush targets the app, and settle(800) lets the receiver's work finish.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName()).putExtra(extra, json));
        settle(800);
    }

    private static boolean drawnAt(AMap map, double lat, double lng) {
        for (Marker m : map.getMapScreenMarkers()) {
            // Exact double equality matches only a marker whose position equals the literal
            // coordinates exactly.
            if (m.getPosition().latitude == lat && m.getPosition().longitude == lng) return true;
        }
        return false;
    }

    private static List<PoleNode> nodes(int id) {
        // The id is bound as a string argument to the placeholder; an empty list means nothing is
        // cached for that id.
        return LitePal.where(" NODE_ID = ? ", String.valueOf(id)).find(PoleNode.class);
    }
}
