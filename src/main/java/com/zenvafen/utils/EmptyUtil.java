package com.zenvafen.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Empty means null, JSON null, a text that is empty or "null" (optString's JSON null), or a
 * collection, map, array, JSONArray or JSONObject without elements.
 */
public class EmptyUtil {

    public static boolean isEmpty(Object obj) {
        if (obj == null || obj == JSONObject.NULL) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return obj.toString().length() == 0 || "null".equals(obj.toString());
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof JSONArray) {
            return ((JSONArray) obj).length() == 0;
        }
        if (obj instanceof JSONObject) {
            return ((JSONObject) obj).length() == 0;
        }
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
