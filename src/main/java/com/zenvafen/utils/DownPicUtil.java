/*
 * Writes the image to a new file named after the current millisecond time. A data URL has the text
 * after its first comma Base64-decoded; any other URL is copied from its stream. All work runs on
 * a new thread, and the listener is called on that same thread, so it must post to the main thread
 * before touching views.
 */
package com.zenvafen.utils;

import android.os.Environment;
import android.util.Base64;

import com.zenvafen.core.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a web page image (an http(s) URL or a "data:image/...;base64," text) in the app's
 * picture folder on a background thread; the listener gets the saved path only on success.
 */
public class DownPicUtil {

    public interface DownFinishListener {
        void getDownPath(String path);
    }

    public static void downPic(final String url, final DownFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // getExternalFilesDir returns null when external storage is not available, and the
                // app's internal files folder is used then.
                if (dir == null) {
                    dir = MyApplication.getContext().getFilesDir();
                }
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    if (url.startsWith("data:")) {
                        // Base64.decode throws IllegalArgumentException on bad text, which the
                        // catch below handles like a failed download.
                        out.write(Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT));
                    } else {
                        try (InputStream in = new URL(url).openStream()) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                    // Removes the partly written or empty file so a failure leaves nothing behind;
                    // the listener is then not called.
                    file.delete();
                    return;
                }
                if (listener != null) {
                    listener.getDownPath(file.getAbsolutePath());
                }
            }
        }).start();
    }
}
