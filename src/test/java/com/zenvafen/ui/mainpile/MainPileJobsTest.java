/*
 * Walks the main-pile screens against the test backend. From the drawer menu, a manager is offered
 * a choice between own stations and roadside statistics, while an owner goes straight to the
 * station list. From there the tests cover per-gun statistics, monthly and daily history, roadside
 * totals and the hot-station ranking. Each test opens an activity, waits with until for its list
 * or chart to fill, then asserts on the views and on the intent the screen starts next. Deeper
 * screens are opened directly with the station intent, which carries nodeName and nodeId, so they
 * do not depend on earlier navigation. Two tests first rewrite a backend reply through reply, to
 * cover a missing gun list and missing history data.
 */
package com.zenvafen.ui.mainpile;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.zenvafen.AppTest;
import com.zenvafen.bean.NodeStateHistory;
import com.zenvafen.base.R;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.ui.mainpile.activity.HotNodeActivity;
import com.zenvafen.ui.mainpile.activity.MainPileActivity;
import com.zenvafen.ui.mainpile.activity.MainPileManagerActivity;
import com.zenvafen.ui.mainpile.activity.NodeStateForDayActivity;
import com.zenvafen.ui.mainpile.activity.NodeStateHistoryActivity;
import com.zenvafen.ui.mainpile.activity.NodeStatisticsActivity;
import com.zenvafen.ui.mainpile.activity.RoadsideNodeActivity;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainPileJobsTest extends AppTest {

    /**
     * Name of the first station in the stubbed data; tests compare it with row text and with the
     * nodeName extra passed from screen to screen.
     */
    private static final String FUTIAN = "福田市民中心充电站";

    /**
     * Both buttons are tapped on the same manager activity, and next is read right after each
     * click, so each assertion checks the intent started by that click.
     */
    @Test
    public void managerChoosesBetweenMyStationsAndRoadsideStatistics() {
        Intent choice = mainPileMenu(MANAGER);
        assertEquals(MainPileManagerActivity.class.getName(), choice.getComponent().getClassName());
        MainPileManagerActivity manager = open(MainPileManagerActivity.class, choice);
        click(manager, R.id.tv_fast_node);
        assertEquals(MainPileActivity.class.getName(), next(manager).getComponent().getClassName());
        click(manager, R.id.tv_roadside_node);
        assertEquals(RoadsideNodeActivity.class.getName(), next(manager).getComponent().getClassName());
    }

    @Test
    public void ownerSeesOwnStationsAndOpensOne() {
        Intent mine = mainPileMenu(OWNER);
        assertEquals(MainPileActivity.class.getName(), mine.getComponent().getClassName());
        MainPileActivity piles = open(MainPileActivity.class, mine);
        // The list fills asynchronously, so its count is awaited first; the repeated assertEquals
        // then turns a timeout into a plain count mismatch.
        until(() -> list(piles, R.id.recyclerview).getAdapter().getItemCount() == 2);
        assertEquals(2, list(piles, R.id.recyclerview).getAdapter().getItemCount());
        // row lays the list out before asking for the holder, so row 0 is bound even though no
        // window is shown.
        View first = row(piles, R.id.recyclerview, 0);
        assertEquals(FUTIAN, text(first, R.id.tv_name));
        first.performClick();
        Intent stats = next(piles);
        assertEquals(NodeStatisticsActivity.class.getName(), stats.getComponent().getClassName());
        assertEquals(FUTIAN, stats.getStringExtra("nodeName"));
        // The -1 default makes a missing nodeId extra fail against the expected 1001.
        assertEquals(1001, stats.getIntExtra("nodeId", -1));
    }

    @Test
    public void stationStatisticsPerGun() {
        NodeStatisticsActivity stats = open(NodeStatisticsActivity.class, station(NodeStatisticsActivity.class));
        // The title joins the nodeName extra with the statistics suffix, so a missing extra shows
        // up here.
        assertEquals(FUTIAN + "统计", text(stats, R.id.tb_title));
        until(() -> list(stats, R.id.recyclerview).getAdapter().getItemCount() == 5);
        assertEquals(5, list(stats, R.id.recyclerview).getAdapter().getItemCount());
        // The first gun's index is expected zero-padded to two digits.
        assertEquals("01", text(row(stats, R.id.recyclerview, 0), R.id.tv_node_index));
        assertEquals("闲", text(row(stats, R.id.recyclerview, 0), R.id.tv_status));
        assertEquals("忙", text(row(stats, R.id.recyclerview, 1), R.id.tv_status));
        // The history screen must receive the same nodeId and nodeName that this screen was opened
        // with.
        click(stats, R.id.tv_history);
        Intent history = next(stats);
        assertEquals(NodeStateHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1001, history.getIntExtra("nodeId", -1));
        assertEquals(FUTIAN, history.getStringExtra("nodeName"));
    }

    @Test
    public void stationWithoutGunsStillShowsItsTotals() throws Exception {
        // reply rewrites the nodeStat response before the screen opens, deleting gunList from its
        // data. The screen must still stop refreshing and show an empty gun list.
        reply("nodeStatService", "nodeStat", r -> r.getAsJsonObject("data").remove("gunList"));
        NodeStatisticsActivity stats = open(NodeStatisticsActivity.class, station(NodeStatisticsActivity.class));
        assertFalse(((SwipeRefreshLayout) stats.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals(0, list(stats, R.id.recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void periodWithoutHistoryShowsAnEmptyList() throws Exception {
        // With data removed from the historyByMonth reply, the history screen shows its no-records
        // text in load_text.
        reply("nodeStatService", "historyByMonth", r -> r.remove("data"));
        NodeStateHistoryActivity history = open(NodeStateHistoryActivity.class, station(NodeStateHistoryActivity.class));
        assertEquals("暂无记录", text(history, R.id.load_text));
    }

    @Test
    public void monthlyHistoryWithChartForThisYearAndLast() {
        NodeStateHistoryActivity history = open(NodeStateHistoryActivity.class, station(NodeStateHistoryActivity.class));
        // This year's history has one row and one chart point per month so far; in the fifth
        // month, months is 5 and both must hold 5 entries.
        int months = LocalDate.now().getMonthValue();
        until(() -> list(history, R.id.recyclerview).getAdapter().getItemCount() == months);
        assertEquals(months, list(history, R.id.recyclerview).getAdapter().getItemCount());
        assertEquals(months, points(history));
        String lastYear = String.valueOf(LocalDate.now().getYear() - 1);
        clickText(history.findViewById(R.id.tab_layout), lastYear);
        // The wait checks REPORT_YEAR of the first item rather than the count: in December this
        // year's count is also 12, so a count check could pass before the reload.
        until(() -> lastYear.equals(((NodeStateHistory) ((BaseQuickAdapter<?, ?>) list(history, R.id.recyclerview).getAdapter())
                .getData().get(0)).getREPORT_YEAR()));
        assertEquals(12, list(history, R.id.recyclerview).getAdapter().getItemCount());
        assertEquals(12, points(history));
        // Rows run from January, so index 2 is the third month. Tapping it passes year and month
        // as strings, the month as 3 without padding.
        View march = row(history, R.id.recyclerview, 2);
        assertEquals("3月", text(march, R.id.tv_month));
        march.performClick();
        Intent day = next(history);
        assertEquals(NodeStateForDayActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(lastYear, day.getStringExtra("year"));
        assertEquals("3", day.getStringExtra("month"));
        assertEquals(1001, day.getIntExtra("nodeId", -1));
    }

    @Test
    public void dailyFiguresOfOneMonth() {
        String lastYear = String.valueOf(LocalDate.now().getYear() - 1);
        // March of last year is used so that the expected 31 rows hold whatever today's date is;
        // year and month are strings, as the history screen sends them.
        NodeStateForDayActivity days = open(NodeStateForDayActivity.class,
                station(NodeStateForDayActivity.class).putExtra("year", lastYear).putExtra("month", "3"));
        assertEquals(FUTIAN + "日统计", text(days, R.id.tb_title));
        until(() -> list(days, R.id.recyclerview).getAdapter().getItemCount() == 31);
        assertEquals(31, list(days, R.id.recyclerview).getAdapter().getItemCount());
        assertEquals("1日", text(row(days, R.id.recyclerview, 0), R.id.tv_month));
    }

    @Test
    public void roadsideTotalsWithChart() {
        login(MANAGER);
        RoadsideNodeActivity roadside = open(RoadsideNodeActivity.class);
        // The eight total tiles and the twelve chart points fill separately, so the wait covers
        // both before anything is asserted.
        until(() -> list(roadside, R.id.rv_total).getAdapter().getItemCount() == 8 && points(roadside) == 12);
        assertEquals(8, list(roadside, R.id.rv_total).getAdapter().getItemCount());
        View stations = row(roadside, R.id.rv_total, 0);
        assertEquals("电站数量", text(stations, R.id.tv_title_name));
        assertEquals("5", text(stations, R.id.tv_value));
        // The interval spans twelve months including the current one. With from eleven months
        // back, a current month of 5 gives from month 6 of the previous year, and months are not
        // zero-padded.
        LocalDate from = LocalDate.now().minusMonths(11), to = LocalDate.now();
        assertEquals("统计区间:" + from.getYear() + "." + from.getMonthValue() + "-" + to.getYear() + "." + to.getMonthValue(),
                text(roadside, R.id.tv_statistical_interval));
        assertEquals(12, points(roadside));
        click(roadside, R.id.ll_hot_node);
        assertEquals(HotNodeActivity.class.getName(), next(roadside).getComponent().getClassName());
    }

    @Test
    public void hotStationsRankedAndOpened() {
        HotNodeActivity hot = open(HotNodeActivity.class);
        until(() -> list(hot, R.id.rv_hot_node).getAdapter().getItemCount() == 5);
        assertEquals(5, list(hot, R.id.rv_hot_node).getAdapter().getItemCount());
        // Row 3 is the fourth-ranked station, so its name begins with the rank prefix 4.
        assertTrue(text(row(hot, R.id.rv_hot_node, 3), R.id.tv_name).startsWith("4."));
        View top = row(hot, R.id.rv_hot_node, 0);
        assertEquals(FUTIAN, text(top, R.id.tv_name));
        top.performClick();
        Intent stats = next(hot);
        assertEquals(NodeStatisticsActivity.class.getName(), stats.getComponent().getClassName());
        assertEquals(1001, stats.getIntExtra("nodeId", -1));
    }

    /** Logs in, opens the map and taps the drawer's main-pile entry; gives the intent it starts. */
    private Intent mainPileMenu(String phone) {
        login(phone);
        MainActivity main = open(MainActivity.class);
        // The intent's target depends on the logged-in account: a manager phone gets the chooser
        // and an owner phone the station list.
        row(main, R.id.recv_menu, 5).performClick();
        return next(main);
    }

    /**
     * Builds the intent a deeper screen is opened with, carrying nodeName and nodeId 1001; callers
     * can add more extras, such as year and month.
     */
    private Intent station(Class<? extends Activity> cls) {
        return new Intent(app, cls).putExtra("nodeName", FUTIAN).putExtra("nodeId", 1001);
    }

    /**
     * Counts the entries of the chart's first data set. getData is null until the chart has data,
     * so this is only called after the screen has filled.
     */
    private static int points(Activity activity) {
        return ((LineChart) activity.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0).getValues().size();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * RecyclerView binds view holders only during layout, so the list is measured and laid out at
     * a fixed 1080 by 4000 pixels first. Rows beyond that height stay unbound and give a null
     * holder.
     */
    private static View row(Activity activity, int id, int position) {
        RecyclerView list = list(activity, id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
