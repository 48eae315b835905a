/*
 * Singleton registry of live companion activities keyed by class name, so at most one instance per
 * class is tracked. put and remove take the activity itself and derive the key from its class. The
 * finish methods look entries up by key and act only after allowsToFinish rejects null, destroyed
 * or finishing activities. The context-based variants ask StateHandler which UIACTIVITY is
 * current.
 */
package com.samsung.android.companionapps.softwareupdate.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.softwareupdate.fumo.execute.StateHandler;
import com.samsung.android.companionapps.softwareupdate.ui.UIEventInterface;
import com.samsung.android.companionapps.softwareupdate.ui.activity.setting.SettingActivity;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.ActivityForDialog;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages activities of companion.
 * activityMap keeps activities with key of their class name.
 */
public class UiManager {

    /**
     * Concurrent map lets the finish loops iterate while entries are put or removed elsewhere
     * without a ConcurrentModificationException.
     */
    private final Map<String, Activity> activityMap = new ConcurrentHashMap<>();

    private UiManager() { }

    public static UiManager getInstance() {
        return InstanceLazyHolder.getInstance();
    }

    /**
     * The JVM initializes this nested class, and with it INSTANCE, once and thread-safely on first
     * access.
     */
    public static class InstanceLazyHolder {
        private static final UiManager INSTANCE = new UiManager(); // init when getInstance() is called.

        private InstanceLazyHolder() { }

        public static UiManager getInstance() {
            return INSTANCE;
        }
    }

    public void startActivity(@NonNull Context context, @NonNull UIEventInterface.UIACTIVITY uiActivity) {
        Intent intent = new Intent(context, uiActivity.getActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // context.startActivity returns before the new activity exists, so the excepted key spares
        // an already tracked instance of the target class, which SINGLE_TOP and CLEAR_TOP may
        // bring back.
        finishAllActivitiesExcept(uiActivity.getKey());
    }

    public void finishDialog() {
        Activity activity = activityMap.get(ActivityForDialog.class.getName());
        if (!allowsToFinish(activity)) {
            Log.I("Dialog is not allowed to finish");
            return;
        }

        if (activity instanceof ActivityForDialog) {
            Log.I("Dialog finish");
            activity.finish();
        }
    }

    public void finish(@NonNull Context context) {
        UIEventInterface.UIACTIVITY uiActivity = StateHandler.getInstance(context).getActivity();
        Activity activity = activityMap.get(uiActivity.getKey());
        if (allowsToFinish(activity)) {
            activity.finish();
        }
    }

    public void finishIfEquals(@NonNull Context context, @NonNull String key) {
        UIEventInterface.UIACTIVITY uiActivity = StateHandler.getInstance(context).getActivity();
        // Acts only when key names the screen StateHandler currently wants; a key for any other
        // screen leaves everything open.
        if (uiActivity.getKey().equals(key)) {
            Activity activity = activityMap.get(key);
            if (allowsToFinish(activity)) {
                activity.finish();
            }
        }
    }

    public void finish(@NonNull String key) {
        Activity activity = activityMap.get(key);
        if (allowsToFinish(activity)) {
            activity.finish();
        }
    }

    public void finishAllActivities() {
        // finish does not remove entries, so keys stay until remove is called, and later passes
        // skip them because they are then finishing or destroyed.
        for (String key : activityMap.keySet()) {
            finish(key);
        }
    }

    public void finishAllActivitiesExcept(@NonNull String exception) {
        Log.I("except " + exception);
        for (String key : activityMap.keySet()) {
            if (key.equals(exception)) {
                continue;
            }
            finish(key);
        }
    }

    public void remove(@NonNull Activity activity) {
        String key = activity.getClass().getName();
        Activity existingActivity = activityMap.get(key);
        // Identity check: if a newer instance of the same class was already put, an older one
        // being removed must not drop the newer entry.
        if (activity != existingActivity) {
            Log.W("[" + activity + "] is different from [" + existingActivity + "] in map; do not remove.");
            return;
        }
        activityMap.remove(key);
    }

    public void put(@NonNull Activity activity) {
        String key = activity.getClass().getName();
        Activity previousActivity = activityMap.put(key, activity);
        // put returns the replaced instance, null when the class was untracked; it is finished
        // only while still alive.
        if (allowsToFinish(previousActivity)) {
            Log.W("previous activity[" + previousActivity + "] still exists, finish it");
            previousActivity.finish();
        }
    }

    public static boolean allowsToFinish(@Nullable Activity activity) {
        if (activity == null) {
            Log.I("not allowed: activity is null");
            return false;
        }
        if (activity.isDestroyed()) {
            Log.I("not allowed: activity is destroyed");
            return false;
        }
        if (activity.isFinishing()) {
            Log.I("not allowed: activity is finishing");
            return false;
        }
        return true;
    }

    /**
     * Finishes the setting activity if it exists.
     */
    public void finishSettingActivity() {
        SettingActivity.finishActivityIfNotNull();
    }
}
