package com.bumptech.glide;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Minified helper: activity starting the code calls under this name.
 */
public final class f_2 {

    private static final String TAG = "f_2";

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
