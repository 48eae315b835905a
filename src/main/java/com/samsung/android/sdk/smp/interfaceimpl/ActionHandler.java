package com.samsung.android.sdk.smp.interfaceimpl;

/**
 * Helpers of the push SDK's public actions; handleClickAction opens a message's landing; toLogString shows a push token or id in logs without
 * giving it away; the instance queries another user's activities.
 */
public final class ActionHandler {
    private static final ActionHandler INSTANCE = new ActionHandler();

    private ActionHandler() {
    }

    public static ActionHandler getInstance() {
        return INSTANCE;
    }

    /** The activities of that user that handle the intent, as PackageManager lists them. */
    public java.util.List<android.content.pm.ResolveInfo> queryIntentActivitiesAsUser(
            android.content.pm.PackageManager packageManager, android.content.Intent intent, int userId) {
        return packageManager.queryIntentActivitiesAsUser(intent, 0, userId);
    }

    /** Null and empty values as they are; others by their first four characters only. */
    public static String toLogString(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        return value.length() <= 4 ? "****" : value.substring(0, 4) + "****";
    }

    /** The class of that binary name through the loader, without initialising it; null if absent. */
    public static Class<?> tryLoadClass(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Opens the landing of a click action (an app, a url or an intent, with its referrer as the
     * "referrer" extra); whether it could be opened. With pLink the notification's own pending
     * intent has opened it already, so it is only resolved. A button's click also takes the
     * message's notification away, as buttons do not close it.
     */
    public static boolean handleClickAction(android.content.Context context, String mid,
            com.samsung.android.sdk.smp.marketing.ClickAction action, boolean fromButton, boolean pLink) {
        android.content.Intent intent = null;
        if ("app".equals(action.type)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(action.pkg);
        } else if ("url".equals(action.type)) {
            intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(action.url));
        } else if ("intent".equals(action.type)) {
            intent = new android.content.Intent(android.text.TextUtils.isEmpty(action.action)
                    ? android.content.Intent.ACTION_VIEW : action.action);
            if (!android.text.TextUtils.isEmpty(action.cls)) {
                intent.setClassName(action.pkg, action.cls);
            } else {
                intent.setPackage(action.pkg);
            }
            if (!android.text.TextUtils.isEmpty(action.data)) {
                intent.setData(android.net.Uri.parse(action.data));
            }
            if (action.extra != null) {
                intent.putExtras(action.extra);
            }
        }
        if (intent == null) {
            com.google.android.gms.maps.internal.g_2.j("h", mid, "fail to handle click. no landing for " + action.type);
            return false;
        }
        if (!android.text.TextUtils.isEmpty(action.referrerStr)) {
            intent.putExtra("referrer", action.referrerStr);
        }
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        if (pLink) {
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
        } else {
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException | SecurityException e) {
                com.google.android.gms.maps.internal.g_2.j("h", mid, "fail to handle click. " + e.toString());
                return false;
            }
        }
        if (fromButton) {
            com.samsung.android.sdk.smp.common.database.SmpDatabase db =
                    com.samsung.android.sdk.smp.common.database.SmpDatabase.getInstance(context);
            if (db != null) {
                int notificationId = db.getNotificationId(mid);
                db.close();
                android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
                if (manager != null && notificationId > 0) {
                    manager.cancel(notificationId);
                }
            }
        }
        return true;
    }
}
