package com.zenvafen;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvafen.base.R;
import com.zenvafen.stub.BackendStub;
import com.zenvafen.ui.login.LoginActivity;
import com.zenvafen.utils.SPUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/**
 * What every job test shares: a fresh backend stand-in on 127.0.0.1 (always on the same port, since the
 * app's Retrofit client keeps its base URL), the location fix and permissions a device would give, and
 * the main looper's clock run while the network answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Seeded accounts of user type 0, 1 and 2; the password of each is 123456. */
    protected static final String USER = "13800000001", OWNER = "13800000002", MANAGER = "13800000003";

    protected BackendStub stub;
    protected Application app;

    @Before
    public void startBackend() {
        String url = System.getProperty("zenvafen.baseUrl");
        stub = BackendStub.start(url == null ? 0 : Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1")));
        System.setProperty("zenvafen.baseUrl", stub.baseUrl());
        System.setProperty("zenvafen.imgUrl", stub.baseUrl() + "files/");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(114.0579);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Stops the stand-in. Robolectric never destroys a test's activities, so they would stay registered
     * with the default EventBus, which outlives the test: the next test starts with a new one, and with
     * Robolectric's own view animations.
     */
    @After
    public void stopBackend() throws Exception {
        stub.stop();
        ShadowView.setUseRealViewAnimations(false);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper's clock for the given time while the network answers arrive. */
    protected static void settle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s); views missing while a screen loads count as not yet. */
    protected static void until(BooleanSupplier done) {
        for (int i = 0; i < 50; i++) {
            try {
                if (done.getAsBoolean()) return;
            } catch (NullPointerException loading) {
                // the view is not in place yet
            }
            settle(200);
        }
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle(800);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app, cls));
    }

    /** Logs in through the login screen, as a user would. */
    protected void login(String phone) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.tv_account, phone);
        type(login, R.id.tv_password, "123456");
        click(login, R.id.btn_login);
        until(() -> SPUtil.getBoolean("sp_is_login_27"));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View view) {
        return view.isShown();
    }

    /** Clicks the first view below the given one that shows the text. */
    protected static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Drags a finger across the middle of the view by dx, dy pixels, as a swipe or a pull, then draws frames
     * while the clock runs, so that view animations (a refresh spinner's, under native graphics) reach their end.
     */
    protected static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + (view.getWidth() - dx) / 2, y = at[1] + (view.getHeight() - dy) / 2;
        ShadowView.setUseRealViewAnimations(true);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(40, TimeUnit.MILLISECONDS);
            InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        }
        settle(800);
    }

    /** Ends a pull on the swipe layout, as a finger's would: the spinner shows and the refresh listener runs. */
    protected static void pull(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle(800);
    }

    /** Has the backend book n Alipay top-ups of 50 yuan to USER, a day apart from the given time. */
    protected void addRecharges(int n, LocalDateTime from) throws Exception {
        Method recharge = BackendStub.class.getDeclaredMethod("recharge", JsonObject.class, int.class, int.class, LocalDateTime.class);
        recharge.setAccessible(true);
        JsonObject user = user();
        for (int i = 0; i < n; i++) recharge.invoke(stub, user, 5000, 1, from.plusDays(i));
    }

    /** USER's record on the backend stand-in. */
    protected JsonObject user() throws Exception {
        return db().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Has the backend stand-in change its own reply to one call as the given code does, as a server would on other data. */
    @SuppressWarnings("unchecked")
    protected void reply(String service, String opt, Consumer<JsonObject> change) throws Exception {
        Field ops = BackendStub.class.getDeclaredField("ops");
        ops.setAccessible(true);
        Map<String, Function<JsonObject, JsonObject>> calls = (Map<String, Function<JsonObject, JsonObject>>) ops.get(stub);
        Function<JsonObject, JsonObject> own = calls.get(service + "/" + opt);
        calls.put(service + "/" + opt, b -> {
            JsonObject r = own.apply(b);
            change.accept(r);
            return r;
        });
    }

    protected JsonObject db() throws Exception {
        Field db = BackendStub.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(stub);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
