package com.bumptech.glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.app.watchmanager.plugin.libinterface.audio.AudioCompat;

/**
 * Minified helper: activity starting the code calls under this name, and the shared audio access.
 */
public final class f_2 {

    private static final String TAG = "f_2";

    /** The audio access of the platform, made once by its first user. */
    public static AudioCompat a;

    private f_2() {
    }

    /** Starts the activity, logging instead of failing when nothing handles the intent. */
    public static void E(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity for " + intent, e);
        }
    }
}
