/*
 * Drives the charging-station screens end to end against the backend stub that AppTest provides:
 * the nearby and favourite station lists, station details with their pile and gun grid, the price
 * table, map navigation and the nearby-amenities web page. Most tests start in NodeListActivity
 * through list(), reach StationDetailsActivity through details(), and then follow each started
 * intent with next() and open(). Row lookups go through row(), which scrolls first so the view
 * holder exists. Login state set by login(USER) changes what favourites and gun taps do, so each
 * test logs in before opening screens when it needs a user.
 */
package com.zenvafen.ui.station;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.h5.NearRecommendActivity;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.ui.station.activity.NodeListActivity;
import com.zenvafen.ui.station.activity.PriceInfoActivity;
import com.zenvafen.ui.station.activity.StationDetailsActivity;
import com.zenvafen.ui.station.activity.TerminalDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationJobsTest extends AppTest {

    /**
     * Opens the station list with a type extra and a fixed map position. Type 2 is the list the
     * nearby-stations test checks, and type 1 is the favourites list.
     */
    private NodeListActivity list(int type) {
        return open(NodeListActivity.class, new Intent(app, NodeListActivity.class)
                .putExtra("type", type).putExtra("latLng", new LatLng(22.5431, 114.0579)));
    }

    /** Rows of data, without the load-more footer. */
    private static int count(Activity activity, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData().size();
    }

    /**
     * Scrolls before the lookup because RecyclerView has no view holder for a position that was
     * never laid out, and findViewHolderForAdapterPosition would then return null.
     */
    private static View row(Activity activity, int id, int position) {
        RecyclerView list = activity.findViewById(id);
        list.scrollToPosition(position);
        settle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Opens the nearby list, taps the info area of the given row, and opens whatever activity that
     * tap started, so the position picks the station whose details are shown.
     */
    private StationDetailsActivity details(int position) {
        NodeListActivity list = list(2);
        row(list, R.id.near_station, position).findViewById(R.id.ll_node_info).performClick();
        return open(StationDetailsActivity.class, next(list));
    }

    /**
     * The DC pile section is row 2 of the details list, as stationDetailsWithGunGrid asserts. Its
     * ViewPager is found by scanning children, and the gun grid is the pager's first page.
     */
    private static void tapGun(StationDetailsActivity details, int position) {
        ViewGroup dcRow = (ViewGroup) row(details, R.id.recyclerview, 2);
        ViewPager pager = null;
        for (int i = 0; pager == null; i++) if (dcRow.getChildAt(i) instanceof ViewPager) pager = (ViewPager) dcRow.getChildAt(i);
        GridView grid = (GridView) pager.getChildAt(0);
        // A null view and id 0 are enough here, because only the position decides which gun the
        // click handler sees.
        grid.performItemClick(null, position, 0);
    }

    @Test
    public void nearbyStationsNearestFirstAndPullToRefresh() throws Exception {
        NodeListActivity list = list(2);
        // Four stations in the stub data, nearest first, so row 0 is the one 3 metres away and row
        // 3 is the farthest.
        assertEquals(4, count(list, R.id.near_station));
        assertEquals("福田市民中心充电站", text(row(list, R.id.near_station, 0), R.id.tv_node_name));
        assertEquals("3米", text(row(list, R.id.near_station, 0), R.id.tv_distance));
        assertEquals("车公庙充电站", text(row(list, R.id.near_station, 3), R.id.tv_node_name));

        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefreshLayout);
        // After the pull the list must hold the same four rows with no duplicates, and the spinner
        // must have stopped.
        pull(swipe);
        assertEquals(4, count(list, R.id.near_station));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void unfavouriteBySwipe() {
        login(USER);
        NodeListActivity favourites = list(1);
        assertEquals(2, count(favourites, R.id.near_station));
        row(favourites, R.id.near_station, 0).findViewById(R.id.btn_delete).performClick();
        settle(800);
        assertEquals("已取消收藏", toast());
        assertEquals(1, count(favourites, R.id.near_station));
        // A freshly opened favourites list also shows one row, so the removal reached the backend
        // and not only the adapter.
        assertEquals(1, count(list(1), R.id.near_station));
    }

    @Test
    public void favouriteAndUnfavouriteFromDetails() {
        login(USER);
        StationDetailsActivity details = details(1);
        View star = details.findViewById(R.id.iv_favorite);
        assertFalse(star.isSelected());
        star.performClick();
        settle(800);
        assertTrue(star.isSelected());
        // Station 1 is not a favourite to begin with, so the count goes from the user's 2
        // favourites to 3, then back to 2 after the second tap.
        assertEquals(3, count(list(1), R.id.near_station));
        star.performClick();
        settle(800);
        assertFalse(star.isSelected());
        assertEquals(2, count(list(1), R.id.near_station));
    }

    @Test
    public void favouriteAsksForLoginWhenLoggedOut() {
        StationDetailsActivity details = details(0);
        click(details, R.id.iv_favorite);
        // With no login, the star opens the login screen instead of toggling.
        assertEquals(LoginActivity.class.getName(), next(details).getComponent().getClassName());
    }

    @Test
    public void navigateWithAnInstalledMapApp() {
        NodeListActivity list = list(2);
        row(list, R.id.near_station, 0).findViewById(R.id.ll_nav).performClick();
        // With no map package installed, the tap only shows a toast and opens no chooser.
        assertEquals("请安装地图软件", toast());

        // Installing this package through the shadow package manager makes it the only map app
        // present, so the chooser hides the other entry.
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(gaode);
        row(list, R.id.near_station, 0).findViewById(R.id.ll_nav).performClick();
        settle(100);
        View choice = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, choice.findViewById(R.id.ll_baidu).getVisibility());
        choice.findViewById(R.id.ll_gaode).performClick();
        Intent nav = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertEquals("com.autonavi.minimap", nav.getPackage());
        // The expected coordinates are not the ones passed to list(), so this pins the exact
        // values the app puts into the navigation URI.
        assertTrue(nav.getDataString().contains("dlat=22.543099&dlon=114.057868"));
    }

    @Test
    public void stationDetailsWithGunGrid() {
        login(USER);
        StationDetailsActivity details = details(0);
        assertEquals("福田市民中心充电站", text(details, R.id.tv_title));
        // Five sections in the details list. Row 1 holds parking info and row 2 the DC piles.
        assertEquals(5, count(details, R.id.recyclerview));
        assertEquals("充电期间停车前2小时免费", text(row(details, R.id.recyclerview, 1), R.id.tv_parking_info));
        assertEquals("直流电桩", text(row(details, R.id.recyclerview, 2), R.id.tv_pile_type));
        tapGun(details, 0);
        Intent terminal = next(details);
        assertEquals(TerminalDetailsActivity.class.getName(), terminal.getComponent().getClassName());
        // Gun 0 of this pole is sent as gunIndex "1", so the extra is one-based while the grid
        // position is zero-based.
        assertEquals("44030410010001", terminal.getStringExtra("poleComm"));
        assertEquals("1", terminal.getStringExtra("gunIndex"));
    }

    @Test
    public void stationWithoutADiscountShowsItsPrice() throws Exception {
        // Blanks DISCOUNT on every node the stub returns for this request, so the details header
        // has no discount to show.
        reply("nodeAndPoleService", "getNodeList_179", r -> r.getAsJsonArray("data").forEach(n -> n.getAsJsonObject().addProperty("DISCOUNT", "")));
        StationDetailsActivity details = details(0);
        assertEquals(5, count(details, R.id.recyclerview));
        assertFalse(shown(row(details, R.id.recyclerview, 0).findViewById(R.id.tv_discount_tips)));
    }

    @Test
    public void detailsOpenedWithoutAStationSurviveLeavingAndComingBack() {
        // Built with no intent, so there is no station extra, and then taken through a full
        // background and foreground cycle. The only check is that the screen is not finishing.
        ActivityController<StationDetailsActivity> details = Robolectric.buildActivity(StationDetailsActivity.class).setup();
        details.pause().stop().restart().start().resume();
        settle(300);
        assertFalse(details.get().isFinishing());
    }

    @Test
    public void busyGunOrLoggedOutUserCannotStart() {
        StationDetailsActivity details = details(0);
        tapGun(details, 0);
        // Gun taps check login first: logged out, gun 0 leads to the login screen.
        assertEquals(LoginActivity.class.getName(), next(details).getComponent().getClassName());
        login(USER);
        tapGun(details, 1);
        assertEquals("请选择其它充电桩！", toast());
        // Gun 1 is busy in the stub data, so a logged-in user gets a toast and no activity is
        // started.
        assertEquals(null, next(details));
    }

    @Test
    public void timeOfUsePriceTable() {
        login(USER);
        StationDetailsActivity details = details(0);
        row(details, R.id.recyclerview, 0).findViewById(R.id.rl_price_info).performClick();
        Intent intent = next(details);
        // Station 0 has nodeId 1001, and the price screen is opened with that intent.
        assertEquals(1001, intent.getIntExtra("nodeId", 0));
        PriceInfoActivity prices = open(PriceInfoActivity.class, intent);
        assertEquals(7, count(prices, R.id.recyclerview));
        View night = row(prices, R.id.recyclerview, 0);
        assertEquals("谷", text(night, R.id.tv_slogan));
        assertEquals("00:00-08:00", text(night, R.id.tv_time));
        // 0.54 is 90% of the listed 0.60, so the service fee shown for this logged-in user is
        // already discounted.
        assertEquals("服务费0.54(原价0.60)", text(night, R.id.tv_service_price));
    }

    @Test
    public void amenitiesNearTheStation() {
        StationDetailsActivity details = details(0);
        row(details, R.id.recyclerview, 4).findViewById(R.id.ll_food).performClick();
        Intent intent = next(details);
        assertEquals("美食", intent.getStringExtra("title"));
        NearRecommendActivity web = open(NearRecommendActivity.class, intent);
        WebView page = web.findViewById(R.id.web_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("m.dianping.com"));
        // The page URL carries the same derived coordinates as the navigation test, in
        // longitude-then-latitude order.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("longitude=114.057868&latitude=22.543099"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel://02788886666");
        Intent dial = next(web);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02788886666", dial.getDataString());
    }
}
