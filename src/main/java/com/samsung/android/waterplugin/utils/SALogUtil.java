/*
 * Records screen views and events by handing builders filled with a screen id, an event id and
 * custom dimensions to the tracker from e_2.a(), and keeps status values in the PluginSALogPref
 * preferences, whose keys registerStatusPreference later reports. Each public insertSALog and
 * registerPrefDetailSALog posts its work to mSalogHandler on a background HandlerThread, so calls
 * run in posting order off the caller's thread; while that handler is still null the work runs
 * inline instead. The posted runnables call the public run and Async methods, which only forward
 * to private internals. Records with a null screenId are dropped, and exceptions are logged and
 * swallowed.
 */
package com.samsung.android.waterplugin.utils;

import com.samsung.context.sdk.samsunganalytics.internal.util.Utils;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.x;
import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.sdk.smp.display.b;
import com.samsung.android.waterplugin.connection.WatchConnectionManager;
import com.samsung.context.sdk.samsunganalytics.c;
import com.samsung.context.sdk.samsunganalytics.d;
import com.samsung.context.sdk.samsunganalytics.e_2;
import com.samsung.context.sdk.samsunganalytics.internal.util.Utils.Depth;

import java.util.HashMap;
import java.util.Map;

public class SALogUtil {
    public static final String TAG = SALogUtil.class.getSimpleName();

    public static final String SA_OPLUGIN_UI_VER = "2.8.1";
    public static final String SA_CUSTOM_KEY_DEVICE_TYPE = "Device Type";
    /**
     * Created and started in the static block; the handler stays null until that thread's looper
     * is ready, and every caller checks it for null before posting.
     */
    private static HandlerThread mSalogThread;
    private static Handler mSalogHandler;
    static {
        mSalogThread = new HandlerThread("SALogUtil") {
            @Override
            public void onLooperPrepared() {
                // Runs on the new thread once its looper exists; from then on posted work runs
                // there one task at a time in posting order, while calls made earlier ran on their
                // callers' threads.
                setSalogHandler(new Handler(getLooper()));
            }
        };
        mSalogThread.start();
    }

    /**
     * Two off codes exist: getEventSwitchStatus(false) gives "2" and getStatusSwitchStatus(false)
     * gives "0", while true gives "1" for both.
     */
    public enum SwitchStatus {
        STATUS_OFF("0"),
        ON("1"),
        EVENT_OFF("2");

        private final String value;
        SwitchStatus(String value) {
            this.value = value;
        }

        public static String getEventSwitchStatus(boolean isOn) {
            return isOn ? ON.value : EVENT_OFF.value;
        }

        public static String getStatusSwitchStatus(boolean isOn) {
            return isOn ? ON.value : STATUS_OFF.value;
        }
    }

    /**
     * Runs on the caller's thread, not the handler. Reads every key in PluginSALogPref, where
     * registerPrefDetailSALog writes, logs each, and passes only the key set, not the stored
     * values, to prefBuilder.f; with no keys nothing is sent.
     */
    public static void registerStatusPreference(Context context) {
        SharedPreferences pref = context.getSharedPreferences("PluginSALogPref", Context.MODE_PRIVATE);
        Map<String, ?> keys = pref.getAll();

        if (keys != null) {
            for(String item : keys.keySet()) {
                Log.d(TAG, "item : " + item);
            }
        } else {
            return;
        }

        if(keys.keySet() != null && !keys.keySet().isEmpty()) {
            try {
                e_2 tracker = e_2.a();
                x prefBuilder = new x(29);
                prefBuilder.f("PluginSALogPref", keys.keySet());
                tracker.b(prefBuilder.m());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void insertSALog(final String screenId) {
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public final void run() {
                    SALogUtil.runInsertSALogScreen(screenId);
                }
            });
        } else {
            insertSALogInternal(screenId);
        }
    }

    /**
     * Public because the posted runnable calls it; it does the same work as an inline call, on
     * whatever thread runs it.
     */
    public static void runInsertSALogScreen(String screenId) {
        insertSALogInternal(screenId);
    }

    /**
     * The "cd" entry is built from the Device Type map, which is empty when no active model name
     * is known.
     */
    private static void insertSALogInternal(String screenId) {
        if (screenId == null) {
            return;
        }
        try {
            e_2 tracker = e_2.a();
            d source = new d(8);
            source.g1(screenId);
            source.W0("cd",
                    b.h0(com.samsung.context.sdk.samsunganalytics.internal.policy.a_2.g(getModelNameDimension()), Utils.Depth.TWO_DEPTH));
            tracker.c(source.J0());
        } catch (Exception e) {
            Log.e(TAG, "error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * eventName only appears in the log line; the internal method receives it but adds nothing
     * from it to the builder.
     */
    public static void insertSALog(final String screenId, final long eventId, final String eventName) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", eventName=" + eventName);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public final void run() {
                    SALogUtil.runInsertSALogValue(eventId, screenId, eventName);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName);
        }
    }

    public static void runInsertSALogValue(long eventId, String screenId, String eventName) {
        insertSALogInternal(screenId, eventId, eventName);
    }

    private static void insertSALogInternal(String screenId, long eventId, String eventName) {
        if (screenId == null) {
            return;
        }
        try {
            e_2 tracker = e_2.a();
            c builder = new c(8);
            builder.i1(screenId);
            // The numeric id goes to the builder as text, so 1001 becomes "1001".
            builder.h1(String.valueOf(eventId));
            builder.g1(getModelNameDimension());
            tracker.c(builder.J0());
        } catch (Exception e) {
            Log.e(TAG, "error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Same as the long form, but the id is passed through unchanged, so a null eventId reaches h1
     * as null.
     */
    public static void insertSALog(final String screenId, final String eventId, final String eventName) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", eventName=" + eventName);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SALogUtil.runInsertSALogStringEvent(screenId, eventId, eventName);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName);
        }
    }

    public static void runInsertSALogStringEvent(String screenId, String eventId, String eventName) {
        insertSALogInternal(screenId, eventId, eventName);
    }

    private static void insertSALogInternal(String screenId, String eventId, String eventName) {
        if (screenId == null) {
            return;
        }
        try {
            e_2 tracker = e_2.a();
            c builder = new c(8);
            builder.i1(screenId);
            builder.h1(eventId);
            builder.g1(getModelNameDimension());
            tracker.c(builder.J0());
        } catch (Exception e) {
            Log.e(TAG, "error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Converts the id to text and delegates, so the call is logged twice: once here and once in
     * the string form.
     */
    public static void insertSALog(final String screenId, final long eventId, final String eventName, final String detail) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", eventName=" + eventName + ", detail=" + detail);
        insertSALog(screenId, String.valueOf(eventId), eventName, detail);
    }

    /**
     * Posted work goes through runInsertSALogDetail and insertSALogInternalDetail to the method
     * that wraps detail in a map, and finally to the map form, which adds Device Type.
     */
    public static void insertSALog(final String screenId, final String eventId, final String eventName, final String detail) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", eventName=" + eventName + ", detail=" + detail);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public final void run() {
                    SALogUtil.runInsertSALogDetail(screenId, eventId, eventName, detail);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName, detail);
        }
    }

    public static void runInsertSALogDetail(String screenId, String eventId, String eventName, String detail) {
        insertSALogInternalDetail(screenId, eventId, eventName, detail);
    }

    private static void insertSALogInternalDetail(String screenId, String eventId, String eventName, String detail) {
        insertSALogInternal(screenId, eventId, eventName, detail);
    }

    private static void insertSALogInternal(String screenId, String eventId, String eventName, String detail) {
        Map<String, String> customDimension = new HashMap<>();
        // Stored under "det" even when detail is null, since HashMap accepts null values.
        customDimension.put("det", detail);
        insertSALogInternal(screenId, eventId, eventName, customDimension);
    }

    /**
     * The caller's map is changed later, possibly on the background thread, when Device Type is
     * added, so it should not be reused or modified after this call.
     */
    public static void insertSALog(final String screenId, final String eventId, final String eventName, final HashMap<String, String> customDimension) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", eventName=" + eventName + ", customDimension=" + customDimension);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public final void run() {
                    SALogUtil.runInsertSALogMap(screenId, eventId, eventName, customDimension);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName, customDimension);
        }
    }

    public static void runInsertSALogMap(String screenId, String eventId, String eventName, HashMap customDimension) {
        insertSALogInternalMap(screenId, eventId, eventName, customDimension);
    }

    private static void insertSALogInternalMap(String screenId, String eventId, String eventName, HashMap customDimension) {
        insertSALogInternal(screenId, eventId, eventName, customDimension);
    }

    private static void insertSALogInternal(String screenId, String eventId, String eventName, Map<String, String> customDimension) {
        if (screenId == null) {
            return;
        }
        try {
            // Writes into the map passed in; an existing Device Type entry is replaced only when a
            // model name is known.
            setCustomDimension(customDimension, SA_CUSTOM_KEY_DEVICE_TYPE, getModelName());
            e_2 tracker = e_2.a();
            c builder = new c(8);
            builder.i1(screenId);
            builder.h1(eventId);
            builder.g1(customDimension);
            tracker.c(builder.J0());
        } catch (Exception e) {
            Log.e(TAG, "error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * eventName is only logged and not passed on. Example: logEventValue true with eventValue 30
     * adds "ev" = "30"; isBackgound true adds "et" = "1"; a non-null detail adds "det" plus Device
     * Type, and a null detail sets no dimensions at all.
     */
    public static void insertSALog(final String screenId, final long eventId, final String eventName, final String detail, boolean logEventValue, final long eventValue, boolean isBackgound) {
        Log.i(TAG, "insertSALog() - screenID: " + screenId + ", event: [" + eventId + "] " + eventName + ", detail: " + detail + "logEventValue: " + logEventValue + ", eventValue: " + eventValue + ", isBackgound: " + isBackgound);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SALogUtil.runInsertSALogFlags(screenId, eventId, detail, logEventValue, eventValue, isBackgound);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, detail, logEventValue, eventValue, isBackgound);
        }
    }

    public static void runInsertSALogFlags(String screenId, long eventId, String detail, boolean logEventValue, long eventValue, boolean isBackgound) {
        insertSALogInternal(screenId, eventId, detail, logEventValue, eventValue, isBackgound);
    }

    private static void insertSALogInternal(String screenId, long eventId, String detail, boolean logEventValue, final long eventValue, boolean isBackgound) {
        if (screenId == null) {
            return;
        }
        try {
            c builder = new c(8);
            builder.i1(screenId);
            builder.h1(String.valueOf(eventId));
            if (logEventValue) {
                builder.W0("ev", String.valueOf(eventValue));
            }
            if (isBackgound) {
                builder.W0("et", String.valueOf(1));
            }
            if (detail != null) {
                HashMap<String, String> customDimension = new HashMap<>();
                customDimension.put("det", detail);
                setCustomDimension(customDimension, SA_CUSTOM_KEY_DEVICE_TYPE, getModelName());
                builder.g1(customDimension);
            }
            // Unlike the other internals, the tracker is fetched here at the point of use, still
            // inside the same try.
            e_2.a().c(builder.J0());
        } catch (Exception ex) {
            Log.e(TAG, "exception in insertSALogInternal(with event value and background) - " + ex.getMessage(), ex);
        }
    }

    /**
     * Reads a static field; when it is null or empty no Device Type dimension is added anywhere.
     */
    private static String getModelName() {
        return WatchConnectionManager.activeDeviceModel;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either leaves the map unchanged.
     */
    private static void setCustomDimension(Map<String, String> customDimension, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            customDimension.put(key, value);
        }
    }

    private static Map<String, String> getModelNameDimension() {
        Map<String, String> dimensions = new HashMap<>();
        setCustomDimension(dimensions, SA_CUSTOM_KEY_DEVICE_TYPE, getModelName());
        return dimensions;
    }

    /**
     * Called from the thread's onLooperPrepared; setting another handler sends all later posts to
     * it instead.
     */
    public static void setSalogHandler(Handler handler) {
        mSalogHandler = handler;
    }

    /**
     * Stores detail as a string under key, and these keys are what registerStatusPreference later
     * reports; a null context is dropped before anything is posted.
     */
    public static void registerPrefDetailSALog(final Context context, final String key, final String detail) {
        Log.d(TAG, "registerPrefDetailSALog() key : " + key + " detail : " + detail);
        if (context == null) {
            return;
        }
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SALogUtil.updatePrefAsync(context, key, detail);
                }
            });
        } else {
            updateStatusPrefInternal(context, key, detail);
        }
    }

    public static void updatePrefAsync(Context context, String key, String detail) {
        updateStatusPrefInternal(context, key, detail);
    }

    private static void updateStatusPrefInternal(Context mContext, String key, String detail) {
        if (mContext == null) {
            return;
        }
        SharedPreferences pref = mContext.getSharedPreferences("PluginSALogPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, detail);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // it returns without waiting.
        editor.apply();
    }

    /**
     * Unlike the string form, the context is not checked here; the internal method drops a null
     * context when the work runs.
     */
    public static void registerPrefDetailSALog(final Context context, final String key, final long value) {
        Log.d(TAG, "registerPrefDetailSALog() key : " + key + " value : " + value);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SALogUtil.updatePrefLongAsync(context, key, value);
                }
            });
        } else {
            updateStatusPrefInternal(context, key, value);
        }
    }

    public static void updatePrefLongAsync(Context context, String key, long value) {
        updateStatusPrefInternal(context, key, value);
    }

    private static void updateStatusPrefInternal(Context mContext, String key, long value) {
        if (mContext == null) {
            return;
        }
        SharedPreferences pref = mContext.getSharedPreferences("PluginSALogPref", Context.MODE_PRIVATE);
        LogHelper.putLongPreference(pref, key, value);
    }
}
