/*
 * Sends analytics log entries for screen views and UI events, and keeps a device model type to
 * attach to them. Each public insertSALog overload writes a logcat line and then checks the
 * background handler. If the handler exists, it posts a Runnable to the SALogUtil HandlerThread;
 * that Runnable calls a public bridge method, which calls a private insertSALogInternal. If the
 * handler does not exist yet, the internal method runs on the caller's thread instead. Every
 * internal method skips a null screenId, builds an entry with the c or d builder, adds the device
 * model type when one is set, and passes the result to e_2.a().c, logging and swallowing any
 * Exception.
 */
package com.samsung.android.plugin.sharedlib.samsunganalytics;

import com.samsung.context.sdk.samsunganalytics.internal.util.Utils;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.sdk.smp.display.b;
import com.samsung.context.sdk.samsunganalytics.c;
import com.samsung.context.sdk.samsunganalytics.d;
import com.samsung.context.sdk.samsunganalytics.e_2;
import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2;
import com.samsung.context.sdk.samsunganalytics.internal.util.Utils.Depth;
import unnamed.StringFormatter;

import java.util.HashMap;
import java.util.Map;

public class SAnalyticsLogUtil {
    /**
     * Event ids for banner, discover and info tab clicks, passed as the long eventId of
     * insertSALog; the internal methods turn them into text with String.valueOf, so 1950 is sent
     * as "1950".
     */
    public static final long SA_BIG_BANNER = 1950;
    public static final long SA_BIG_BANNER_NEXT = 1952;
    public static final long SA_BIG_BANNER_PREVIOUS = 1951;
    public static final String SA_CUSTOM_KEY_DEVICE_TYPE = "Device Type";
    public static final long SA_DISCOVER_APP_CATEGORY_ITEM_CLICK = 1960;
    public static final long SA_DISCOVER_WATCH_STYLE_ITEM_CLICK = 1961;
    public static final long SA_INFO_APP_1 = 1016;
    public static final long SA_INFO_APP_2 = 1017;
    public static final long SA_INFO_APP_3 = 1018;
    public static final long SA_INFO_APP_4 = 1043;
    public static final long SA_INFO_APP_CARD_PREVIOUS = 1044;
    public static final long SA_INFO_APP_CATEGORY_VIEW_MORE = 1958;
    public static final long SA_INFO_APP_NEXT = 1045;
    public static final long SA_INFO_FEATURE_APP_VIEW_MORE = 1956;
    /**
     * Screen ids are Strings because every insertSALog overload takes screenId as a String and
     * passes it to i1 unchanged.
     */
    public static final String SA_INFO_TAB_SCREEN_ID = "101";
    public static final long SA_INFO_WATCH_1 = 1011;
    public static final long SA_INFO_WATCH_2 = 1012;
    public static final long SA_INFO_WATCH_3 = 1013;
    public static final long SA_INFO_WATCH_4 = 1040;
    public static final long SA_INFO_WATCH_CARD_PREVIOUS = 1041;
    public static final long SA_INFO_WATCH_LINK = 1015;
    public static final long SA_INFO_WATCH_NEXT = 1042;
    public static final long SA_INFO_WATCH_STYLE_VIEW_MORE = 1959;
    /**
     * Event and status ids for the call reject message and quick response screens; like the other
     * long ids, they are converted with String.valueOf before being set on the builder.
     */
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_CANCEL = 2103;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_CREATE = 2097;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_DELETE = 2099;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_DRAG_AND_DROP_DOWN = 2102;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_DRAG_AND_DROP_UP = 2101;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_EDIT = 2095;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_SAVE = 2104;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_SELECT_ALL = 2098;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_SELECT_OR_NOT_SELECT_ITEM = 2100;
    public static final long SA_LOGGING_EVENTID_CALL_REJECT_TAP_LIST_ITEMS = 2096;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_CANCEL = 2091;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_CREATE = 2085;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_DELETE = 2087;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_DRAG_AND_DROP_DOWN = 2090;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_DRAG_AND_DROP_UP = 2089;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_EDIT = 2095;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_SAVE = 2092;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_SELECT_ALL = 2086;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_SELECT_OR_NOT_SELECT_ITEM = 2088;
    public static final long SA_LOGGING_EVENTID_QUICK_RESPONSES_TAP_LIST_ITEMS = 2084;
    public static final long SA_LOGGING_STATUSID_CALL_REJECT_MESSAGE_DEFAULT_STATUS = 2106;
    public static final long SA_LOGGING_STATUSID_CALL_REJECT_MESSAGE_STATUS = 2105;
    public static final long SA_LOGGING_STATUSID_QUICK_RESPONSES_DEFAULT_STATUS = 2094;
    public static final long SA_LOGGING_STATUSID_QUICK_RESPONSES_STATUS = 2093;
    /**
     * Screen ids for the call decline message and quick response screens, passed as the screenId
     * argument.
     */
    public static final String SA_LOG_SCREEN_ID_CALL_DECLINE_MESSAGES = "211";
    public static final String SA_LOG_SCREEN_ID_CALL_DECLINE_MESSAGES_EDIT = "212";
    public static final String SA_LOG_SCREEN_ID_CALL_DECLINE_MESSAGES_EDIT_MESSAGE = "213";
    public static final String SA_LOG_SCREEN_ID_QUICK_RESPONSES = "208";
    public static final String SA_LOG_SCREEN_ID_QUICK_RESPONSES_EDIT = "209";
    public static final String SA_LOG_SCREEN_ID_QUICK_RESPONSES_EDIT_MESSAGE = "210";
    public static final String SA_OPLUGIN_UI_VER = "2.8.1";
    /**
     * Class.getSimpleName yields "SAnalyticsLogUtil", which tags every logcat line written here.
     */
    public static final String TAG = SAnalyticsLogUtil.class.getSimpleName();
    /**
     * Written on caller threads and read on the handler thread, so volatile makes a newly set
     * value visible there. While it stays empty, no device type dimension is added to any entry.
     */
    private static volatile String deviceModelType = "";
    /**
     * Stays null until the background looper is prepared; while it is null, every public method
     * runs its work inline on the calling thread.
     */
    private static Handler mSalogHandler = null;
    /**
     * A single background thread serves all logging calls, so posted entries run one at a time in
     * the order they were posted.
     */
    private static HandlerThread mSalogThread = new HandlerThread("SALogUtil") {
        // The logging handler becomes available once the background looper is ready
        @Override
        public void onLooperPrepared() {
            SAnalyticsLogUtil.setSalogHandler(new Handler(getLooper()));
        }
    };

    static {
        // Runs once at class load, after the field initializer above has created the thread. The
        // handler is assigned later on the new thread, so calls made right after class load can
        // still find it null and run inline.
        mSalogThread.start();
    }

    public static void registerStatusPreference(Context pContext) {
    }

    public static void updateStatusPrefWithString(Context pContext, String key, String value) {
        updateStatusPrefInternal(pContext, key, value);
    }

    public static void updateStatusPrefWithLong(Context pContext, String key, long value) {
        updateStatusPrefInternal(pContext, key, value);
    }

    private static void updateStatusPrefInternal(Context pContext, String key, String value) {
    }

    private static void updateStatusPrefInternal(Context pContext, String key, long value) {
    }

    /**
     * Uses the same post-or-inline pattern as the insert methods. The posted Runnable goes through
     * updateStatusPrefWithString, while the inline path calls the String updateStatusPrefInternal
     * directly.
     */
    public static void registerPrefDetailSALog(Context pContext, String key, String detail) {
        androidx.media3.session.legacy.a_2.z("registerPrefDetailSALog() key : ", key, " detail : ", detail, TAG);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.updateStatusPrefWithString(pContext, key, detail);
                }
            });
        } else {
            updateStatusPrefInternal(pContext, key, detail);
        }
    }

    /**
     * Long counterpart of the method above; the posted Runnable goes through
     * updateStatusPrefWithLong.
     */
    public static void registerPrefDetailSALog(Context pContext, String key, long value) {
        Log.d(TAG, LogHelper.concatWithLong(value, "registerPrefDetailSALog() key : ", key, " value : "));
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.updateStatusPrefWithLong(pContext, key, value);
                }
            });
        } else {
            updateStatusPrefInternal(pContext, key, value);
        }
    }

    /**
     * Null or empty input is ignored, so once a type is set it cannot be cleared. For example,
     * setDeviceModelType("A") followed by setDeviceModelType("") leaves "A".
     */
    public static void setDeviceModelType(String deviceModel) {
        if (!TextUtils.isEmpty(deviceModel)) {
            deviceModelType = deviceModel;
        }
    }

    /**
     * Skips null or empty values, so the map never gains a key whose value is empty. For example,
     * value "" leaves the map unchanged, while value "A" puts key to "A".
     */
    private static void setCustomDimension(Map<String, String> customDimension, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            customDimension.put(key, value);
        }
    }

    /**
     * Screen-view entry with no event id. A posted Runnable reads deviceModelType when it runs,
     * not when it is posted, so a type set in between is included.
     */
    public static void insertSALog(final String screenId) {
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.insertSALogWithScreenId(screenId);
                }
            });
        } else {
            insertSALogInternal(screenId);
        }
    }

    public static void insertSALogWithScreenId(String screenId) {
        insertSALogInternal(screenId);
    }

    private static void insertSALogInternal(String screenId) {
        if (screenId != null) {
            try {
                // With a model type, the one-entry map from getModelNameDimension is passed
                // through a_2.g and b.h0 with TWO_DEPTH, and the result is set under "cd" on the d
                // builder; without one, only the screen id is set.
                if (!TextUtils.isEmpty(deviceModelType)) {
                    e_2.a().c(new d(8).g1(screenId).W0("cd", b.h0(a_2.g(getModelNameDimension(deviceModelType)), Utils.Depth.TWO_DEPTH)).J0());
                } else {
                    e_2.a().c(new d(8).g1(screenId).J0());
                }
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * eventName appears only in the logcat line; the entry carries just the screen id, the event
     * id and the optional model type.
     */
    public static void insertSALog(String screenId, long eventId, String eventName) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", eventName=" + eventName);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.insertSALogWithEventId(eventId, screenId, eventName);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName);
        }
    }

    public static void insertSALogWithEventId(long eventId, String screenId, String eventName) {
        insertSALogInternal(screenId, eventId, eventName);
    }

    private static void insertSALogInternal(String screenId, long eventId, String eventName) {
        if (screenId != null) {
            try {
                if (!TextUtils.isEmpty(deviceModelType)) {
                    // The long event id becomes its decimal text, and the model map goes to g1
                    // only in this branch, so entries sent with an empty type have no g1 call at
                    // all.
                    e_2.a().c(new c(8).i1(screenId).h1(String.valueOf(eventId)).g1(getModelNameDimension(deviceModelType)).J0());
                } else {
                    e_2.a().c(new c(8).i1(screenId).h1(String.valueOf(eventId)).J0());
                }
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * String event id variant; apart from how eventId is typed, the entry matches the long
     * overload above.
     */
    public static void insertSALog(String screenId, String eventId, String eventName) {
        androidx.media3.session.legacy.a_2.C(StringFormatter.newBuilder("insertSALog screenId=", screenId, ", eventID=", eventId, ", eventName="), eventName, TAG);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.insertSALogWithEventName(screenId, eventId, eventName);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName);
        }
    }

    public static void insertSALogWithEventName(String screenId, String eventId, String eventName) {
        insertSALogInternal(screenId, eventId, eventName);
    }

    private static void insertSALogInternal(String screenId, String eventId, String eventName) {
        if (screenId != null) {
            try {
                if (!TextUtils.isEmpty(deviceModelType)) {
                    // String.valueOf returns a non-null String unchanged, while a null eventId
                    // becomes the text "null" instead of throwing.
                    e_2.a().c(new c(8).i1(screenId).h1(String.valueOf(eventId)).g1(getModelNameDimension(deviceModelType)).J0());
                } else {
                    e_2.a().c(new c(8).i1(screenId).h1(String.valueOf(eventId)).J0());
                }
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Background flag variant; the posted bridge and the inline path both reach the four-argument
     * internal method.
     */
    public static void insertSALog(String screenId, String eventId, String eventName, boolean isBackground) {
        LogHelper.appendAndLogInfo(eventName, " isBackground : ", TAG, StringFormatter.newBuilder("insertSALog screenId=", screenId, ", eventID=", eventId, ", eventName="), isBackground);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.insertSALogWithBackground(screenId, eventId, eventName, isBackground);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName, isBackground);
        }
    }

    public static void insertSALogWithBackground(String screenId, String eventId, String eventName, boolean isBackground) {
        insertSALogInternal(screenId, eventId, eventName, isBackground);
    }

    private static void insertSALogInternal(String screenId, String eventId, String eventName, boolean isBackground) {
        if (screenId != null) {
            try {
                c builder = new c(8).i1(screenId).h1(eventId);
                // "et" is set to "1" only when isBackground is true; when it is false, the entry
                // has no "et" key at all.
                if (isBackground) {
                    builder.W0("et", String.valueOf(1));
                }
                if (!TextUtils.isEmpty(deviceModelType)) {
                    builder.g1(getModelNameDimension(deviceModelType));
                    e_2.a().c(builder.J0());
                } else {
                    e_2.a().c(builder.J0());
                }
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a free-text detail to an event; eventName again goes only to logcat.
     */
    public static void insertSALog(String screenId, long eventId, String eventName, String detail) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", eventName=" + eventName + ", detail=" + detail);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.insertSALogWithDetailId(eventId, screenId, eventName, detail);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName, detail);
        }
    }

    public static void insertSALogWithDetailId(long eventId, String screenId, String eventName, String detail) {
        insertSALogInternal(screenId, eventId, eventName, detail);
    }

    private static void insertSALogInternal(String screenId, long eventId, String eventName, String detail) {
        if (screenId != null) {
            try {
                // "det" is put without the empty check, so a null or empty detail is still sent.
                // For example, detail null with no model type gives the map {det=null}, because
                // HashMap accepts null values.
                Map<String, String> customDimension = new HashMap<>();
                customDimension.put("det", detail);
                setCustomDimension(customDimension, SA_CUSTOM_KEY_DEVICE_TYPE, deviceModelType);
                e_2.a().c(new c(8).i1(screenId).h1(String.valueOf(eventId)).g1(customDimension).J0());
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * String event id counterpart of the detail overload above; the eventId is passed to h1 as is.
     */
    public static void insertSALog(String screenId, String eventId, String eventName, String detail) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", eventName=" + eventName + ", detail=" + detail);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.insertSALogWithDetailString(screenId, eventId, eventName, detail);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName, detail);
        }
    }

    public static void insertSALogWithDetailString(String screenId, String eventId, String eventName, String detail) {
        insertSALogInternal(screenId, eventId, eventName, detail);
    }

    private static void insertSALogInternal(String screenId, String eventId, String eventName, String detail) {
        if (screenId != null) {
            try {
                // Same dimension rules as the long variant: "det" is always present, and "Device
                // Type" is present only when a model type is set.
                Map<String, String> customDimension = new HashMap<>();
                customDimension.put("det", detail);
                setCustomDimension(customDimension, SA_CUSTOM_KEY_DEVICE_TYPE, deviceModelType);
                e_2.a().c(new c(8).i1(screenId).h1(eventId).g1(customDimension).J0());
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean is turned into 1 or 0 before posting, so the int reaches the internal method
     * through insertSALogInternalWithType.
     */
    public static void insertSALog(String screenId, String eventId, String eventName, String detail, boolean eventType) {
        StringBuilder builder = StringFormatter.newBuilder("insertSALog screenId=", screenId, ", eventID=", eventId, ", eventName=");
        androidx.media3.session.legacy.a_2.D(builder, eventName, ", detail=", detail, ", background= ");
        StringFormatter.appendAndLog(TAG, builder, eventType);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.insertSALogInternalWithType(eventType ? 1 : 0, screenId, eventId, eventName, detail);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, eventName, detail, eventType ? 1 : 0);
        }
    }

    public static void insertSALogInternalWithType(int eventType, String screenId, String eventId, String eventName, String detail) {
        insertSALogInternal(screenId, eventId, eventName, detail, eventType);
    }

    private static void insertSALogInternal(String screenId, String eventId, String eventName, String detail, int eventType) {
        if (screenId != null) {
            try {
                Map<String, String> customDimension = new HashMap<>();
                customDimension.put("det", detail);
                setCustomDimension(customDimension, SA_CUSTOM_KEY_DEVICE_TYPE, deviceModelType);
                // Unlike the isBackground overloads, "et" is always written here. For example,
                // eventType false sends "et" as "0" rather than leaving the key out.
                e_2.a().c(new c(8).i1(screenId).h1(eventId).W0("et", String.valueOf(eventType)).g1(customDimension).J0());
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * The Runnable holds a reference to the caller's map, not a copy, so changes the caller makes
     * before the Runnable runs appear in the entry.
     */
    public static void insertSALog(final String screenId, final String eventId, final Map<String, String> customDimension) {
        Log.i(TAG, "insertSALog screenId=" + screenId + ", eventID=" + eventId + ", customDimension=" + customDimension);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public final void run() {
                    insertSALogInternal(screenId, eventId, customDimension);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, customDimension);
        }
    }

    private static void insertSALogInternal(String screenId, String eventId, Map<String, String> customDimension) {
        if (screenId != null) {
            try {
                // Puts "Device Type" straight into the caller's map, replacing any value already
                // under that key. The caller's map therefore keeps the entry after this call
                // returns.
                setCustomDimension(customDimension, SA_CUSTOM_KEY_DEVICE_TYPE, deviceModelType);
                e_2.a().c(new c(8).i1(screenId).h1(eventId).g1(customDimension).J0());
            } catch (Exception e) {
                Log.e(TAG, "error: " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * eventName only reaches logcat. "ev" carries eventValue only when isEventValue is true, so an
     * eventValue of 0 can still be sent deliberately.
     */
    public static void insertSALog(String screenId, long eventId, String eventName, String detail, boolean isEventValue, long eventValue, boolean isBackground) {
        Log.i(TAG, "insertSALog() - screenID: " + screenId + ", event: [" + eventId + "] " + eventName + ", detail: " + detail + "logEventValue: " + isEventValue + ", eventValue: " + eventValue + ", isBackgound: " + isBackground);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.insertSALogWithEventValueAndBackground(screenId, eventId, detail, isEventValue, eventValue, isBackground);
                }
            });
        } else {
            insertSALogInternal(screenId, eventId, detail, isEventValue, eventValue, isBackground);
        }
    }
    public static void insertSALogWithEventValueAndBackground(String screenId, long eventId, String detail, boolean isEventValue, long eventValue, boolean isBackground) {
        insertSALogInternal(screenId, eventId, detail, isEventValue, eventValue, isBackground);
    }

    private static void insertSALogInternal(String screenId, long eventId, String detail, boolean isEventValue, long eventValue, boolean isBackground) {
        if (screenId != null) {
            try {
                c builder =
                        new c(8)
                                .i1(screenId)
                                .h1(String.valueOf(eventId));
                // Optional keys are set on the builder before the dimensions are added; with
                // isEventValue false and isBackground true, only "et"="1" is added at this stage.
                if (isEventValue) {
                    builder.W0("ev", String.valueOf(eventValue));
                }
                if (isBackground) {
                    builder.W0("et", String.valueOf(1));
                }
                // Detail and model type are both filtered for emptiness here, unlike the detail
                // overloads that always put "det".
                setDimensionForEventBuilder(builder, detail, deviceModelType);
                e_2.a().c(builder.J0());
            } catch (Exception e) {
                // Logs the message with the Throwable attached rather than calling
                // printStackTrace, so the stack trace goes to logcat under TAG.
                Log.e(TAG, "exception in insertSALogInternal(with event value and background) - " + e.getMessage(), e);
            }
        }
    }

    /**
     * Same as the event-value overload above, but "ev" is always set and no background flag is
     * taken.
     */
    public static void insertSALogWithEventValue(String screenId, long eventId, String eventName, String detail, long eventValue) {
        Log.i(TAG, "insertSALogWithEventValue() - screenID: " + screenId + ", event: [" + eventId + "] " + eventName + ", detail: " + detail + ", eventValue: " + eventValue);
        if (mSalogHandler != null) {
            mSalogHandler.post(new Runnable() {
                @Override
                public void run() {
                    SAnalyticsLogUtil.postInsertSALogWithEventValue(screenId, eventId, detail, eventValue);
                }
            });
        } else {
            insertSALogWithEventValueInternal(screenId, eventId, detail, eventValue);
        }
    }

    public static void postInsertSALogWithEventValue(String screenId, long eventId, String detail, long eventValue) {
        insertSALogWithEventValueInternal(screenId, eventId, detail, eventValue);
    }

    private static void insertSALogWithEventValueInternal(String screenId, long eventId, String detail, long eventValue) {
        if (screenId != null) {
            try {
                c builder =
                        new c(8)
                                .i1(screenId)
                                .h1(String.valueOf(eventId))
                                .W0("ev", String.valueOf(eventValue));
                setDimensionForEventBuilder(builder, detail, deviceModelType);
                e_2.a().c(builder.J0());
            } catch (Exception e) {
                Log.e(TAG, "exception in insertSALogWithEventValueInternal() - " + e.getMessage(), e);
            }
        }
    }

    /**
     * Returns an empty map when modelType is null or empty; both callers call it only after
     * checking that deviceModelType is not empty.
     */
    private static Map<String, String> getModelNameDimension(String modelType) {
        Map<String, String> customDimension = new HashMap<>();
        setCustomDimension(customDimension, SA_CUSTOM_KEY_DEVICE_TYPE, modelType);
        return customDimension;
    }

    /**
     * Builds a fresh map, so the builder gets no dimensions from earlier calls.
     */
    private static void setDimensionForEventBuilder(c builder, String detail, String deviceModelType) {
        Map<String, String> customDimension = new HashMap<>();
        setCustomDimension(customDimension, "det", detail);
        setCustomDimension(customDimension, SA_CUSTOM_KEY_DEVICE_TYPE, deviceModelType);
        // With detail "" and no model type, the map stays empty and g1 is never called. With
        // detail "x" and no model type, g1 receives {det=x}.
        if (!customDimension.isEmpty()) {
            builder.g1(customDimension);
        }
    }

    /**
     * Runs on the caller's thread with no handler check and no logcat line. The raw Map is passed
     * on without a type check, and a "Device Type" entry may be added to it.
     */
    public static void postInsertSALogWithMap(String screenId, String eventId, Map customDimension) {
        insertSALogFromLambda(screenId, eventId, customDimension);
    }

    private static void insertSALogFromLambda(String screenId, String eventId, Map customDimension) {
        insertSALogInternal(screenId, eventId, customDimension);
    }

    /**
     * Called from the HandlerThread's onLooperPrepared. Passing null makes later calls run inline
     * again, and passing another Handler moves future posts to that Handler's thread.
     */
    public static void setSalogHandler(Handler handler) {
        mSalogHandler = handler;
    }
}
