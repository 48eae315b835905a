/*
 * Handles two feedback flows on the shared SmpDatabase. The first counts and uploads queued
 * external feedback rows. Each row's path is sent over the network, and failed rows get a retry
 * count and a scheduled retry. The second records a feedback event for a message id, skipping
 * duplicates, and then picks how that feedback is uploaded. Every public entry point gets the
 * database through getInstance and closes it before returning. Direct table reads and writes are
 * wrapped in synchronized (db).
 */
package com.samsung.android.sdk.smp.marketing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.android.gms.maps.internal.g_2;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.sdk.mobileservice.profile.NetworkResult;
import com.samsung.android.sdk.smp.common.constants.CacheConstants;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.database.entity.SingleValueEntity;
import com.samsung.android.sdk.smp.common.network.ApiRequest;
import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariables;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.CommonTask;
import com.sec.ims.extensions.DimensionUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;

public abstract class MarketingFeedbackHelper {
    private static final String TAG = "c";

    // the external feedback queries log under the database's tag
    private static final String DATABASE_TAG = "a";

    public static final int NONE = 0;

    private static final HashSet<String> SENDING_FEEDBACKS = new HashSet<>();

    public static int countExternalFeedback(Context context) {
        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.i(TAG, "db open fail");
            // -1 means the database could not be opened, which is different from a count of zero.
            return -1;
        }

        int count;
        synchronized (db) {
            count = db.countRows("externalfeedback", "countExternalFeedbackData");
        }

        db.close();

        return count;
    }

    public static void sendExternalFeedbacks(Context context) {
        if (context == null) {
            g_2.i(TAG, "send external feedbacks fail. context null");
            return;
        }

        final SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.i(TAG, "db open fail");
            return;
        }

        // Paths are copied out under the lock first, so the network calls below run without
        // holding the database lock.
        ArrayList<SingleValueEntity> externalFeedbacks = new ArrayList<>();
        synchronized (db) {
            Cursor cursor = null;
            try {
                cursor = ((SQLiteDatabase) db.database).query("externalfeedback", null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex("path"));
                    cursor.getInt(cursor.getColumnIndex("fail"));
                    cursor.getLong(cursor.getColumnIndex("timestamp"));
                    externalFeedbacks.add(new SingleValueEntity(path));
                }
            } catch (Exception e) {
                g_2.i(DATABASE_TAG, "get external feedback error. " + e.toString());
            } finally {
                SmpDatabase.closeCursor(cursor);
            }
        }

        // Holds the count of the last row that failed with a non-4xx status and was kept, so only
        // that row decides whether and when a retry is scheduled.
        int retryCount = NONE;

        for (int i = 0; i < externalFeedbacks.size(); i++) {
            String feedbackUrl = externalFeedbacks.get(i).value;
            // Type 0 makes the URL the stored base URL followed directly by the queued path.
            NetworkResult feedbackResponse = ApiRequest.execute(context, new BaseUrlRequest(feedbackUrl, 0), 60);
            if (feedbackResponse.success) {
                // A successful upload removes the row, so it is not sent again.
                db.deleteExternalFeedback(feedbackUrl);
            } else {
                int status = feedbackResponse.code;
                // client errors drop the feedback without retrying
                if (status >= HttpURLConnection.HTTP_BAD_REQUEST && status < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    db.deleteExternalFeedback(feedbackUrl);
                } else {
                    int fail;
                    synchronized (db) {
                        Cursor cursor = null;
                        try {
                            cursor = ((SQLiteDatabase) db.database).query("externalfeedback", new String[]{"fail"},
                                    "path=?", new String[]{feedbackUrl}, null, null, null, null);
                            // A missing row or a failed query gives -1, so newFail becomes 0. A
                            // value of 0 never reaches the retry check, so such a row alone
                            // schedules no retry.
                            fail = cursor.moveToFirst() ? cursor.getInt(0) : -1;
                        } catch (Exception e) {
                            g_2.i(DATABASE_TAG, "error while handling external feedback." + e.toString());
                            fail = -1;
                        } finally {
                            SmpDatabase.closeCursor(cursor);
                        }
                    }

                    // Example: a stored fail of 2 writes 3, which sets retryCount to 3. A stored
                    // fail of 5 writes 6, and the row is deleted at the next check.
                    int newFail = fail + 1;
                    synchronized (db) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put("fail", newFail);
                            ((SQLiteDatabase) db.database).update("externalfeedback", values, "path = ?",
                                    new String[]{feedbackUrl});
                        } catch (Exception e) {
                            g_2.i(DATABASE_TAG, "error while handling external feedback. " + e.toString());
                        }
                    }

                    if (newFail > 5) {
                        // After its sixth counted failure the row is dropped instead of retried
                        // again.
                        db.deleteExternalFeedback(feedbackUrl);
                    } else {
                        retryCount = newFail;
                    }
                }
            }
        }

        // retry later, waiting longer after the third failure
        if (retryCount > NONE && retryCount <= 5) {
            long retryTime;
            // Counts 1 to 3 wait thirtyMinutes, and counts 4 and 5 wait sixHours.
            if (retryCount <= 3) {
                retryTime = CacheConstants.thirtyMinutes;
            } else {
                retryTime = CacheConstants.sixHours;
            }
            // Only one retry task is scheduled per pass, at the current time plus the chosen
            // delay, however many rows failed.
            DimensionUtils.scheduleTask(context,
                    new CommonTask(STask.CommonAction.UPLOAD_EXTERNAL_FEEDBACK, null), System.currentTimeMillis() + retryTime, 1);
        }

        // The database is closed only after the last update and delete, because those calls still
        // use it.
        db.close();
    }

    /**
     * Validates the input, rejects duplicates through isFeedbackAllowed, stores the event, and
     * only if the row was added starts the upload chosen by getUploadType.
     */
    public static void addFeedback(Context context, String mid, FeedbackEvent event, String deliveryType) {
        g_2.A(TAG, mid, "==== << " + event + " >> ====");

        if (context == null || TextUtils.isEmpty(mid) || event == null) {
            g_2.j(TAG, mid, "fail to add feedback. invalid params");
            return;
        }

        SmpDatabase db = SmpDatabase.getInstance(context);
        if (db == null) {
            g_2.j(TAG, mid, "fail to add feedback. db open fail.");
            return;
        }

        // try/finally closes the database on the early return for a rejected feedback as well.
        try {
            if (!isFeedbackAllowed(db, mid, event, deliveryType)) {
                return;
            }

            if (db.addFeedback(mid, event, deliveryType)) {
                FeedbackManager.UploadType uploadType = getUploadType(context, event, mid);

                switch (uploadType) {
                    case UPLOAD_NOW_IN_SMP_SERVICE:
                        AppLog.uploadFeedbacksNow(context, false);
                        break;
                    case DISPERSION_IN_SMP_SERVICE:
                        AppLog.scheduleDispersedUpload(context, mid);
                        break;
                    // Nothing is uploaded here. The stored row waits for a later upload.
                    case SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE:
                        // nothing
                        break;
                }
            }
        } finally {
            db.close();
        }
    }

    /**
     * Uses the caller's open database and does not close it. Returns false for a repeat of the
     * message's last recorded event, except click, button-click, system-event and client-debug
     * events, which may repeat. Returns false for a second reboot or app_update delivery of the
     * same message once its flag is set.
     */
    public static boolean isFeedbackAllowed(SmpDatabase db, String mid, FeedbackEvent event, String deliveryType) {
        FeedbackEvent lastFeedbackEvent;
        synchronized (db) {
            int lfbid = db.queryInt("feedback", "lfbid", mid, "error while handling feedback.");
            // -1 means no stored event. The null that results never equals the event, so the first
            // feedback for a message always passes this check.
            lastFeedbackEvent = (lfbid == -1) ? null : FeedbackEvent.fromInt(lfbid);
        }

        if (event.equals(lastFeedbackEvent) && event != FeedbackEvent.CLICKED
                && event != FeedbackEvent.CLICKED_BUTTON_1 && event != FeedbackEvent.CLICKED_BUTTON_2
                && event != FeedbackEvent.CLICKED_BUTTON_3 && event != FeedbackEvent.SYSTEM_EVENT_RECEIVED
                && event != FeedbackEvent.CLIENT_DEBUG) {
            g_2.A(TAG, mid, "the feedback " + event + " is already added");
            return false;
        }

        if ("reboot".equals(deliveryType)) {
            synchronized (db) {
                if (db.isFlagSet("feedback", "rebootadded", mid)) {
                    g_2.A(TAG, mid, "reboot feedback is already added");
                    return false;
                }
            }
        }

        if ("app_update".equals(deliveryType)) {
            synchronized (db) {
                if (db.isFlagSet("feedback", "appupdateadded", mid)) {
                    g_2.A(TAG, mid, "app update feedback is already added");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Checks run in order and the first match wins. Click, button-click and IGNORED upload now. If
     * SharedVariables holds the mid, a CONSUMED popup (displayType "2") uploads now and anything
     * else is skipped. Otherwise CONSUMED with randomValue above 0 uploads now, and all else is
     * dispersed.
     */
    public static FeedbackManager.UploadType getUploadType(Context context, FeedbackEvent event, String mid) {
        try {
            if (event == FeedbackEvent.CLICKED || event == FeedbackEvent.CLICKED_BUTTON_1
                    || event == FeedbackEvent.CLICKED_BUTTON_2 || event == FeedbackEvent.CLICKED_BUTTON_3
                    || event == FeedbackEvent.IGNORED) {
                g_2.z(TAG, "user action fbid. upload type: UPLOAD_NOW_IN_SMP_SERVICE");
                return FeedbackManager.UploadType.UPLOAD_NOW_IN_SMP_SERVICE;
            } else if (SharedVariables.getInstance(context).containsVariable(mid)) {
                if (event == FeedbackEvent.CONSUMED && "2".equals(MarketingManager.getMarketing(context, mid).displayType)) {
                    g_2.z(TAG, "popup and fbid is CONSUMED. upload type: UPLOAD_NOW_IN_SMP_SERVICE");
                    return FeedbackManager.UploadType.UPLOAD_NOW_IN_SMP_SERVICE;
                }

                g_2.z(TAG, "running in fcm service. upload type: SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE");
                return FeedbackManager.UploadType.SKIP_NOW_AND_UPLOAD_LATER_IN_FCM_SERVICE;
            } else if (event == FeedbackEvent.CONSUMED && MarketingManager.getMarketing(context, mid).randomValue > 0) {
                g_2.z(TAG, "random is over 0 and fbid is CONSUMED. upload type: UPLOAD_NOW_IN_SMP_SERVICE");
                return FeedbackManager.UploadType.UPLOAD_NOW_IN_SMP_SERVICE;
            } else {
                g_2.z(TAG, "upload type: DISPERSION_IN_SMP_SERVICE");
                return FeedbackManager.UploadType.DISPERSION_IN_SMP_SERVICE;
            }
        } catch (Exception e) {
            // Any exception during the checks, including one from getMarketing, is logged, and the
            // method falls back to dispersion below.
            g_2.i(TAG, e.toString());
        }

        g_2.z(TAG, "default upload type: DISPERSION_IN_SMP_SERVICE");
        return FeedbackManager.UploadType.DISPERSION_IN_SMP_SERVICE;
    }


}
