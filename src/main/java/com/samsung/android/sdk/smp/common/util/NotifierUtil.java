package com.samsung.android.sdk.smp.common.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * The notification calls the watch's replies and resets need from the vendor platform's
 * NotificationManager: postNotification records a reply sent from the watch in the notification's
 * reply history (semAddReplyHistory), setNotificationEnabled resets the cancel state of a
 * notification or of a whole package (updateCancelEvent). Both need Android 13; where the platform
 * lacks the call they report false.
 */
public final class NotifierUtil {
    private static final Notifier NOTIFIER = new Notifier();

    private NotifierUtil() {
    }

    public static Notifier getNotifier() {
        return NOTIFIER;
    }

    public static final class Notifier {
        /** The reply history kind of a reply typed on the watch. */
        private static final int REPLY_FROM_WATCH = 1;

        Notifier() {
        }

        public boolean postNotification(Context context, int userId, String packageName, String key,
                String title, String content) {
            return call(context, "semAddReplyHistory",
                    new Class<?>[] {int.class, String.class, String.class, int.class, String.class, String.class},
                    REPLY_FROM_WATCH, key, packageName, userId, title, content);
        }

        public boolean setNotificationEnabled(Context context, int userId, String key, boolean isPackage) {
            return call(context, "updateCancelEvent", new Class<?>[] {int.class, String.class, boolean.class},
                    userId, key, isPackage);
        }

        private static boolean call(Context context, String name, Class<?>[] types, Object... args) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return false;
            }
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager == null) {
                return false;
            }
            try {
                Method method = NotificationManager.class.getMethod(name, types);
                method.invoke(manager, args);
                return true;
            } catch (ReflectiveOperationException e) {
                return false;
            }
        }
    }
}
