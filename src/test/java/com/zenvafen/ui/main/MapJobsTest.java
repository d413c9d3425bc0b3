/*
 * Robolectric tests of the main map screen. They cover station markers and clustering, the station
 * cache in LitePal with its twelve-hour window, locating, the permission banner, the station card,
 * coach marks, the drawer menu, the notice ticker and the launch ad. The helpers move the AMap
 * camera and settle, turn a marker's position into screen coordinates for a tap, compare camera
 * targets within 1e-4 degrees, and search the view tree for shown text. The map starts at MY_LAT,
 * MY_LNG when location is allowed, and five stations are cached on the first start.
 */
package com.zenvafen.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonElement;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.bean.NodeInfo;
import com.zenvafen.bean.PoleNode;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.ui.mainpile.activity.MainPileActivity;
import com.zenvafen.ui.station.activity.NodeListActivity;
import com.zenvafen.ui.station.activity.StationDetailsActivity;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapJobsTest extends AppTest {

    private static final double MY_LAT = 22.5431, MY_LNG = 114.0579;

    private static AMap map(Activity main) {
        return ((MapView) main.findViewById(R.id.mapView)).getMap();
    }

    private static void move(AMap map, double lat, double lng, float zoom) {
        // Animates over 100 ms with no callback. The 300 ms settle lets the animation end before
        // the camera is read.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), zoom, 0, 0)), 100, null);
        settle(300);
    }

    /** A finger tap on the marker's icon, just above its anchor. */
    private static void tap(Activity main, Marker marker) {
        MapView view = main.findViewById(R.id.mapView);
        // The touch lands 5 pixels above the projected anchor, on the icon. Down and up are 10 ms
        // apart, so they read as a tap.
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void assertAt(double lat, double lng, AMap map) {
        assertEquals(lat, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(lng, map.getCameraPosition().target.longitude, 1e-4);
    }

    private View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /**
     * Searches depth first and returns true only for a shown TextView whose text matches exactly.
     */
    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void clickMenu(Activity main, int position) {
        RecyclerView menu = main.findViewById(R.id.recv_menu);
        // Uses the bound holder at that position, so the menu item must already be laid out.
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void stationsFromTheCacheAreClusteredAroundMe() {
        MainActivity main = open(MainActivity.class);
        AMap map = map(main);
        assertAt(MY_LAT, MY_LNG, map);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        // At zoom 15 only one marker is on screen, the station nearest me. Zooming out to 11
        // merges the visible stations into a single cluster. Tapping the cluster fits the camera
        // around them and zooms in past 11.
        assertEquals(5, LitePal.findAll(PoleNode.class).size());
        List<Marker> near = map.getMapScreenMarkers();
        assertEquals(1, near.size());
        assertEquals(22.543099, near.get(0).getPosition().latitude, 1e-6);

        move(map, MY_LAT, MY_LNG, 11);
        List<Marker> clusters = map.getMapScreenMarkers();
        assertEquals(1, clusters.size());
        tap(main, clusters.get(0));
        settle(500);
        // the camera fits the four visible stations (the hidden one far west stays out)
        assertAt(22.53896, 114.05565, map);
        assertTrue(map.getCameraPosition().zoom > 11);
    }

    @Test
    public void withinTwelveHoursOnlyVisibilityIsRefreshed() {
        open(MainActivity.class);
        long synced = SPUtil.getLong("temp_time", 0);
        // Within the twelve-hour window a second start keeps the deleted station gone (4 rows) and
        // refreshes only visibility, so three of the four rows come back visible. temp_time is
        // kept or moved later, never earlier.
        LitePal.deleteAll(PoleNode.class, "NODE_ID = ?", "1004");
        android.content.ContentValues hidden = new android.content.ContentValues();
        hidden.put("VISIBLE", 0);
        LitePal.updateAll(PoleNode.class, hidden);
        open(MainActivity.class);
        assertEquals(4, LitePal.findAll(PoleNode.class).size());
        assertEquals(3, LitePal.where("VISIBLE = ?", "1").find(PoleNode.class).size());
        assertTrue(SPUtil.getLong("temp_time", 0) >= synced);
    }

    @Test
    public void stationsBackOnlineShowAgainWhenNoneIsOffline() throws Exception {
        open(MainActivity.class);
        // Marks every station in the stub's data visible and hides every cached row. A restart
        // then sets all five rows visible again.
        for (JsonElement station : db().getAsJsonArray("stations")) station.getAsJsonObject().addProperty("VISIBLE", 1);
        android.content.ContentValues hidden = new android.content.ContentValues();
        hidden.put("VISIBLE", 0);
        LitePal.updateAll(PoleNode.class, hidden);
        open(MainActivity.class);
        assertEquals(5, LitePal.where("VISIBLE = ?", "1").find(PoleNode.class).size());
    }

    @Test
    public void aFailedFullLoadIsTriedAgainAtTheNextStart() throws Exception {
        // A full load that fails with no data leaves temp_time at 0, so the next start loads
        // everything again.
        reply("nodeAndPoleService", "listAll_152", r -> {
            r.addProperty("code", "500");
            r.remove("data");
        });
        open(MainActivity.class);
        assertEquals(0, SPUtil.getLong("temp_time", 0));
    }

    @Test
    public void locateButtonRecentresOnMe() {
        MainActivity main = open(MainActivity.class);
        AMap map = map(main);
        move(map, 22.60, 114.20, 13);
        click(main, R.id.map_location_button);
        settle(800);
        assertAt(MY_LAT, MY_LNG, map);
        assertEquals(15, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void deniedLocationShowsTheBannerUntilGranted() {
        // Denies fine location and empties the requested permissions so no request dialog appears.
        // The map then centres on the fixed default point and shows the banner, whose button opens
        // the app's details settings. Granting the permission, restoring the list, and pausing
        // then resuming hides the banner.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        String[] requested = info.requestedPermissions;
        info.requestedPermissions = new String[0];
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(800);
        MainActivity main = controller.get();
        assertTrue(shown(main.findViewById(R.id.layout_open_location)));
        assertAt(30.593354, 114.304569, map(main));
        click(main, R.id.text_open_location);
        Intent settings = next(main);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        info.requestedPermissions = requested;
        controller.pause().resume();
        settle(300);
        assertFalse(shown(main.findViewById(R.id.layout_open_location)));
    }

    @Test
    public void tapMarkerShowsStationCard() {
        MainActivity main = open(MainActivity.class);
        tap(main, map(main).getMapScreenMarkers().get(0));
        settle(800);
        View card = popup();
        // The card shows the tapped station's name, type, free count and distance. Clicking it
        // opens the details screen with a NodeInfo for node 1001.
        assertEquals("福田市民中心充电站", ((TextView) card.findViewById(R.id.tv_node_name)).getText().toString());
        assertEquals("快充空闲", ((TextView) card.findViewById(R.id.tv_pole_type)).getText().toString());
        assertEquals("3", ((TextView) card.findViewById(R.id.tv_free)).getText().toString());
        assertEquals("3米", ((TextView) card.findViewById(R.id.tv_distance)).getText().toString());
        card.findViewById(R.id.ll_node_info).performClick();
        Intent details = next(main);
        assertEquals(StationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1001, ((NodeInfo) details.getParcelableExtra("NodeInfo")).getNode_id());
    }

    @Test
    public void coachMarksShowOnce() {
        MainActivity main = open(MainActivity.class);
        ViewGroup content = main.findViewById(android.R.id.content);
        assertTrue(showsText(content, "点这里查看附近电站列表"));
        // Each coach mark is the last child of the content view. Clicking it moves from the list
        // hint to the scan hint and then dismisses it, and a later start shows neither hint.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertTrue(showsText(content, "点这里扫码开始充电"));
        content.getChildAt(content.getChildCount() - 1).performClick();
        settle(300);
        assertFalse(showsText(content, "点这里扫码开始充电"));

        content = open(MainActivity.class).findViewById(android.R.id.content);
        assertFalse(showsText(content, "点这里查看附近电站列表"));
    }

    @Test
    public void drawerAsksForLoginOnEveryEntryWhenLoggedOut() {
        MainActivity main = open(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        click(main, R.id.ll_user_info);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // When logged out, the user header and each of the first five menu entries open the login
        // screen, and the sixth entry is hidden.
        for (int i = 0; i < 5; i++) {
            clickMenu(main, i);
            assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        }
        RecyclerView menu = main.findViewById(R.id.recv_menu);
        assertEquals(View.GONE, menu.findViewHolderForAdapterPosition(5).itemView.getVisibility());
    }

    @Test
    public void drawerShowsTheUserAndOpensTheirScreens() {
        login(OWNER);
        MainActivity main = open(MainActivity.class);
        // The owner account shows its masked phone number. The first menu entry opens the node
        // list with type 1 and my position. The sixth entry is visible for this account and opens
        // the main pile screen.
        assertEquals("138****0002", text(main, R.id.tv_mobile));
        clickMenu(main, 0);
        Intent favourites = next(main);
        assertEquals(NodeListActivity.class.getName(), favourites.getComponent().getClassName());
        assertEquals(1, favourites.getIntExtra("type", 0));
        assertEquals(MY_LAT, ((LatLng) favourites.getParcelableExtra("latLng")).latitude, 1e-6);
        RecyclerView menu = main.findViewById(R.id.recv_menu);
        assertEquals(View.VISIBLE, menu.findViewHolderForAdapterPosition(5).itemView.getVisibility());
        clickMenu(main, 5);
        assertEquals(MainPileActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void noticeTickerOpensTheNotice() {
        MainActivity main = open(MainActivity.class);
        ViewFlipper flipper = main.findViewById(R.id.view_flipper);
        assertEquals(View.VISIBLE, flipper.getVisibility());
        // Two notices rotate in the flipper, and clicking it opens the web view with newsId 21.
        assertEquals(2, flipper.getChildCount());
        assertEquals("夏季充电节：全站服务费9折", ((TextView) flipper.getCurrentView().findViewById(R.id.tv_title)).getText().toString());
        flipper.performClick();
        Intent notice = next(main);
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(21, notice.getIntExtra("newsId", 0));
    }

    @Test
    public void launchAdShowsOnceAndOpensItsPage() {
        MainActivity main = open(MainActivity.class);
        settle(800);
        View ad = popup();
        assertTrue(shown(ad.findViewById(R.id.ad_img)));
        assertNotNull(((ImageView) ad.findViewById(R.id.ad_img)).getDrawable());
        ad.findViewById(R.id.ad_img).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(21, page.getIntExtra("newsId", 0));

        // A second start shows no new popup, so the latest popup is still the same object.
        PopupWindow shownOnce = shadowOf(app).getLatestPopupWindow();
        open(MainActivity.class);
        settle(800);
        assertSame(shownOnce, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void loggedInUserSeesTheirTip() {
        login(OWNER);
        open(MainActivity.class);
        settle(1000);
        View tip = popup();
        // For a logged-in owner, the popup shown after about a second carries a tip text.
        assertEquals("上传行驶证通过认证后，下月起可享会员服务费折扣", ((TextView) tip.findViewById(R.id.ad_content)).getText().toString());
        assertTrue(shown(tip.findViewById(R.id.ad_content)));
    }
}
