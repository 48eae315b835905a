package com.samsung.android.smartswitchfileshare;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

/**
 * Minified helper: calls on a settings content provider (here the platform's call and message
 * continuity settings). Each call names a provider method and reads one key of the bundle it
 * returns; A gives an int (-1 when there is no answer), H a string, x a boolean, E an integer
 * list, and D the whole answer bundle.
 */
public final class c {
    private static final String TAG = "CmcSettingManager";
    private final Context context;
    private final Uri uri;

    public c(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public Bundle D(Bundle extras, String method) {
        try {
            return context.getContentResolver().call(uri, method, null, extras);
        } catch (IllegalArgumentException | SecurityException e) {
            Log.e(TAG, method + " failed : " + e.getMessage());
            return null;
        }
    }

    public int A(String method, String key, Bundle extras) {
        Bundle answer = D(extras, method);
        return answer != null ? answer.getInt(key, -1) : -1;
    }

    public String H(String method, String key, Bundle extras) {
        Bundle answer = D(extras, method);
        return answer != null ? answer.getString(key) : null;
    }

    public boolean x(String method, String key, Bundle extras) {
        Bundle answer = D(extras, method);
        return answer != null && answer.getBoolean(key, false);
    }

    public ArrayList<Integer> E(String method, String key) {
        Bundle answer = D(null, method);
        return answer != null ? answer.getIntegerArrayList(key) : null;
    }
}
