package com.samsung.android.sdk.smp.interfaceimpl;

/**
 * Helpers of the push SDK's public actions; toLogString shows a push token or id in logs without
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
}
