/*
 * Exercises the settings screen. The about, agreement and privacy rows each open the web page
 * screen with its own title and content. Clearing the cache deletes the stored stations and
 * reloads them from the backend. The update row either reports that the app is current or offers a
 * newer version, downloads it and starts the package installer. page taps a row, checks that the
 * started intent targets the web page screen, and waits until its WebView has loaded content.
 */
package com.zenvafen.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.bean.PoleNode;
import com.zenvafen.ui.h5.WebViewActivity;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingJobsTest extends AppTest {

    /** Taps a settings row and opens the web page it starts. */
    private static WebViewActivity page(SettingActivity settings, int row) {
        click(settings, row);
        Intent intent = next(settings);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity page = open(WebViewActivity.class, intent);
        // Either load path counts, since the about and agreement pages load inline HTML while the
        // privacy page loads a URL.
        until(() -> web(page).getLastLoadDataWithBaseURL() != null || web(page).getLastLoadedUrl() != null);
        return page;
    }

    private static ShadowWebView web(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_webview));
    }

    @Test
    public void aboutUsAgreementAndPrivacyPolicy() {
        SettingActivity settings = open(SettingActivity.class);
        WebViewActivity about = page(settings, R.id.rl_about_us);
        assertEquals("关于我们", text(about, R.id.tb_title));
        assertEquals("<p>本应用提供充电站查询、充电和支付服务。</p>", web(about).getLastLoadDataWithBaseURL().data);
        WebViewActivity agreement = page(settings, R.id.rl_user_agreement);
        assertEquals("用户协议", text(agreement, R.id.tb_title));
        assertEquals("<p>使用本应用即表示同意本协议。</p>", web(agreement).getLastLoadDataWithBaseURL().data);
        WebViewActivity policy = page(settings, R.id.rl_privacy_policy);
        assertEquals("哪儿充隐私政策", text(policy, R.id.tb_title));
        assertEquals("http://admin.app.example/excel/secret.html", web(policy).getLastLoadedUrl());
    }

    @Test
    public void clearingTheCacheReloadsAllStations() {
        // A station id outside the stubbed list. Its absence afterwards shows that the table was
        // emptied before the five stations were reloaded.
        PoleNode stale = new PoleNode();
        stale.setNODE_ID(999);
        LitePal.saveAll(Collections.singletonList(stale));
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.rl_clean_cache);
        until(() -> toast() != null);
        assertEquals("清除成功！", toast());
        List<Integer> ids = new ArrayList<>();
        for (PoleNode node : LitePal.findAll(PoleNode.class)) {
            ids.add(node.getNODE_ID());
        }
        assertEquals(5, ids.size());
        assertFalse(ids.contains(999));
    }

    @Test
    public void aFailedReloadKeepsTheStoredStations() throws Exception {
        // The listAll_152 reply is changed to code 500 with no data, so the station reload fails.
        reply("nodeAndPoleService", "listAll_152", r -> {
            r.addProperty("code", "500");
            r.remove("data");
        });
        PoleNode stored = new PoleNode();
        stored.setNODE_ID(999);
        LitePal.saveAll(Collections.singletonList(stored));
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.rl_clean_cache);
        until(() -> toast() != null);
        // Exactly one row with the stored id remains, so the failed reload neither deleted nor
        // duplicated the stored station.
        assertEquals(1, LitePal.where(" NODE_ID = ? ", "999").find(PoleNode.class).size());
    }

    @Test
    public void checkForUpdateWhenUpToDate() {
        SettingActivity settings = open(SettingActivity.class);
        // The backend reports nothing newer than the installed version, so the update check ends
        // in the up-to-date toast.
        assertEquals("V1.0", text(settings, R.id.tv_version));
        click(settings, R.id.rl_app_update);
        until(() -> toast() != null);
        assertEquals("当前已是最新版本", toast());
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        // Setting the installed versionCode to 0 makes the backend's version count as newer, so
        // the update dialog appears.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, the public folders lie in the external storage that the FileProvider shares.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.rl_app_update);
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("1.0", ((TextView) offer.findViewById(R.id.app_update_TvTitle)).getText().toString());
        assertEquals("首个版本", ((TextView) offer.findViewById(R.id.app_update_TvContent)).getText().toString());
        // Tapping start begins the download: the same button switches to its cancel label and the
        // progress bar is shown.
        offer.findViewById(R.id.start).performClick();
        assertEquals("取消下载", ((TextView) offer.findViewById(R.id.start)).getText().toString());
        assertTrue(offer.findViewById(R.id.ll_progressbar).isShown());
        // The installer intent is started from the settings activity once the download finishes.
        // Its data is a content URI under the app's FileProvider authority, typed as an APK.
        until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = next(settings);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zenvafen.base.fileProvider", install.getData().getAuthority());
    }
}
