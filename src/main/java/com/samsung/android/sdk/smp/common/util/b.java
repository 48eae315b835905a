package com.samsung.android.sdk.smp.common.util;

import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Minified helper: the platform's per-package notification facts that the notification screens
 * read (H gives the one instance): whether a package may post notifications, whether it is
 * asleep (inactive, so its notifications are held back), and d, the history of one notification
 * of a package (the vendor NotificationManager.semGetNotificationHistoryForPackage, at most 10
 * entries; null where the platform has no such call).
 */
public final class b {
    private static final String TAG = "NotificationHelper";
    private static final b INSTANCE = new b();
    private static final int HISTORY_LIMIT = 10;

    private b() {
    }

    public static b H() {
        return INSTANCE;
    }

    /** True when the package of that uid is inactive (the platform holds it asleep). */
    public boolean m(int uid, String packageName, Context context) {
        UsageStatsManager usageStats = context.getSystemService(UsageStatsManager.class);
        return usageStats != null && usageStats.isAppInactive(packageName);
    }

    /** True when the package of that uid may post notifications. */
    public boolean p(Context context, int uid, String packageName) {
        if (context.getPackageName().equals(packageName)) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            return manager == null || manager.areNotificationsEnabled();
        }
        try {
            return NotificationManager.getService().areNotificationsEnabledForPackage(packageName, uid);
        } catch (RemoteException | RuntimeException e) {
            Log.w(TAG, "areNotificationsEnabledForPackage: " + e);
            return true;
        }
    }

    @SuppressWarnings("unchecked")
    public List<Bundle> d(Context context, int userId, String callingPackage, String attributionTag,
            String packageName, String key) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return null;
        }
        try {
            Method method = NotificationManager.class.getMethod("semGetNotificationHistoryForPackage",
                    String.class, String.class, int.class, String.class, String.class, int.class);
            return (List<Bundle>) method.invoke(manager, callingPackage, attributionTag, userId, packageName,
                    key, HISTORY_LIMIT);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
