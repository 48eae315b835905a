/*
 * Keeps one process-wide application context and starts SaMainController a single time. The
 * constructor, the static init and destroy all lock INIT_LOCK. Because of that, destroy and the
 * reset of the initialized flag happen as one step, and the next init runs setup again with the
 * context it is given.
 */
package com.samsung.android.companionapps.samsungaccount;

import android.content.Context;

import com.samsung.android.companionapps.samsungaccount.service.SaMainController;
import com.samsung.android.companionapps.samsungaccount.utils.SALog;

public class SamsungAccountCompanion {
    private static final String TAG = "SamsungAccountCompanion";

    private static final Object INIT_LOCK = new Object();

    private static boolean sIsCompanionInitialized = false;
    private static Context sContext;

    public SamsungAccountCompanion(final Context context) {
        init(context);
    }

    /**
     * Returns null until init has run. destroy does not clear it, so the old context stays
     * readable after destroy.
     */
    public static Context getContext() {
        return sContext;
    }

    public static void init(Context context) {
        SALog.i(TAG, "init");

        // The lock lets only the first call run until destroy. Later calls, including those from the
        // constructor, return early and keep the first sContext.
        synchronized (INIT_LOCK) {
            if (sIsCompanionInitialized) {
                SALog.d(TAG, "already initialized");
                return;
            }
            sContext = context;

            SaMainController.INSTANCE.init();

            sIsCompanionInitialized = true;
        }
    }

    public void destroy() {
        synchronized (INIT_LOCK) {
            SaMainController.INSTANCE.destroy();
            sIsCompanionInitialized = false;
        }
    }
}
