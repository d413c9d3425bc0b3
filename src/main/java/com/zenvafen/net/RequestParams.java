/*
 * Ordered container for request parameters that routes File values into a separate map from text
 * values, so callers can read each kind back in insertion order.
 */
package com.zenvafen.net;

import java.io.File;
import java.util.LinkedHashMap;

public class RequestParams {

    private LinkedHashMap<String, String> mParams = new LinkedHashMap<>();
    private LinkedHashMap<String, File> mFileParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(String key, Object value) {
        this();
        add(key, value);
    }

    /**
     * 添加参数
     */
    public RequestParams add(String key, Object value) {
        // A null key is ignored; a null value is kept as a null text entry, and repeating a key
        // replaces its value without moving its position.
        if (null == key) {
            return this;
        }

        // 文本参数
        if (null == value) {
            mParams.put(key, null);
        } else if (value instanceof File) {                     // 添加文件参数
            mFileParams.put(key, (File) value);
        } else {
            mParams.put(key, value.toString());
        }
        return this;
    }

    /**
     * 得到参数
     */
    public LinkedHashMap<String, String> get() {
        // Returns the live map itself, so changes made by the caller affect this object.
        return mParams;
    }

    /**
     * 得到文件
     */
    public LinkedHashMap<String, File> files() {
        return mFileParams;
    }

}
