/*
 * Checks the trading-records screen against the test backend. It covers an expandable list grouped
 * by month, with each month's top-up and spending totals, and paging as the list is dragged to its
 * end. It also covers a refresh that picks up a new record, a retry after a failed first load, and
 * the two detail screens a row opens. openRecords logs in, then waits for the stored login flag
 * and for more than one group before returning the screen. tapRecord builds on it to read the
 * intent started by a flat list position. Extra top-ups from addRecharges are added before
 * opening, which changes how many records and pages exist.
 */
package com.zenvafen.ui.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.stub.BackendStub;
import com.zenvafen.ui.record.activity.RechargeDetailActivity;
import com.zenvafen.ui.record.activity.RecordDetailActivity;
import com.zenvafen.ui.record.activity.TradingRecordActivity;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecordJobsTest extends AppTest {

    @Test
    public void recordsGroupedWithTheirTotalsPagedAndRefreshed() throws Exception {
        // 22 older top-ups make 26 records, in pages of 10, 10 and 6.
        addRecharges(22, LocalDateTime.of(2024, 1, 1, 8, 0));
        TradingRecordActivity records = openRecords();
        ExpandableListView list = records.findViewById(R.id.ecpandable);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(3, groups.getGroupCount());
        // Group 0 is the newest month; its header totals must match its two rows, one top-up and
        // one charge.
        View head = groups.getGroupView(0, true, null, list);
        assertEquals("2025年05月", text(head, R.id.tv_date));
        assertEquals("100.00元", text(head, R.id.tv_recharge));
        assertEquals("24.48元", text(head, R.id.tv_consume));
        assertEquals("57.17元", text(groups.getGroupView(1, true, null, list), R.id.tv_consume));
        assertEquals(2, groups.getChildrenCount(1));
        View charge = groups.getChildView(0, 0, false, null, list);
        assertEquals("-24.48元", text(charge, R.id.tv_amount));
        assertEquals("05-12", text(charge, R.id.tv_date));
        assertEquals("周一", text(charge, R.id.tv_week));
        assertEquals("+100.00元", text(groups.getChildView(0, 1, false, null, list), R.id.tv_amount));
        assertEquals(6, groups.getChildrenCount(2));

        // The list shows 3 group headers plus 26 rows, so the last flat position is 3 + 26 - 1 =
        // 28. Up to 30 upward drags of 80% of the height give the pager room to fetch pages two
        // and three.
        for (int i = 0; i < 30 && list.getLastVisiblePosition() < 3 + 26 - 1; i++) {
            drag(list, 0, -list.getHeight() * 0.8f);
        }
        // Still three groups after every page: later pages only add rows to existing months, and
        // together the rows cover all 26 records.
        assertEquals(3, groups.getGroupCount());
        assertEquals(26, groups.getChildrenCount(0) + groups.getChildrenCount(1) + groups.getChildrenCount(2));
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());

        // A newer top-up is added once the list is full. Dragging down refreshes until group 0
        // gains it, and the total drops to 10 because a refresh reloads only the first page.
        addRecharges(1, LocalDateTime.of(2025, 5, 20, 8, 0));
        for (int i = 0; i < 30 && groups.getChildrenCount(0) == 2; i++) {
            drag(list, 0, list.getHeight() * 0.8f);
        }
        assertEquals("05-20", text(groups.getChildView(0, 0, false, null, list), R.id.tv_date));
        assertEquals(10, groups.getChildrenCount(0) + groups.getChildrenCount(1) + groups.getChildrenCount(2));
    }

    @Test
    public void retryAfterAFailedLoadFetchesTheTotalsToo() {
        login(USER);
        // The port is kept so the stub can restart on the same address; stopping it first makes
        // the screen's opening load fail.
        int port = stub.port();
        stub.stop();
        TradingRecordActivity records = open(TradingRecordActivity.class);
        stub = BackendStub.start(port);
        ((View) records.findViewById(R.id.load_text).getParent()).performClick();
        until(() -> ((ExpandableListView) records.findViewById(R.id.ecpandable)).getExpandableListAdapter().getGroupCount() > 1);
        ExpandableListView list = records.findViewById(R.id.ecpandable);
        assertEquals("100.00元", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.tv_recharge));
    }

    @Test
    public void chargingOrderDetailWithItsPeriods() {
        // Flat position 4 is the first row of the second month, a charging order, so it opens the
        // order detail.
        Intent intent = tapRecord(4);
        assertEquals(RecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        RecordDetailActivity detail = open(RecordDetailActivity.class, intent);
        until(() -> !text(detail, R.id.tv_node_name).isEmpty());
        assertEquals("福田市民中心充电站", text(detail, R.id.tv_node_name));
        assertEquals("-57.17", text(detail, R.id.tv_cost));
        assertEquals("31.60度", text(detail, R.id.tv_power_waste));
        assertEquals("52分钟", text(detail, R.id.tv_duration));
        assertEquals("电池已充满", text(detail, R.id.tv_stop_reason));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.period_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void rechargeDetail() {
        // Flat position 2 is the second row of the newest month, the top-up, so it opens the
        // recharge detail.
        Intent intent = tapRecord(2);
        assertEquals(RechargeDetailActivity.class.getName(), intent.getComponent().getClassName());
        RechargeDetailActivity detail = open(RechargeDetailActivity.class, intent);
        until(() -> !text(detail, R.id.tv_price).isEmpty());
        assertEquals("+100.00", text(detail, R.id.tv_price));
        assertEquals("微信充值", text(detail, R.id.tv_order_desc));
        assertEquals("2025-05-06 20:41:00", text(detail, R.id.tv_time));
    }

    /** Taps the row at a flat position of the records list (groups open: 0 group, 1-2 its rows, 3 group, 4-5). */
    private Intent tapRecord(int flatPosition) {
        TradingRecordActivity records = openRecords();
        ExpandableListView list = records.findViewById(R.id.ecpandable);
        list.performItemClick(null, flatPosition, 0);
        return shadowOf(records).getNextStartedActivity();
    }

    private TradingRecordActivity openRecords() {
        login(USER);
        // Waits for the stored login flag, so the records request is made as the logged-in user.
        until(() -> SPUtil.getBoolean("sp_is_login_27"));
        TradingRecordActivity records = open(TradingRecordActivity.class);
        ExpandableListView list = records.findViewById(R.id.ecpandable);
        // More than one group means the first page has arrived and been grouped by month.
        until(() -> list.getExpandableListAdapter().getGroupCount() > 1);
        return records;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
