/*
 * Static helpers over fastjson's JSON class and one over org.json; the three parse methods share
 * one pattern of an emptiness guard, then a try that prints the stack trace and returns null, so a
 * null result does not tell an empty input from a malformed one.
 */
package com.torvavel.weather;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON through fastjson, so the beans' @JSONField names apply. Empty or unparsable text gives
 * null rather than an exception.
 */
public class JsonHelper {

    public static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getString(JSONObject object, String key) {
        // Null-safe on the object only; a missing key also gives null from fastjson, so null here
        // can mean either.
        return object == null ? null : object.getString(key);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        // Delegates to parseList unchanged; both return null, not an empty list, for empty text.
        return parseList(json, type);
    }

    public static String toJson(Object object) {
        // Unlike the parse methods this has no try, so a serialisation failure propagates to the
        // caller.
        return JSON.toJSONString(object);
    }

    /**
     * Puts value into an org.json object; a value org.json rejects (a non-finite number) is left out.
     */
    public static void putResource(org.json.JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
