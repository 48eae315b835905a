/*
 * Keeps one process-wide Context, set by the first init call, which also starts the file logger;
 * later calls keep the first context and still return true, and getContext gives null before init.
 */
package com.samsung.android.companionapps.messagebnr;

import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.messagebnr.common.Logger;

public class MessageBnRCompanion {
    private static final String TAG = "MBR/MessageBnRCompanion";
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static synchronized boolean init(Context context) {
        Log.i(TAG, "init");
        if (sContext == null) {
            sContext = context;
            Logger.init(context);
        }
        return true;
    }
}
