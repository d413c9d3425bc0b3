package com.zenvafen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.base.R;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.ui.welcome.activity.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays Android's part. With the backend stand-in, location and permissions that AppTest
 * gives, it has Robolectric create the launcher activity named in the manifest, accepts the privacy
 * consent as a first-time user, lets the splash run on to the guide, swipes through its pages and
 * presses its button to reach the map, and writes a screenshot of each screen under target/screens
 * while printing the texts shown.
 * Run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        settle(300);
        View privacy = shadowOf(app).getLatestPopupWindow().getContentView();
        show("privacy", privacy);
        privacy.findViewById(R.id.rtv_agree).performClick();
        privacy.findViewById(R.id.rtv_know).performClick();
        settle(1500);
        show("welcome", welcome.getWindow().getDecorView());
        Activity guide = Robolectric.buildActivity(GuideActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        ViewPager pager = guide.findViewById(R.id.launcher_viewpager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            show("guide-" + (page + 1), guide.getWindow().getDecorView());
            drag(pager, -pager.getWidth() * 0.8f, 0);
        }
        guide.findViewById(R.id.tv_begin).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(3000);
        show("main", main.getWindow().getDecorView());
    }

    static void show(String name, View view) throws Exception {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        System.out.println("[" + name + "] " + file + "\n" + texts);
    }

    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
