/*
 * Checks the membership screen against the backend stub: level, validity date, this month's
 * points, the next-month forecast, the level and discount grids and the rules text. It also checks
 * that a failed refresh stops the spinner, and that a charge record added to the stub before login
 * raises the points and the forecast.
 */
package com.zenvafen.ui.vip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.stub.BackendStub;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class VipJobsTest extends AppTest {

    @Test
    public void membershipShowsLevelPointsForecastGridsAndRules() {
        login(USER);
        VipActivity vip = open(VipActivity.class);
        LocalDate today = LocalDate.now();
        assertEquals("银牌会员", text(vip, R.id.tv_level));
        // Validity runs to the last day of the current month. withDayOfMonth(lengthOfMonth())
        // gives, in a 30-day month, day 30, and LocalDate prints as yyyy-MM-dd.
        assertEquals("有效期至" + today.withDayOfMonth(today.lengthOfMonth()), text(vip, R.id.tv_vaild_data));
        assertEquals(0, Double.parseDouble(text(vip, R.id.tv_grade)), 0);
        assertEquals("下月预计成为普通用户", text(vip, R.id.tv_next_level));
        // With 0 points this month the next level is 50 away, so the bronze threshold in the stub
        // data is 50.
        assertEquals("距铜牌会员还差50.00度电", text(vip, R.id.tv_next_grade));
        assertEquals(4, ((RecyclerView) vip.findViewById(R.id.level_recyclerview)).getAdapter().getItemCount());
        RecyclerView discounts = vip.findViewById(R.id.discount_recyclerview);
        assertEquals(4, discounts.getAdapter().getItemCount());
        View first = discounts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("铜牌会员", ((TextView) first.findViewById(R.id.tv_leve_name)).getText().toString());
        assertEquals("服务费9.5折", ((TextView) first.findViewById(R.id.tv_level_discounts)).getText().toString());
        assertEquals("会员等级按上月充电量评定，次月1日生效；会员享受对应的服务费折扣。", text(vip, R.id.tv_rule));
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        login(USER);
        VipActivity vip = open(VipActivity.class);
        // Only requests made after opening fail, so the first load succeeds and the failure hits
        // the pull.
        reply("appUserService", "userCenter", r -> r.addProperty("code", "500"));
        SwipeRefreshLayout swipe = vip.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        assertFalse(swipe.isRefreshing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void chargingThisMonthMovesTheForecastUp() throws Exception {
        // The stub keeps its trade records in a private list, so reflection adds one for user
        // 10001. This must happen before login and open so the first load already counts it.
        Field trades = BackendStub.class.getDeclaredField("trades");
        trades.setAccessible(true);
        JsonObject charge = new JsonObject();
        charge.addProperty("USER_ID", 10001);
        charge.addProperty("TYPE", 1);
        // Dated now in the stub's date-time format so the record falls in the current month.
        charge.addProperty("CREATE_TIME", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        charge.addProperty("POWER_WASTE", "620.5");
        ((List<JsonObject>) trades.get(stub)).add(charge);
        login(USER);
        VipActivity vip = open(VipActivity.class);
        assertEquals(620.5, Double.parseDouble(text(vip, R.id.tv_grade)), 0);
        assertEquals("下月预计成为银牌会员", text(vip, R.id.tv_next_level));
        // 620.5 charged plus the 379.50 still needed gives 1000, the gold threshold, while 620.5
        // is already enough for a silver forecast.
        assertEquals("距金牌会员还差379.50度电", text(vip, R.id.tv_next_grade));
    }
}
