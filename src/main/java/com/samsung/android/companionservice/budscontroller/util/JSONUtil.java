/*
 * Small helpers around org.json: a null placeholder for puts, equality by serialized text, and
 * getters that return null instead of throwing when a key is missing or has the wrong type.
 */
package com.samsung.android.companionservice.budscontroller.util;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
    private static final String TAG = "BudsController_JSONUtil";

    /**
     * Maps null to JSONObject.NULL, so put keeps the key with a JSON null instead of removing it.
     */
    public static Object NULLABLE(Object obj) {
        if (obj == null) {
            return JSONObject.NULL;
        }

        return obj;
    }

    /**
     * Compares the serialized strings, so the same members stored in a different order can compare
     * unequal; a null argument gives false.
     */
    public static boolean isEquals(JSONObject a, JSONObject b) {
        boolean result = false;
        if (a != null && b != null) {
            Log.v(TAG, "isEquals() : a : " + a.toString());
            Log.v(TAG, "isEquals() : b : " + b.toString());
            result = a.toString().equals(b.toString());
        }

        MessageLog.logInfoFlag("isEquals() : ", TAG, result);

        return result;
    }

    public static JSONObject getJSONObject(JSONObject obj, String name) {
        JSONObject value = null;
        try {
            value = obj.getJSONObject(name);
        } catch (JSONException je) {
        }
        return value;
    }

    public static String getString(JSONObject obj, String name) {
        String value = null;
        try {
            value = obj.getString(name);
        } catch (JSONException je) {
        }
        return value;
    }

    /**
     * getInt also converts numeric strings and truncates doubles, so both "7" and 7.9 give 7.
     */
    public static Integer getInteger(JSONObject obj, String name) {
        Integer value = null;
        try {
            value = obj.getInt(name);
        } catch (JSONException je) {
        }
        return value;
    }
}
