package com.samsung.android.sdk.smp.common.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Minified helper: H() gives the platform's notification history helper. d asks the vendor
 * platform (NotificationManager.semGetNotificationHistoryForPackage, at most 10 entries) for the
 * history of one notification of a package; where the platform has no such call the answer is
 * null.
 */
public final class b {
    private static final b INSTANCE = new b();
    private static final int HISTORY_LIMIT = 10;

    private b() {
    }

    public static b H() {
        return INSTANCE;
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
