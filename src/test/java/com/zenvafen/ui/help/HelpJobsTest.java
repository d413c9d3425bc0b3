/*
 * Robolectric tests that drive the customer service center and help list screens, then check the
 * text they show and the intents they fire. Each test opens an activity and reads rows out of its
 * RecyclerViews through the row and label helpers. It clicks one row and takes the next started
 * intent. Where that intent targets the web view screen, article opens it and returns the HTML it
 * loaded. Category rows hold their own nested question list, so faqByCategory looks rows up twice:
 * first the category, then a question inside it.
 */
package com.zenvafen.ui.help;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.help.activity.CustomerServiceCenterActivity;
import com.zenvafen.ui.help.activity.HelpListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HelpJobsTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers scroll and settle before asking for a row that starts off screen.
     */
    private static View row(View list, int position) {
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the intent targets WebViewActivity and starts the activity with it. It then
     * waits until the WebView has been given data through loadDataWithBaseURL and returns that
     * HTML body. The wait is needed because the article arrives after the activity has opened, so
     * reading it at once would give null.
     */
    private static String article(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        ShadowWebView web = shadowOf((WebView) open(WebViewActivity.class, intent).findViewById(R.id.web_webview));
        until(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void faqByCategory() {
        CustomerServiceCenterActivity center = open(CustomerServiceCenterActivity.class);
        RecyclerView categories = center.findViewById(R.id.recyclerView);
        assertEquals(3, categories.getAdapter().getItemCount());
        View charging = row(categories, 1);
        assertEquals("充电使用", label(charging, R.id.tv_question));
        RecyclerView questions = charging.findViewById(R.id.rv_question);
        assertEquals(4, questions.getAdapter().getItemCount());
        View question = row(questions, 0);
        assertEquals("如何充电", label(question, R.id.tv_question));
        question.performClick();
        Intent intent = next(center);
        assertEquals("如何充电", intent.getStringExtra("title"));
        assertEquals("<p>插好充电枪，扫描桩上的二维码，确认枪号后点击开始充电。</p>", article(intent));
        // The third category row may not be bound yet, so the list is scrolled and the looper
        // settled before that row's holder is fetched.
        categories.scrollToPosition(2);
        settle(100);
        row(row(categories, 2).findViewById(R.id.rv_question), 0).performClick();
        assertEquals("https://mp.weixin.qq.com/s/C4HDHdg-lC4QCBIEDh3YSQ", next(center).getStringExtra("url"));
    }

    @Test
    public void rowsBoundAgainKeepOneDivider() {
        CustomerServiceCenterActivity center = open(CustomerServiceCenterActivity.class);
        RecyclerView categories = center.findViewById(R.id.recyclerView);
        for (int i = 0; i < 3; i++) {
            categories.getAdapter().notifyDataSetChanged();
            settle(100);
        }
        assertEquals(1, ((RecyclerView) row(categories, 0).findViewById(R.id.rv_question)).getItemDecorationCount());
    }

    @Test
    public void callTheHotline() {
        CustomerServiceCenterActivity center = open(CustomerServiceCenterActivity.class);
        click(center, R.id.tv_custome_service_mobile);
        Intent dial = next(center);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void helpListOpensTheUsageHelp() {
        HelpListActivity help = open(HelpListActivity.class);
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // The list fills only after a load. Waiting for a non-empty adapter and then settling lets
        // the rows be laid out, so position 3 has a holder.
        until(() -> list.getAdapter().getItemCount() > 0);
        settle(200);
        assertEquals(4, list.getAdapter().getItemCount());
        View usage = row(list, 3);
        assertEquals("使用帮助", label(usage, R.id.tv_info));
        usage.performClick();
        assertEquals("<p>附近电站列表按距离排序，点击可查看详情。</p>", article(next(help)));
    }
}
