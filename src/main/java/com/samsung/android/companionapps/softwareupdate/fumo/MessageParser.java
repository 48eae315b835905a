/*
 * Thin wrapper over the org.json opt accessors, so callers read typed values with a fallback
 * instead of handling JSONException.
 */
package com.samsung.android.companionapps.softwareupdate.fumo;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class MessageParser {

    @NonNull
    private final JSONObject jsonData;

    public MessageParser(@NonNull final JSONObject jsonData) {
        this.jsonData = jsonData;
    }

    public boolean parseToBoolean(@NonNull final String key, final boolean defaultValue) {
        return jsonData.optBoolean(key, defaultValue);
    }

    public long parseToLong(@NonNull final String key, final long defaultValue) {
        return jsonData.optLong(key, defaultValue);
    }

    @NonNull
    public String parseToString(@NonNull final String key, @NonNull final String defaultValue) {
        // Non-string values such as numbers come back in their string form.
        return jsonData.optString(key, defaultValue);
    }
}
