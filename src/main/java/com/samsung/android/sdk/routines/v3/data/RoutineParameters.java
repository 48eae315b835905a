/*
 * Keeps routine parameters as a map from key to ValueWrapper, with typed getters that fall back to
 * defaults, and converts the map to and from JSON. In the JSON form, each key's value is the
 * string text of its wrapper's own JSON object. So toJson nests wrapper JSON as strings, and
 * fromJson reads each value with getString before passing it to ValueWrapper.fromJson.
 * ValueMapCopier converts each entry during toJson.
 */
package com.samsung.android.sdk.routines.v3.data;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class RoutineParameters {
    /**
     * All accessors share this map; a put replaces any earlier wrapper under the same key.
     */
    public final HashMap<String, ValueWrapper> values = new HashMap<>();

    public RoutineParameters() {
    }

    public RoutineParameters(HashMap<String, ValueWrapper> params) {
        // Copies the entries into this object's own map, so later changes to the caller's map do
        // not reach it, though the wrappers themselves are shared.
        this.values.putAll(params);
    }

    public final String getParameterValue() {
        String value = null;
        // Returns null when the key is absent; a present value is cast to String, so it must have
        // been stored as a string.
        ValueWrapper property = this.values.get("PARAMETER_VALUE_EXTRA_KEY");
        if (property == null) {
            return value;
        }
        value = (String) ValueWrapper.extractValue(property);
        return value;
    }

     public final Boolean getIntentParams() {
        String key = "intent_params";
        ValueWrapper property = this.values.get(key);
        // A missing key or a null value both yield true, so intent parameters count as on unless
        // they were set to false.
        Boolean bool = Boolean.valueOf(true);
        if (property == null) {
            return bool;
        }
        Object value = ValueWrapper.extractValue(property);
        if (value == null) {
            return bool;
        }
        return (Boolean) value;
    }
    public final void setIntentParams(Boolean val) {
        values.put("intent_params", new ValueWrapper(val));
    }

    public final void putString(String property, String value) {
        values.put(property, new ValueWrapper(value));
    }
    public final String getString(String property) {
        // Absent keys and null values both return an empty string rather than null.
        String defaultValue = "";
        ValueWrapper conditionValueWrapper = values.get(property);
        if (conditionValueWrapper != null) {
            Object value = ValueWrapper.extractValue(conditionValueWrapper);
            if (value != null) {
                return (String) value;
            }
        }
        return defaultValue;
    }

    public static RoutineParameters fromJson(String jsonString) {
        Exception e;
        HashMap<String, ValueWrapper> hashMap = new HashMap();
        // Null or empty input yields an empty parameter set without any parsing.
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                Iterator<String> keys = jsonObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value is read as a string and parsed into a wrapper; a wrapper whose
                    // own parsing failed is still stored, with a null value.
                    hashMap.put(key, ValueWrapper.fromJson(jsonObj.getString(key)));
                }
            } catch (JSONException e2) {
                e = e2;
                e.printStackTrace();
                // On a JSON error, entries read before it are kept and the rest are dropped; the
                // error is printed, not thrown.
                return new RoutineParameters(hashMap);
            }
        }
        return new RoutineParameters(hashMap);
    }

    public final String toJson() {
        HashMap hashMap = new HashMap();
        // The copier writes each wrapper's JSON text into hashMap under the same key, so every
        // value in the output is a quoted JSON string, not a nested object.
        values.entrySet().forEach(new ValueMapCopier(hashMap));
        return new JSONObject(hashMap).toString();
    }
}
