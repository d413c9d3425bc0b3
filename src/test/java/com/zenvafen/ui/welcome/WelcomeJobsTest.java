/*
 * Robolectric tests that walk WelcomeActivity's launch flow through its shared preferences: the
 * privacy-consent popup on a fresh install, the feature guide, and the cached splash screen with
 * its countdown, skip button and tappable article. Each test starts the activity through launch()
 * and presets or reads SPUtil keys, chiefly sp_welcome (consent given) and
 * sp_base_sys_guide_ver_12, which decides whether the guide appears. Where the flow waits, the
 * test advances the main looper. It then checks which activity the next started Intent names.
 */
package com.zenvafen.ui.welcome;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.h5.WebViewActivity;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.ui.welcome.activity.GuideActivity;
import com.zenvafen.ui.welcome.activity.WelcomeActivity;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeJobsTest extends AppTest {

    /** The launcher as Android starts it; only the current instant of the main looper has run. */
    private static WelcomeActivity launch() {
        // setup() runs create, start and resume, but delayed posts stay queued, so each test
        // advances time itself before it checks what was started.
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private View privacy() {
        // The consent popup appears only after the queued main-looper work has run. In a launch
        // that shows no popup, getLatestPopupWindow() gives null and the next call throws instead
        // of failing an assertion.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        // Compares only the target class name. An Intent with no component makes getComponent()
        // null and throws a NullPointerException rather than an assertion failure.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private void cacheSplash() {
        // Presets a later launch: consent given, guide kept away, a cached splash image, and
        // article 21, the newsId that tappingTheSplashOpensItsArticleThenTheMap expects after the
        // tap.
        SPUtil.putBoolean("sp_welcome", true);
        SPUtil.putBoolean("sp_base_sys_guide_ver_12", false);
        SPUtil.putString("splashImg", "http://img.sample.example/splash/summer.png");
        SPUtil.putString("newsId", "21");
        SPUtil.putInt("is_click", 1);
    }

    @Test
    public void acceptingTheConsentGoesOnToTheGuide() {
        WelcomeActivity welcome = launch();
        View popup = privacy();
        // Agreeing does not close the popup; it reveals a second panel, privacy_second, and only
        // rtv_know on that panel completes consent.
        popup.findViewById(R.id.rtv_agree).performClick();
        assertTrue(popup.findViewById(R.id.privacy_second).isShown());
        popup.findViewById(R.id.rtv_know).performClick();
        settle(800);
        // sp_welcome is the consent flag that the splash and guide tests preset to skip this
        // popup.
        assertTrue(SPUtil.getBoolean("sp_welcome"));
        assertOpens(GuideActivity.class, next(welcome));
    }

    @Test
    public void decliningExits() {
        WelcomeActivity welcome = launch();
        privacy().findViewById(R.id.rtv_no_agree).performClick();
        // Declining finishes the activity without storing consent and without starting any
        // activity.
        assertTrue(welcome.isFinishing());
        assertFalse(SPUtil.getBoolean("sp_welcome"));
        assertNull(next(welcome));
    }

    @Test
    public void consentTextsLinkToThePolicyAndTheAgreement() {
        WelcomeActivity welcome = launch();
        TextView bottom = privacy().findViewById(R.id.tv_bottom_privacy);
        // The consent text carries its two links as ClickableSpans; clicking both queues two
        // started Intents.
        ClickableSpan[] links = ((Spanned) bottom.getText()).getSpans(0, bottom.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(bottom);
        }
        Intent first = next(welcome), second = next(welcome);
        // The two Intents may arrive in either order. The one with a newsId extra is the agreement
        // article (182), and the other is the policy page opened by URL.
        Intent agreement = first.hasExtra("newsId") ? first : second, policy = agreement == first ? second : first;
        assertEquals(182, agreement.getIntExtra("newsId", 0));
        assertEquals("http://admin.provider.example/excel/secret.html", policy.getStringExtra("url"));
    }

    @Test
    public void launchCachesTheSplashThenNextTimeCountsDownToTheMap() {
        SPUtil.putBoolean("sp_welcome", true);
        // With consent set and the guide flag false, the launch shows no popup and no guide. On
        // this first launch no splash is cached yet.
        SPUtil.putBoolean("sp_base_sys_guide_ver_12", false);
        WelcomeActivity first = launch();
        assertNull(shadowOf(app).getLatestPopupWindow());
        until(() -> !SPUtil.getString("splashImg").isEmpty());
        settle(300);
        assertOpens(MainActivity.class, next(first));
        // The stored splash address is rebuilt on the stub server's base URL from the fetched
        // path, not kept as the original host.
        assertEquals(stub.baseUrl() + "files/splash/summer.png", SPUtil.getString("splashImg"));

        WelcomeActivity second = launch();
        // The second launch finds the cached splash and counts down from 3 s. Nothing starts
        // before 3 s have passed; then MainActivity opens and the welcome screen finishes.
        assertEquals("跳过 3s", text(second, R.id.tv_countdown));
        assertTrue(second.findViewById(R.id.tv_countdown).isShown());
        assertNull(next(second));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertOpens(MainActivity.class, next(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void skipGoesStraightToTheMap() {
        cacheSplash();
        WelcomeActivity welcome = launch();
        click(welcome, R.id.tv_countdown);
        assertOpens(MainActivity.class, next(welcome));
        // Idling 5 s, past the 3 s countdown, shows that after a skip the countdown starts nothing
        // more.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(next(welcome));
    }

    @Test
    public void tappingTheSplashOpensItsArticleThenTheMap() {
        cacheSplash();
        WelcomeActivity welcome = launch();
        // A tap on the splash opens the cached article 21 in WebViewActivity and finishes the
        // welcome screen, so the map is not opened here.
        click(welcome, R.id.iv_splash);
        Intent article = next(welcome);
        assertOpens(WebViewActivity.class, article);
        assertEquals(21, article.getIntExtra("newsId", 0));
        assertTrue(welcome.isFinishing());

        // The article's title and HTML body load asynchronously. Pressing back from this screen
        // starts MainActivity rather than only closing.
        WebViewActivity web = open(WebViewActivity.class, article);
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.web_webview));
        until(() -> page.getLastLoadDataWithBaseURL() != null);
        assertEquals("夏季充电节", text(web, R.id.tb_title));
        assertEquals("<p>活动期间全站服务费9折。</p>", page.getLastLoadDataWithBaseURL().data);
        web.onBackPressed();
        assertOpens(MainActivity.class, next(web));
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseLastPageOpensTheMapThenNextLaunchSkipsIt() {
        // Only consent is set and the guide flag is left unset, so this launch opens the guide.
        // The start is not immediate, hence the wait.
        SPUtil.putBoolean("sp_welcome", true);
        WelcomeActivity first = launch();
        until(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent intent = next(first);
        assertOpens(GuideActivity.class, intent);
        GuideActivity guide = open(GuideActivity.class, intent);
        ViewPager pager = guide.findViewById(R.id.launcher_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Each drag of 80% of the pager width moves exactly one page. The begin button stays
        // hidden until the last of the three pages, index 2.
        for (int page = 1; page <= 2; page++) {
            assertFalse(guide.findViewById(R.id.tv_begin).isShown());
            drag(pager, -pager.getWidth() * 0.8f, 0);
            assertEquals(page, pager.getCurrentItem());
        }
        assertTrue(guide.findViewById(R.id.tv_begin).isShown());
        click(guide, R.id.tv_begin);
        assertOpens(MainActivity.class, next(guide));
        assertTrue(guide.isFinishing());

        WelcomeActivity second = launch();
        // After the guide has been finished, the next launch reaches MainActivity within 3 s, and
        // the first Intent it starts is not the guide.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertOpens(MainActivity.class, next(second));
    }
}
