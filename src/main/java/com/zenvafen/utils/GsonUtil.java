/*
 * Wraps one shared Gson for converting JSON to an object or a list, and reads JSON text out of the
 * assets.
 */
package com.zenvafen.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * Null for "", "null" or null.
     */
    public static <T> T changeGsonToBean(String json, Class<T> cls) {
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        return gson.fromJson(json, cls);
    }

    /**
     * An empty list for "", "null" or null.
     */
    public static <T> List<T> changeGsonToList(String json, Class<T> cls) {
        // The runtime List<cls> type keeps the elements as cls; with List.class alone, Gson would
        // build maps for JSON objects.
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * The text of an asset file, read as UTF-8.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are gathered first and decoded once, so a multi-byte character split
            // across two reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
