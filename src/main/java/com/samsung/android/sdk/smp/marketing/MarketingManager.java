/*
 * Drives marketing messages through their stored lifecycle. Each message is keyed by an id (mid)
 * and has one row in the database's "card" table. A pushed message enters through
 * handleRealTimeMessage and insertMarketing, then BASIC tasks carry it through runBasicTask to
 * deliver, downloadResources and display; each step acts only when the card's state matches,
 * moving it from INCOMP_RESOURCE to INCOMP_DISPLAY before the display controller takes over.
 * getMarketing parses a card once and keeps it in the static marketingCache, which clearData and
 * downloadResources evict. handleBootOrUpdate resets notifications and then runs the passes that
 * resume incomplete cards, end overdue ones and delete resource folders that have no card.
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.load.model.stream.d;
import com.fasterxml.jackson.annotation.I;
import com.google.android.gms.maps.internal.g_2;
import com.google.common.reflect.x;
import com.google.firebase.b;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.sdk.smp.common.constants.CacheConstants;
import com.samsung.android.sdk.smp.common.constants.DurationConstants;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.constants.MarketingState;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariables;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.common.util.ConverterUtil;
import com.samsung.android.sdk.smp.display.DisplayController;
import com.samsung.android.sdk.smp.task.MarketingTask;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.CommonTask;
import com.sec.ims.extensions.DimensionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so it is used without instances; its only
 * state is the two static fields below, shared by every caller in the process.
 */
public abstract class MarketingManager {

    /**
     * Wall-clock millis of the last doIncompleteRequest pass that got past its throttle. It starts
     * at 0, so the first call always runs, since now minus 0 is far over five minutes.
     */
    public static long lastIncompleteRequestTime;
    /**
     * Parsed messages by mid, filled by loadMarketing and read first by getMarketing. clearData
     * and downloadResources remove entries so that the next getMarketing parses the stored card
     * again.
     */
    public static final HashMap marketingCache = new HashMap<>();

    /**
     * Checks whether a displayed card's notification is still shown. If it is, the same check is
     * scheduled again CacheConstants.oneDayAlt later; otherwise the notification state is updated
     * and CLICKED feedback is queued. Cards in any other state are ignored.
     */
    public static void checkNotificationCleared(Context context, String str) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j("i", str, "db open fail");
            return;
        }

        MarketingState marketingState = db.getMarketingState(str);
        if (!MarketingState.DISPLAYED.equals(marketingState)) {
            g_2.S("i", str, "checkNotificationCleared. not displayed state. ignore this");
            db.close();
            return;
        }

        // Visibility is looked up by the notification id stored on the card row.
        if (CommonUtils2.isNotificationVisible(context, db.getNotificationId(str))) {
            g_2.A("i", str, "checkNotificationCleared. notification is visible");
            DimensionUtils.scheduleTask(context, new MarketingTask(
                STask.MarketingAction.CHECK_NOTIFICATION_CLEARED, null, str),
                System.currentTimeMillis() + CacheConstants.oneDayAlt, 0);

        } else {
            g_2.A("i", str,
                "checkNotificationCleared. notification is cleared. generate click feedback");
            MarketingMessage.updateNotificationState(context, str, true);
            MarketingFeedbackHelper.addFeedback(context, str, FeedbackEvent.CLICKED, null);
        }
        db.close();
    }

    /**
     * Removes every trace of one mid: its shown notification, its pending tasks, its resource
     * files, its card row and its cached message. Returns true when the mid has no row to begin
     * with. Returns false on bad arguments, when the database can't open, or when cancelling the
     * notification throws.
     */
    public static boolean clearData(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            g_2.j("i", str, "fail to clear data. invalid params");
            return false;
        }

        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j("i", str, "fail to clear data. db open fail");
            return false;
        }

        try {
            if (!db.exists(str)) {
                return true;
            }

            MarketingState marketingState = db.getMarketingState(str);
            // Only a displayed card can have a notification to cancel, and an id of 0 or less is
            // taken as none shown.
            if (MarketingState.DISPLAYED.equals(marketingState)) {
                try {
                    DisplayController controller = DisplayController.getController(
                        getMarketing(context, str).displayType);
                    int notificationId = db.getNotificationId(str);
                    if (controller != null && notificationId > 0) {
                        controller.cancelNotification(context, notificationId);
                    }
                } catch (Exception e) {
                    // Returning here leaves the row, files and tasks in place, so a later call can
                    // try the whole removal again.
                    g_2.i("i", "fail to clear data. " + e.toString());
                    return false;
                }
            }

            // All three task kinds built for this mid are cancelled, so no queued task runs
            // against a card whose row is about to be deleted.
            DimensionUtils.cancelTask(context, new MarketingTask(
                STask.MarketingAction.BASIC, null, str));
            DimensionUtils.cancelTask(context, new MarketingTask(
                STask.MarketingAction.CLEAR, null, str));
            DimensionUtils.cancelTask(context, new MarketingTask(
                STask.MarketingAction.CHECK_NOTIFICATION_CLEARED, null, str));
            ConverterUtil.deleteRecursive(I.s(context, str));
            db.deleteCard(str);
            // Without this eviction getMarketing would keep returning the deleted message from the
            // cache.
            marketingCache.remove(str);
            g_2.g("i", str, "successfully delete all related data");
            return true;
        } finally {
            // The finally closes the handle on every path, including the early true return for an
            // unknown mid.
            db.close();
        }
    }

    /**
     * Goes through every card and ends those that isOverdue reports past their limit, by state. A
     * displayed card is expired, an incomplete one gets feedback naming why it could not finish,
     * and any other is cleared. Displayed and incomplete cards keep their rows with a reset
     * received time, so their feedback can still be sent before deletion.
     */
    public static void handleOverdueMarketings(Context context) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            return;
        }

        // The mids are copied out under the db lock while the cursor is open. They are processed
        // only after the cursor is closed, because the per-mid steps call methods that use the
        // database themselves.
        ArrayList<String> arrayList = new ArrayList<>();
        synchronized (db) {
            Cursor cursor = null;
            try {
                cursor = ((SQLiteDatabase) db.database).query(
                    "card", new String[]{"mid"}, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    arrayList.add(cursor.getString(0));
                }
            } catch (Exception e) {
                g_2.i("a", "db error. " + e.toString());
            } finally {
                SmpDatabase.closeCursor(cursor);
            }
        }

        for (int i = 0; i < arrayList.size(); i++) {
            String str = (String) arrayList.get(i);
            try {
                // An InvalidArgumentException from isOverdue (no received time, or the database
                // failing to open) is caught below for this mid only, and the loop goes on with
                // the next one.
                if (isOverdue(context, str)) {
                    MarketingState marketingState = db.getMarketingState(str);
                    if (MarketingState.DISPLAYED.equals(marketingState)) {
                        MarketingMessage message;
                        try {
                            message = getMarketing(context, str);
                        } catch (Exception e) {
                            // A displayed card whose message can't be loaded is skipped with no
                            // expiry and no time reset, so the next pass checks it again.
                            continue;
                        }
                        g_2.g("i", str, "overdated but delete later to send feedback");
                        message.expire(context);
                        // Setting mrt to now minus (sevenDays minus
                        // DEFAULT_DELIVERY_EXPIRATION_PERIOD) makes isOverdue's limit, mrt plus
                        // sevenDays, land at now plus DEFAULT_DELIVERY_EXPIRATION_PERIOD. The card
                        // is therefore caught as overdue again once that period has passed, unless
                        // its start time is later.
                        long receivedTime = System.currentTimeMillis() -
                            (CacheConstants.sevenDays - DurationConstants.DEFAULT_DELIVERY_EXPIRATION_PERIOD);
                        synchronized (db) {
                            db.updateCardValue(receivedTime, "mrt", str);
                        }
                    } else if (MarketingState.INCOMP_GET_STATUS_API.equals(marketingState) ||
                        MarketingState.INCOMP_RESOURCE.equals(marketingState) ||
                        MarketingState.INCOMP_DISPLAY.equals(marketingState)) {
                        g_2.g("i", str, "overdated but delete later to send feedback");
                        // Power saving is checked before data saver, so with both on the feedback
                        // names power saving; with neither on it is a plain CONSUME_FAIL.
                        if (CommonUtils2.isPowerSaveOn(context)) {
                            MarketingMessage.sendFeedback(context, str, FeedbackEvent.POWER_SAVING_MODE, null);
                        } else if (CommonUtils2.isDataSaverOn(context)) {
                            MarketingMessage.sendFeedback(context, str, FeedbackEvent.DATA_SAVER_MODE, null);
                        } else {
                            MarketingMessage.sendFeedback(context, str, FeedbackEvent.CONSUME_FAIL, null);
                        }
                        // Same received-time reset as for displayed cards, giving the feedback one
                        // more delivery period before the card comes up again.
                        long receivedTime = System.currentTimeMillis() -
                            (CacheConstants.sevenDays - DurationConstants.DEFAULT_DELIVERY_EXPIRATION_PERIOD);
                        synchronized (db) {
                            db.updateCardValue(receivedTime, "mrt", str);
                        }
                    } else {
                        // Cards in any other state have nothing left to report and are deleted
                        // outright.
                        clearData(context, str);
                    }
                }
            } catch (InternalException.InvalidArgumentException e) {
                g_2.j("i", str, "fail to delete overdated marketings:" + e.getMessage());
            }
        }
        db.close();
    }

    /**
     * Deletes each entry of the "ppmt" folder under the app's files directory whose name is not a
     * mid with a card row. It returns early with nothing deleted when there is no context, no
     * folder, no listing (listFiles gives null) or no database.
     */
    public static void deleteUnusedResources(Context context) {
        if (context == null) {
            return;
        }

        String path = androidx.browser.trusted.c.B(
            context.getApplicationContext().getFilesDir().getPath(), "/ppmt");
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return;
        }

        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            return;
        }

        for (File resourceFile : listFiles) {
            // Entry names are matched as mids, so a folder named after a stored card is kept.
            if (!db.exists(resourceFile.getName())) {
                g_2.f("i", "delete unused resource[" + resourceFile.getPath() + "]");
                ConverterUtil.deleteRecursive(path + "/" + resourceFile.getName());
            }
        }
        db.close();
    }

    /**
     * Resumes cards left part way. A card in one of the three incomplete states is driven on from
     * the step where it stopped, and a displayed card past its deadline is expired. Runs at most
     * once per DurationConstants.fiveMinutes; a call sooner than that only closes the database and
     * returns.
     */
    public static void doIncompleteRequest(Context context) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.i("i", "doIncompleteRequest. dbHandler null");
            return;
        }

        long lastTime = lastIncompleteRequestTime;
        long currentTimeMillis = System.currentTimeMillis();
        // Example: after a run at 10:00:00, a call at 10:03:00 sees a three-minute gap, under
        // five, and is dropped; a call at 10:05:00 runs. The stamp is set before the work, so a
        // pass that fails still counts.
        if (DurationConstants.fiveMinutes > currentTimeMillis - lastTime) {
            g_2.z("i", "doIncompleteRequest. execution time is too short");
            db.close();
            return;
        }
        lastIncompleteRequestTime = currentTimeMillis;

        // Rows with a null mid or state are left out, and each mid appears once because it is the
        // map key.
        HashMap hashMap = new HashMap();
        synchronized (db) {
            Cursor cursor = null;
            try {
                cursor = ((SQLiteDatabase) db.database).query(
                    "card",
                    new String[]{"mid", "state"},
                    null,
                    null,
                    null,
                    null,
                    null);
                while (cursor.moveToNext()) {
                    String midValue = cursor.getString(0);
                    String stateValue = cursor.getString(1);
                    if (midValue != null && stateValue != null) {
                        hashMap.put(midValue, MarketingState.fromString(stateValue));
                    }
                }
            } catch (Exception e) {
                g_2.i("a", e.toString());
            } finally {
                SmpDatabase.closeCursor(cursor);
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            // A mid registered in SharedVariables is being handled by the real-time path right
            // now, so it is left alone here and the same steps do not run twice.
            if (SharedVariables.getInstance(context).containsVariable(str)) {
                g_2.z("i", "doIncompleteRequest. skip " + str + ". It is already running in FcmService");
            } else {
                MarketingState marketingState = (MarketingState) entry.getValue();
                if (MarketingState.INCOMP_GET_STATUS_API.equals(marketingState) ||
                    MarketingState.INCOMP_RESOURCE.equals(marketingState) ||
                    MarketingState.INCOMP_DISPLAY.equals(marketingState) ||
                    MarketingState.DISPLAYED.equals(marketingState)) {
                    try {
                        g_2.A("i", str, "Incomplete Request. state:" + marketingState);
                        MarketingMessage marketing = getMarketing(context, str);
                        if (MarketingState.INCOMP_GET_STATUS_API.equals(marketingState)) {
                            // For the status-request and display cases, stopRunning is called
                            // before the step is started again.
                            marketing.stopRunning(context);
                            marketing.requestStatus(context);
                        } else if (MarketingState.INCOMP_RESOURCE.equals(marketingState)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("marketing_sub_action", "download_res");
                            // The resource step is not run inline. It is queued as a BASIC task
                            // due now with sub action "download_res", which runBasicTask
                            // dispatches to downloadResources.
                            DimensionUtils.scheduleTask(
                                context,
                                new MarketingTask(STask.MarketingAction.BASIC, bundle, str),
                                System.currentTimeMillis(),
                                0);
                        } else if (MarketingState.INCOMP_DISPLAY.equals(marketingState)) {
                            marketing.stopRunning(context);
                            marketing.resumeDisplay(context);
                        } else if (marketing.getDeadline() <= System.currentTimeMillis()) {
                            marketing.expire(context);
                        }
                    } catch (InternalException.DBException e) {
                        MarketingMessage.sendFeedback(context, str, FeedbackEvent.CLIENT_INTERNAL_ERROR, "dberror");
                    } catch (InternalException.InvalidArgumentException e) {
                        MarketingMessage.sendFeedback(context, str, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
                    } catch (InternalException.NotSupportedTypeException e) {
                        MarketingMessage.sendFeedback(context, str, FeedbackEvent.UNSUPPORTED_TYPE, null);
                    } catch (InternalException.WrongMarketingDataException e) {
                        MarketingMessage.sendFeedback(context, str, FeedbackEvent.WRONG_META_DATA, null);
                    } catch (InternalException.DisplayErrorDueToDoNotDisturbTimeException
                    e) {
                        MarketingMessage.sendFeedback(
                            context, str, FeedbackEvent.CONSUME_FAIL, "fail_due_to_do_not_disturb_time");
                    }
                }
            }
        }
        db.close();
    }

    /**
     * Ends the real-time handling of one mid. It flushes the log, drops the FCM complementary
     * alarm when no other real-time mid is running, resets the FCM retry count to 0 and
     * unregisters the mid. handleRealTimeMessage calls it once per real-time message, whether
     * insertion succeeded or threw.
     */
    public static void finishRealTimeMarketing(Context context, String str) {
        g_2.A("i", str, "finish real time marketing");
        AppLog.flush(context);

        SharedVariables sharedVariables = SharedVariables.getInstance(context);
        // The mid being finished is still counted here, since it is removed only at the end, so a
        // count above 1 means another real-time message still relies on the alarm.
        if (sharedVariables.getVariableCount() > 1) {
            g_2.A("i", str,
                "multiple real-time marketings are running. do not cancel FCM_SERVICE_COMPLEMENTARY_EVENT alarm");
        } else {
            DimensionUtils.cancelTask(context, new CommonTask(
                STask.CommonAction.FCM_SERVICE_COMPLEMENTARY_EVENT, null));
        }

        d preferences = SmpPreferences.obtain(context);
        synchronized (preferences) {
            preferences.q(0, "fcm_service_retry_count");
        }
        synchronized (sharedVariables) {
            sharedVariables.removeRunning(str);
        }
    }

    /**
     * Returns the message for a mid, taken from marketingCache when present. Otherwise it is
     * parsed from the card's "msgtype" and "data" columns through loadMarketing, which also caches
     * it; missing columns are read as empty strings and left to the parser. Throws
     * InvalidArgumentException for a null context or empty mid, and DBException when the database
     * can't open.
     */
    public static MarketingMessage getMarketing(Context context, String str)
        throws InternalException.DBException,
        InternalException.DisplayErrorDueToDoNotDisturbTimeException,
        InternalException.InvalidArgumentException,
        InternalException.NotSupportedTypeException,
        InternalException.WrongMarketingDataException {
        if (context == null || TextUtils.isEmpty(str)) {
            g_2.j("i", str, "fail to get marketing. invalid params");
            throw new InternalException.InvalidArgumentException();
        }

        MarketingMessage marketingMessage = (MarketingMessage) marketingCache.get(str);
        if (marketingMessage == null) {
            SmpDatabase db = SmpDatabase.getInstance(context);
            if (db == null) {
                g_2.j("i", str, "db open fail");
                throw new InternalException.DBException();
            }

            try {
                String msgType;
                synchronized (db) {
                    msgType = db.getStringByMid("card", "msgtype", str, "");
                }
                String data;
                synchronized (db) {
                    data = db.getStringByMid("card", "data", str, "");
                }
                marketingMessage =
                    loadMarketing(context, str, msgType, data, db.getNotificationId(str));
            } finally {
                db.close();
            }
        }

        // A message whose expiry is 0 or less gets refreshExpiry before it is returned, including
        // one found in the cache.
        if (marketingMessage.expirationTime <= 0) {
            marketingMessage.refreshExpiry(context);
        }
        return marketingMessage;
    }

    /**
     * Builds a message from the raw type and data through ConverterUtil.createMarketingData. It
     * sets expirationTime from the card's "expdt" column and puts the message in marketingCache
     * under the mid, replacing any earlier entry. Parsing exceptions pass to the caller, and
     * nothing is cached then.
     */
    public static MarketingMessage loadMarketing(Context context, String str, String msgType, String data,
                                                 int id)
        throws InternalException.DBException,
        InternalException.DisplayErrorDueToDoNotDisturbTimeException,
        InternalException.InvalidArgumentException,
        InternalException.NotSupportedTypeException,
        InternalException.WrongMarketingDataException {
        if (context == null || TextUtils.isEmpty(str)) {
            g_2.j("i", str, "fail to get marketing. invalid params");
            throw new InternalException.InvalidArgumentException();
        }

        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.i("i", "db open fail");
            throw new InternalException.DBException();
        }

        try {
            MarketingMessage createMarketingData =
                ConverterUtil.createMarketingData(context, str, msgType, data, id);
            long expirationTime;
            synchronized (db) {
                expirationTime = db.queryCardLong("expdt", str);
            }
            createMarketingData.expirationTime = expirationTime;
            // An expiry of 0 or less from the "expdt" column is recomputed by refreshExpiry rather
            // than kept.
            if (expirationTime <= 0) {
                createMarketingData.refreshExpiry(context);
            }
            marketingCache.put(str, createMarketingData);
            return createMarketingData;
        } finally {
            db.close();
        }
    }

    /**
     * After a reboot (isBoot true) or an app update, resets the notification state of each card
     * whose "mdt" is 0 or more. For those not yet past their end it sends SYSTEM_EVENT_RECEIVED
     * feedback naming "reboot" or "app_update". The three maintenance passes then run whether or
     * not the database opened.
     */
    public static void handleBootOrUpdate(Context context, boolean isBoot) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.i("i", "handleDisplayedMarketingsWhenBootOrUpdate. dbHandler null");
        } else {
            ArrayList<String> arrayList = new ArrayList<>();
            synchronized (db) {
                Cursor cursor = null;
                try {
                    cursor = ((SQLiteDatabase) db.database).query(
                        "card",
                        new String[]{"mid"},
                        "mdt>=?",
                        new String[]{String.valueOf(0)},
                        null,
                        null,
                        null);
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } catch (Exception e) {
                    g_2.i("a", "db error. " + e.toString());
                } finally {
                    SmpDatabase.closeCursor(cursor);
                }
            }

            for (String str : arrayList) {
                MarketingMessage.updateNotificationState(context, str, false);
                try {
                    MarketingMessage marketingMessage = getMarketing(context, str);
                    long endTime = marketingMessage.endTime;
                    if ("local".equals(marketingMessage.sourceType)) {
                        // For "local" sources the end time goes through b.d before the comparison,
                        // as start times do in isOverdue and display.
                        endTime = b.d(endTime);
                    }
                    // An end time of 0 is replaced by the message's deadline. Example: with
                    // endTime 0 and a deadline an hour ahead, feedback is sent; with an endTime
                    // already past, none is.
                    long deadline = endTime == 0 ? marketingMessage.getDeadline() : endTime;
                    if (deadline > System.currentTimeMillis()) {
                        MarketingFeedbackHelper.addFeedback(context, str, FeedbackEvent.SYSTEM_EVENT_RECEIVED, isBoot ?
                            "reboot" : "app_update");
                    }
                } catch (Exception e) {
                    g_2.j("i", str,
                        "handleDisplayedMarketingsWhenBootOrUpdate. error while parsing " + e.toString());
                }
            }
            db.close();
        }
        // Incomplete cards are resumed before overdue ones are ended, and unused resource folders
        // are removed last, after the passes before it may have deleted cards.
        doIncompleteRequest(context);
        handleOverdueMarketings(context);
        deleteUnusedResources(context);
    }

    /**
     * Turns an exception raised while handling one mid into the matching feedback event. Database
     * failures carry "dberror" and do-not-disturb failures carry
     * "fail_due_to_do_not_disturb_time"; any exception type not listed becomes
     * CLIENT_INTERNAL_ERROR with no detail.
     */
    public static void handleException(Exception exception, Context context, String str) {
        if (exception instanceof InternalException.DBException) {
            g_2.j("i", str, "fail to handle message. db error. " + exception.toString());
            MarketingMessage.sendFeedback(
                context,
                str,
                FeedbackEvent.CLIENT_INTERNAL_ERROR,
                "dberror");
        } else if (exception instanceof InternalException.InvalidArgumentException) {
            g_2.j("i", str, "fail to handle message. internal error");
            MarketingMessage.sendFeedback(
                context,
                str,
                FeedbackEvent.CLIENT_INTERNAL_ERROR,
                null);
        } else if (exception instanceof InternalException.NotSupportedTypeException) {
            g_2.j("i", str, "fail to handle message. not supported type");
            MarketingMessage.sendFeedback(context, str, FeedbackEvent.UNSUPPORTED_TYPE, null);
        } else if (exception instanceof InternalException.WrongMarketingDataException) {
            g_2.j("i", str, "fail to handle message. wrong meta data");
            MarketingMessage.sendFeedback(context, str, FeedbackEvent.WRONG_META_DATA, null);
        } else if (exception instanceof InternalException.DisplayErrorDueToDoNotDisturbTimeException) {
            g_2.j("i", str,
                "fail to handle message. display not available due to do not disturb time");
            MarketingMessage.sendFeedback(
                context,
                str,
                FeedbackEvent.CONSUME_FAIL, "fail_due_to_do_not_disturb_time");
        } else if (exception instanceof InternalException.InvalidReferrerException) {
            g_2.j("i", str, "fail to handle message. invalid referrer");
            MarketingMessage.sendFeedback(context, str, FeedbackEvent.REFERRER_VALIDATION_FAIL, null);
        } else {
            g_2.j("i", str, "fail to handle message. unknown exception");
            MarketingMessage.sendFeedback(context, str, FeedbackEvent.CLIENT_INTERNAL_ERROR, null);
        }
    }

    /**
     * Handles one pushed message. It reads the "mid", "type" and "userdata" JSON keys and decides
     * whether the message is real-time. It then stores the card and, when storing gives a display
     * id, sends DELIVER feedback and runs the "deliver" BASIC task at once. The int goes to
     * AppResourcesHolder.getDisplayInfo for that feedback. A null or unparsable payload is logged
     * and dropped.
     */
    public static void handleRealTimeMessage(int i, String str, Context context) {
        if (context == null) {
            g_2.i("i", "fail to handle message. context is null");
            return;
        }

        x appData = null;
        if (TextUtils.isEmpty(str)) {
            g_2.i("b", "appdata is null");
        } else {
            try {
                JSONObject json = new JSONObject(str);
                appData = new x(
                    json.optString("mid", null),
                    json.optString("type", null),
                    json.optString("userdata", null));
            } catch (JSONException e) {
                g_2.i("b", "invalid appdata. " + e.toString());
            }
        }

        if (appData == null) {
            g_2.i("i", "fail to handle message. invalid data");
        } else {
            String pushType = SmpPreferences.obtain(context).getPushType();
            String mid = (String) appData.c_3;
            String userData = (String) appData.d_3;

            boolean isRealTime = false;
            // Real-time handling applies only when the push type is "fcm". A failure parsing the
            // time settings leaves the message non-real-time, but it is still stored and delivered
            // below.
            if ("fcm".equals(pushType)) {
                MarketingResource resource;
                try {
                    resource = ConverterUtil.parseTimeSettings(mid, new JSONObject(userData));
                } catch (Exception e) {
                    WatchFaceUtils.logException(e, new StringBuilder("check realtime marketing fail : parsing error. "), "i");
                    resource = null;
                }

                if (resource != null) {
                    // Local-time sources have the start and end of their date range adjusted;
                    // other sources have the allowed period bounds adjusted instead.
                    if ("local".equals(resource.timeType)) {
                        resource.startTime = b.d(resource.startTime);
                        resource.endTime = b.d(resource.endTime);
                    } else {
                        resource.allowedPeriodStart = b.e(resource.allowedPeriodStart);
                        resource.allowedPeriodEnd = b.e(resource.allowedPeriodEnd);
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    // real time only inside the date range, outside the excluded period and inside the allowed one
                    isRealTime = currentTimeMillis >= resource.startTime && resource.endTime >= currentTimeMillis
                        && !b.K(resource.excludedPeriodStart, resource.excludedPeriodEnd, currentTimeMillis)
                        && b.K(resource.allowedPeriodStart, resource.allowedPeriodEnd, currentTimeMillis);
                }
            }

            g_2.A("i", (String) appData.c_3, "real time marketing : " + isRealTime);
            if (isRealTime) {
                g_2.A("i", mid, "start real time marketing");
                // Registering the mid as running makes doIncompleteRequest skip it while this call
                // works on it.
                d sharedVariables = SharedVariables.getInstance(context);
                synchronized (sharedVariables) {
                    sharedVariables.u(mid);
                }
                d preferences = SmpPreferences.obtain(context);
                synchronized (preferences) {
                    preferences.q(0, "fcm_service_retry_count");
                }
                // The complementary event is set twentyMinutes ahead. finishRealTimeMarketing
                // cancels it again when no other real-time message is running.
                DimensionUtils.scheduleTask(
                    context,
                    new CommonTask(STask.CommonAction.FCM_SERVICE_COMPLEMENTARY_EVENT, null),
                    System.currentTimeMillis() + DurationConstants.twentyMinutes,
                    0);
            }

            // The outer catch runs finishRealTimeMarketing before rethrowing any throwable, and
            // the normal path runs it afterwards, so a real-time mid is unregistered exactly once
            // on every exit.
            try {
                try {
                    int insertMarketing = insertMarketing(context, (String) appData.c_3, (String) appData.b_3,
                        (String) appData.d_3);
                    // insertMarketing gives -1 for an invalid, duplicate or unstorable mid, so
                    // only a newly stored card is delivered.
                    if (insertMarketing >= 0) {
                        MarketingFeedbackHelper.addFeedback(
                            context,
                            (String) appData.c_3,
                            FeedbackEvent.DELIVER, AppResourcesHolder.getDisplayInfo(context, i));
                        Bundle bundle = new Bundle();
                        bundle.putString("marketing_sub_action", "deliver");
                        bundle.putString("mid", (String) appData.c_3);
                        bundle.putString("msg_type", (String) appData.b_3);
                        bundle.putString("userdata", (String) appData.d_3);
                        bundle.putInt("display_id", insertMarketing);
                        DimensionUtils.executeTask(context, new MarketingTask(STask.MarketingAction.BASIC, bundle,
                            (String) appData.c_3));
                    }
                } catch (InternalException.WrongMarketingDataException e) {
                    handleException(e, context, (String) appData.c_3);
                }
            } catch (Throwable t) {
                if (isRealTime) {
                    finishRealTimeMarketing(context, (String) appData.c_3);
                }
                throw t;
            }
            if (isRealTime) {
                finishRealTimeMarketing(context, (String) appData.c_3);
            }
        }
    }

    /**
     * Stores a new card and returns the value of db.insertMarketing, which the caller uses as the
     * display id. Returns -1 when the mid is empty or over 32 bytes, the database can't open, a
     * needed clearing fails, or the mid already has a row. A test message (type "test", or a mid
     * ending in "test" in any case) and a FAILED card are cleared first, so the same mid can be
     * stored again.
     */
    public static int insertMarketing(Context context, String str, String msgType, String data)
        throws InternalException.WrongMarketingDataException {
        // Lengths are counted in bytes, not characters. Example: an 11-character mid whose
        // characters take 3 bytes each comes to 33 bytes and is rejected.
        if (TextUtils.isEmpty(str) || str.getBytes().length > 32) {
            g_2.i("i", "fail to insert marketing. invalid mid");
            return -1;
        }

        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j("i", str, "fail to insert marketing. db open fail");
            return -1;
        }

        try {
            boolean isTest = "test".equals(msgType) ||
                str.toLowerCase().endsWith("test");
            if ((isTest || MarketingState.FAILED.equals(db.getMarketingState(str))) &&
                !clearData(context, str)) {
                g_2.j("i", str, "fail to delete previous marketing");
                return -1;
            }

            if (db.exists(str)) {
                g_2.S("i", str, "already have the same marketing");
                return -1;
            }

            // An empty type or data, a type over 20 bytes or data over 10240 bytes still gets a
            // row, with null data and type, before the throw, so the mid is recorded.
            if (TextUtils.isEmpty(msgType) ||
                msgType.getBytes().length > 20 ||
                TextUtils.isEmpty(data) ||
                data.getBytes().length > 10240) {
                db.insertMarketing(str, null, null);
                throw new InternalException.WrongMarketingDataException();
            }

            return db.insertMarketing(str, data, msgType);
        } finally {
            db.close();
        }
    }

    /**
     * Tells whether a card has passed its seven-day keep limit. The limit is counted from the
     * card's received time ("mrt"), or from its start time when that is later. Throws
     * InvalidArgumentException for null arguments, a database that can't open, or a negative
     * received time.
     */
    public static boolean isOverdue(Context context, String str)
        throws InternalException.InvalidArgumentException {
        if (context == null || str == null) {
            g_2.j("i", str, "invalid params");
            throw new InternalException.InvalidArgumentException();
        }

        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j("i", str, "db open fail");
            throw new InternalException.InvalidArgumentException();
        }

        try {
            long receivedTime;
            synchronized (db) {
                receivedTime = db.queryCardLong("mrt", str);
            }
            if (receivedTime < 0) {
                g_2.j("i", str, "fail to get marketing received time");
                throw new InternalException.InvalidArgumentException();
            }

            // A message that fails to load is ignored here, and the received time stays as the
            // base.
            try {
                MarketingMessage marketingMessage = getMarketing(context, str);
                long startTime = marketingMessage.startTime;
                if ("local".equals(marketingMessage.sourceType)) {
                    startTime = b.d(startTime);
                }

                if (startTime > receivedTime) {
                    receivedTime = startTime;
                }
            } catch (Exception e) {
            }

            // Example: received at day 0 with a start time at day 2, the base becomes day 2 and
            // the card is overdue from day 9; with a start before day 0 it is overdue from day 7.
            long deleteTime = receivedTime + CacheConstants.sevenDays;
            return System.currentTimeMillis() >= deleteTime;
        } finally {
            db.close();
        }
    }

    /**
     * Runs a BASIC task's sub action for the mid: "deliver" (the stored card is parsed and checked,
     * then its resources fetched), "download_res" (the resources fetched, then the first display)
     * or "display" ("is_first_display" tells a first display from a repeat one). force skips the
     * message's display time window. Each step acts only in the card's state for it, so a task
     * run twice does the step once.
     */
    public static void runBasicTask(Context context, Bundle bundle, String mid, boolean force) {
        // A missing bundle or sub action counts as invalid params, the same as a null context or
        // an empty mid.
        String subAction = bundle == null ? null : bundle.getString("marketing_sub_action");
        if (context == null || TextUtils.isEmpty(mid) || subAction == null) {
            g_2.j("i", mid, "fail to run marketing task. invalid params");
            return;
        }
        switch (subAction) {
            case "deliver":
                deliver(context, mid, force);
                return;
            case "download_res":
                downloadResources(context, mid, force);
                return;
            case "display":
                // A bundle without "is_first_display" is taken as a first display.
                display(context, mid, bundle.getBoolean("is_first_display", true), force);
                return;
            default:
                g_2.j("i", mid, "unknown marketing sub action " + subAction);
        }
    }

    /** A delivered card: its message must parse and be supported, then its resources are fetched. */
    public static void deliver(Context context, String mid, boolean force) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j("i", mid, "fail to deliver. db open fail");
            return;
        }
        // A card still waiting on the status step is moved to INCOMP_RESOURCE here, so delivery
        // goes straight on to the resource step.
        MarketingState state = db.getMarketingState(mid);
        if (MarketingState.INCOMP_GET_STATUS_API.equals(state)) {
            db.setMarketingState(mid, MarketingState.INCOMP_RESOURCE);
            state = MarketingState.INCOMP_RESOURCE;
        }
        // The handle is closed before getMarketing and downloadResources run, since each of them
        // opens its own.
        db.close();
        if (!MarketingState.INCOMP_RESOURCE.equals(state)) {
            g_2.S("i", mid, "deliver. state " + state + ". ignore this");
            return;
        }
        try {
            MarketingMessage message = getMarketing(context, mid);
            // A message that parses but fails isValid is reported as an unsupported type.
            if (!message.isValid(context)) {
                throw new InternalException.NotSupportedTypeException();
            }
        } catch (Exception e) {
            handleException(e, context, mid);
            return;
        }
        downloadResources(context, mid, force);
    }

    /**
     * Fetches the card's resource files into its resource folder: the userdata's "resource"
     * object names each file (the view key the display reads, e.g. "smallIcon" or "popupmain")
     * with its url, and the file keeps the url's extension. A failed download leaves no folder and
     * the card incomplete, for the incomplete-request pass to try again. Then the card is displayed.
     */
    public static void downloadResources(Context context, String mid, boolean force) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j("i", mid, "fail to download resources. db open fail");
            return;
        }
        MarketingState state = db.getMarketingState(mid);
        db.close();
        if (!MarketingState.INCOMP_RESOURCE.equals(state)) {
            g_2.S("i", mid, "download resources. state " + state + ". ignore this");
            return;
        }
        // The same directory string serves for creating the folder, as the target of each download
        // and for the cleanup on failure.
        String directory = I.s(context, mid);
        try {
            MarketingMessage message = getMarketing(context, mid);
            JSONObject resources = new JSONObject(message.rawData).optJSONObject("resource");
            File folder = new File(directory);
            // An existing folder is reused as it is; only a missing one is created.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                g_2.j("i", mid, "fail to make resource folder");
                return;
            }
            if (resources != null) {
                java.util.Iterator<String> keys = resources.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String url = resources.getString(key);
                    String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(url);
                    String fileName = TextUtils.isEmpty(extension) ? key : key + "." + extension;
                    // Each download is added to the shared request queue, which is created from
                    // the application context on first use, and is then waited on for up to 60
                    // seconds. The files are therefore fetched one after another on the calling
                    // thread, and a timeout or download error lands in the generic catch below.
                    com.android.volley.toolbox.RequestFuture future = com.android.volley.toolbox.RequestFuture.newFuture();
                    com.samsung.android.sdk.smp.common.network.FileDownloadRequest request =
                        new com.samsung.android.sdk.smp.common.network.FileDownloadRequest(url, fileName, directory, future, future);
                    request.setShouldCache(false);
                    if (DisplayController.requestQueue == null) {
                        DisplayController.requestQueue = ConverterUtil.createRequestQueue(context.getApplicationContext());
                    }
                    DisplayController.requestQueue.add(request);
                    future.get(60, java.util.concurrent.TimeUnit.SECONDS);
                }
            }
        } catch (InternalException.DBException | InternalException.InvalidArgumentException
            | InternalException.NotSupportedTypeException | InternalException.WrongMarketingDataException
            | InternalException.DisplayErrorDueToDoNotDisturbTimeException e) {
            // Errors from loading the message are reported as feedback and the folder is kept.
            // Other errors, such as JSON or download failures, are only logged, and the folder is
            // deleted.
            handleException(e, context, mid);
            return;
        } catch (Exception e) {
            g_2.j("i", mid, "fail to download resources. " + e.toString());
            ConverterUtil.deleteRecursive(directory);
            return;
        }
        g_2.A("i", mid, "resources ready");
        // The message is read again so that it takes its resource files.
        marketingCache.remove(mid);
        db = SmpDatabase.getInstance(context);
        if (db != null) {
            // The state moves to INCOMP_DISPLAY before display runs, because a first display only
            // proceeds from that state.
            db.setMarketingState(mid, MarketingState.INCOMP_DISPLAY);
            db.close();
        }
        display(context, mid, true, force);
    }

    /**
     * Shows the card's message through its display type's controller. A first display needs the
     * card in INCOMP_DISPLAY, a repeat one a displayed card. Outside the message's time window the
     * display is set for later (its start time, else an hour on); past its deadline a first
     * display fails.
     */
    public static void display(Context context, String mid, boolean firstDisplay, boolean force) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j("i", mid, "fail to display. db open fail");
            return;
        }
        MarketingState state = db.getMarketingState(mid);
        db.close();
        // A task that fires after the card has moved on, such as a second first-display task for
        // an already displayed card, ends here without effect.
        if (!(firstDisplay ? MarketingState.INCOMP_DISPLAY : MarketingState.DISPLAYED).equals(state)) {
            g_2.S("i", mid, "display. state " + state + ". ignore this");
            return;
        }
        try {
            MarketingMessage message = getMarketing(context, mid);
            long now = System.currentTimeMillis();
            // A deadline at or before now ends the attempt: a first display reports CONSUME_FAIL
            // with "expired", and a repeat one expires the message.
            if (message.getDeadline() <= now) {
                if (firstDisplay) {
                    MarketingMessage.sendFeedback(context, mid, FeedbackEvent.CONSUME_FAIL, "expired");
                } else {
                    message.expire(context);
                }
                return;
            }
            if (!message.checkDisplayCondition(context, force)) {
                // Example: a start time an hour ahead gives a task at that start time, while a
                // start already past gives a task at now plus DurationConstants.hour. The new task
                // keeps the first or repeat flag.
                long start = "local".equals(message.sourceType) ? b.d(message.startTime) : message.startTime;
                Bundle bundle = new Bundle();
                bundle.putString("marketing_sub_action", "display");
                bundle.putBoolean("is_first_display", firstDisplay);
                DimensionUtils.scheduleTask(context, new MarketingTask(STask.MarketingAction.BASIC, bundle, mid),
                    start > now ? start : now + DurationConstants.hour, 0);
                return;
            }
            // The state is left unchanged and no task is scheduled, so an INCOMP_DISPLAY card
            // stays for doIncompleteRequest to resume.
            if (!message.isReady(context) || !message.isDisplayable(context)) {
                g_2.S("i", mid, "display. not displayable now");
                return;
            }
            DisplayController controller = DisplayController.getController(message.displayType);
            if (controller == null) {
                throw new InternalException.NotSupportedTypeException();
            }
            controller.display(context, message, firstDisplay);
        } catch (Exception e) {
            // Failures of a repeat display are only logged, with no feedback sent.
            if (firstDisplay) {
                handleException(e, context, mid);
            } else {
                g_2.j("i", mid, "fail to display again. " + e.toString());
            }
        }
    }

    /**
     * Returns the number of rows the incomplete-state query yields, or 0 when the database can't
     * open or the query throws.
     */
    public static long countIncompleteMarketings(Context context) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            return 0;
        }

        long incomplete_marketings = 0;
        synchronized (db) {
            Cursor cursor = null;
            try {
                cursor = ((SQLiteDatabase) db.database).query(
                    "card",
                    new String[]{"mid"},
                    "state=? OR state=? OR state=? OR state=?",
                    new String[]{
                        MarketingState.INCOMP_DISPLAY.name(),
                        MarketingState.INCOMP_RESOURCE.name(),
                        MarketingState.INCOMP_GET_STATUS_API.name()},
                    null,
                    null,
                    null,
                    null);
                incomplete_marketings = cursor.getCount();
            } catch (Exception e) {
                g_2.i("a", "db error. " + e.toString());
            } finally {
                SmpDatabase.closeCursor(cursor);
            }
        }
        db.close();
        return incomplete_marketings;
    }
}
