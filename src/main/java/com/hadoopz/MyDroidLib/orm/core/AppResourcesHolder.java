package com.hadoopz.MyDroidLib.orm.core;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

/**
 * Holds the running application's context for code that has none at hand, and the package name
 * of the watch manager that hosts the plug-in. The application hands itself in as it starts;
 * before that the context is taken from the process's application the first time it is asked for.
 */
public final class AppResourcesHolder {
    /** The watch manager app that loads this plug-in. */
    private static final String HOST_PACKAGE_NAME = "com.samsung.android.app.watchmanager";

    /** The platform's usage-log provider, which takes the app's feature logs. */
    private static final String CONTEXT_LOG_PACKAGE_NAME = "com.samsung.android.providers.context";
    private static final AppResourcesHolder INSTANCE = new AppResourcesHolder();

    private static volatile Context sContext;

    private AppResourcesHolder() {
    }

    public static AppResourcesHolder getInstance() {
        return INSTANCE;
    }

    /** Whether the platform's usage-log provider is on this phone, so feature logs can be sent. */
    public boolean isSupported() {
        Context context = getAppContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(CONTEXT_LOG_PACKAGE_NAME, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        Context context = sContext;
        if (context == null) {
            Application application = ActivityThread.currentApplication();
            if (application != null) {
                context = application.getApplicationContext();
                sContext = context;
            }
        }
        return context;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getApplicationContext() {
        return getAppContext();
    }

    public static Context get() {
        return getAppContext();
    }

    public static Context current() {
        return getAppContext();
    }

    public static String getUhmPackageName() {
        return HOST_PACKAGE_NAME;
    }

    public static String getTuhmPackageName() {
        return HOST_PACKAGE_NAME;
    }

    public static String wearablePackageName() {
        return HOST_PACKAGE_NAME;
    }

    public static String getTargetPackageName() {
        return HOST_PACKAGE_NAME;
    }

    public static String getLaunchPackageName() {
        return HOST_PACKAGE_NAME;
    }

    /** The name of the app's preference file of that name. */
    public static String preferenceName(String name) {
        return name;
    }

    /** The text with its first character in upper case ("e" gives "E"). */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * The push SDK's delivery detail of a marketing push: its priority (1 high, 2 normal, 0
     * unknown) and whether the screen was on, e.g. "1,on".
     */
    public static String getDisplayInfo(Context context, int priority) {
        android.os.PowerManager powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = powerManager != null && powerManager.isInteractive();
        return priority + (screenOn ? ",on" : ",off");
    }

    /**
     * Runs a push SDK marketing task that an alarm brought at once, on the caller's thread: its
     * display (its extras' "marketing_sub_action"), with force skipping the message's display time
     * window. Sub actions that fetch from the network are left to the task queue; the card's state
     * lets the queued run of a display already done pass.
     */
    public static void runTask(Context context, android.os.Bundle bundle, String mid, boolean force) {
        if (bundle != null && "display".equals(bundle.getString("marketing_sub_action"))) {
            com.samsung.android.sdk.smp.marketing.MarketingManager.display(context, mid,
                    bundle.getBoolean("is_first_display", true), force);
        }
    }
}
