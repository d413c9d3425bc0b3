/*
 * Covers the profile screens: showing the user's data, editing the nickname and plate (the plate
 * on its own key-by-key keyboard), and licence certification with a photo from the album or the
 * camera. Screens are opened through AppTest helpers, and started intents are checked with
 * assertOpens and then opened by hand. Results travel back through receiveResult or
 * onActivityResult. Photos are real JPEG bytes written by writePhoto into a URI the app either
 * obtains from the content resolver or hands out itself, and uploads() then checks the same
 * success path for every certification test.
 */
package com.zenvafen.ui.user;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvafen.AppTest;
import com.zenvafen.base.R;
import com.zenvafen.ui.main.MainActivity;
import com.zenvafen.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics gives the test real bitmaps, so the JPEG that writePhoto compresses holds actual
 * image data for the app to read back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserJobsTest extends AppTest {

    /**
     * The phone field is empty until the profile data arrives, so waiting on it keeps the checks
     * that follow from reading a half-filled screen.
     */
    private static UserInfoActivity profile(Intent intent) {
        UserInfoActivity info = open(UserInfoActivity.class, intent);
        until(() -> !text(info, R.id.tv_phone).isEmpty());
        return info;
    }

    private static Intent assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private UpdateUserInfoActivity edit(String title, String value) {
        return open(UpdateUserInfoActivity.class, new Intent(app, UpdateUserInfoActivity.class)
                .putExtra("title", title).putExtra("value", value));
    }

    /** Presses the key with the given label on the keyboard the plate screen shows now. */
    private static void press(KeyboardView keyboard, String label) throws Exception {
        // The key listener is not public on KeyboardView, so reflection fetches it. Each press is
        // then delivered the way a real touch would be, with the key's primary code first.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // Labels are CharSequence and may be null, so String.valueOf makes the comparison
            // null-proof. The failure below shows the label is not on the keyboard currently
            // shown.
            if (label.equals(String.valueOf(key.label))) {
                ((KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard)).onKey(key.codes[0], key.codes);
                return;
            }
        }
        fail("no key " + label + " on the keyboard shown");
    }

    /** Taps an item of the action sheet shown last and returns the intent it started. */
    private static Intent sheet(Activity activity, String item) {
        // Clicks every item whose text matches and then returns the single intent the click
        // started, or null if none was started.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                items.getChildAt(i).performClick();
            }
        }
        return next(activity);
    }

    private static void writePhoto(OutputStream out) throws Exception {
        // A 320×200 bitmap filled with one colour, compressed at quality 90. The stream is closed
        // so that what was written is complete before the app reads it.
        Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    private void uploads(GroupAuthenticationActivity auth) {
        click(auth, R.id.tv_upload);
        until(auth::isFinishing);
        assertEquals("提交成功，等待审核", toast());
        // A successful upload leaves 1 under "sp_prove" in shared preferences and finishes the
        // screen with RESULT_OK.
        assertEquals(1, SPUtil.getInt("sp_prove"));
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void profilePageShowsMyData() {
        login(USER);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_user_info);
        UserInfoActivity info = profile(assertOpens(UserInfoActivity.class, next(main)));
        assertEquals("小王", text(info, R.id.tv_nickname));
        assertEquals("138****0001", text(info, R.id.tv_phone));
        assertEquals("粤B12345", text(info, R.id.tv_plate));
    }

    @Test
    public void editTheNicknameFromTheProfile() {
        login(USER);
        UserInfoActivity info = profile(new Intent(app, UserInfoActivity.class));
        click(info, R.id.rl_nickname);
        Intent request = assertOpens(UpdateUserInfoActivity.class, next(info));
        assertEquals("昵称", request.getStringExtra("title"));
        UpdateUserInfoActivity edit = open(UpdateUserInfoActivity.class, request);
        assertEquals("小王", text(edit, R.id.edittext));
        type(edit, R.id.edittext, "老王");
        click(edit, R.id.tv_save);
        until(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("老王", shadowOf(edit).getResultIntent().getStringExtra("text"));
        // The edit result is handed back by hand because the two activities are opened separately.
        // The profile must then show the new name.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        until(() -> text(info, R.id.tv_nickname).equals("老王"));
        assertEquals("老王", text(info, R.id.tv_nickname));
    }

    @Test
    public void typeThePlateOnItsOwnKeyboard() throws Exception {
        login(OWNER);
        UpdateUserInfoActivity edit = edit("车牌号", "");
        KeyboardView keyboard = edit.findViewById(R.id.keyboard_view);
        assertTrue(keyboard.isShown());
        // Deleting removes the trailing "9", so 粤 B 5 4 3 2 9, then delete, then 1 gives 粤B54321.
        for (String key : new String[]{"粤", "B", "5", "4", "3", "2", "9", "删除", "1"}) {
            press(keyboard, key);
        }
        assertEquals("粤B54321", text(edit, R.id.edittext));
        click(edit, R.id.tv_save);
        until(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // A newly opened profile shows the saved plate, so the save reached the backend.
        assertEquals("粤B54321", text(profile(new Intent(app, UserInfoActivity.class)), R.id.tv_plate));
    }

    @Test
    public void nicknameAndPlateAreChecked() {
        login(OWNER);
        UpdateUserInfoActivity nick = edit("昵称", "");
        click(nick, R.id.tv_save);
        assertEquals("请输入昵称", toast());
        // The test nickname has 13 characters, one over the 12 the toast allows.
        type(nick, R.id.edittext, "一二三四五六七八九十一二三");
        click(nick, R.id.tv_save);
        assertEquals("昵称长度不能超过12个字符", toast());
        // Six characters instead of the seven in the accepted plate above, so the plate check
        // rejects it.
        UpdateUserInfoActivity plate = edit("车牌号", "粤B1234");
        click(plate, R.id.tv_save);
        assertEquals("请输入正确的车牌", toast());
        settle(300);
        // No failed check may close either screen.
        assertFalse(nick.isFinishing() || plate.isFinishing());
    }

    @Test
    public void certifyWithALicencePhotoFromTheAlbum() throws Exception {
        login(OWNER);
        GroupAuthenticationActivity auth = open(GroupAuthenticationActivity.class);
        click(auth, R.id.tv_upload);
        // Uploading with no licence picture is refused before anything is picked.
        assertEquals("请上传行驶证", toast());
        click(auth, R.id.iv_driving_license);
        Intent pick = sheet(auth, "从相册中选取");
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "licence.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting into the media store gives a content URI that can be opened for writing, as an
        // album pick would return.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        writePhoto(app.getContentResolver().openOutputStream(picked));
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        uploads(auth);
    }

    @Test
    public void certifyWithALicencePhotoFromTheCamera() throws Exception {
        login(OWNER);
        ActivityController<GroupAuthenticationActivity> screen = Robolectric.buildActivity(GroupAuthenticationActivity.class).setup();
        click(screen.get(), R.id.iv_driving_license);
        Intent capture = sheet(screen.get(), "拍照");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(app.getContentResolver().openOutputStream(output));
        // The screen may be recreated while the camera app is in front.
        GroupAuthenticationActivity auth = screen.recreate().get();
        // The data intent is null, as for a camera capture written to EXTRA_OUTPUT, so the
        // recreated screen has to find the photo through the output URI it handed out before
        // recreation.
        auth.onActivityResult(GroupAuthenticationActivity.CAMERA_REQUEST_CODE, Activity.RESULT_OK, null);
        uploads(auth);
    }

    @Test
    public void albumPictureWithoutAFileIsRefused() throws Exception {
        // Registers NoFileProvider under the "pictures" authority, which the picked URI below
        // uses.
        Robolectric.setupContentProvider(NoFileProvider.class, "pictures");
        login(OWNER);
        GroupAuthenticationActivity auth = open(GroupAuthenticationActivity.class);
        click(auth, R.id.iv_driving_license);
        Intent pick = sheet(auth, "从相册中选取");
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pictures/1")));
        // The unreadable pick shows a toast and leaves no picture, so the next upload is still
        // refused.
        assertEquals("图片读取失败，请重新选择", toast());
        click(auth, R.id.tv_upload);
        assertEquals("请上传行驶证", toast());
    }

    /** A picture provider whose row has no file path. */
    public static class NoFileProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any query with one row whose only value is null, so the column the app reads
            // for the file path holds nothing.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
