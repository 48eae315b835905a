/*
 * Handles Firebase messages and token refreshes for apps that extend this abstract service.
 * onMessageReceived derives a priority code from the message extras and stops early when
 * CommonUtils2.isAllAreaSupported() is false. Messages with a "ppmt" value go to
 * retrofit2.adapter.rxjava2.d.f; any other message reaches the subclass only when the stored push
 * type is "fcm". onNewToken runs the same area check and skips deactivated or non-"fcm" setups.
 * Otherwise it stores the token under "pid" and passes it on.
 */
package com.samsung.android.sdk.smp;

import android.content.Context;
import android.os.BaseBundle;

import sdk.push.fcm.binding.BindingHelper;
import com.bumptech.glide.f_2;
import com.google.android.gms.maps.internal.g_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;

import java.util.Map;

public abstract class SmpFcmService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(final RemoteMessage message) {
        final Map<String, String> data = message.getData();
        final BaseBundle extras = message.bundle;
        String priorityValue = extras.getString("google.delivered_priority");
        // Only the "ppmt" path can set this to false, through its call's result; while it is true,
        // the closing call at the end runs.
        boolean useManual = true;

        // 1: high, 2: normal (also when reduced), 0: unknown
        int priority = 2;
        boolean priorityReduced = false;

        // A delivered priority takes precedence. Without one, a reduced flag of "1" keeps the code
        // at 2, and only an unreduced message falls back to "google.priority".
        if (priorityValue == null) {
            priorityReduced = "1".equals(extras.getString("google.priority_reduced"));

            if (!priorityReduced) {
                priorityValue = extras.getString("google.priority");
            }
        }

        // Examples: delivered "high" gives 1 and delivered "normal" keeps 2. With no delivered
        // value, no reduced flag and no "google.priority", priorityValue stays null, matches
        // neither string and gives 0.
        if (!priorityReduced) {
            if ("high".equals(priorityValue)) {
                priority = 1;
            } else if (!"normal".equals(priorityValue)) {
                priority = 0;
            }
        }

        final Context ctx = getApplicationContext();
        final BindingHelper wrapper = new BindingHelper(this, message);

        // An unsupported area drops the message here, before routing, so no closing call is made.
        if (!CommonUtils2.isAllAreaSupported()) {
            g_2.x("d", "The current country code is not supported on this sdk. should check the sdk that you are importing.");

            return;
        }

        String smpMessageId = null;
        String fcmMessageId;
        String errorCode = null;
        String type = null;

        if (data == null) {
            fcmMessageId = retrofit2.adapter.rxjava2.d.e("fcm", null);
        } else {
            smpMessageId = data.get("ppmt");
            fcmMessageId = retrofit2.adapter.rxjava2.d.e("fcm", data.get("smp-requestID"));
        }

        if (smpMessageId != null) {
            g_2.y("d", "message received : smp");

            useManual = retrofit2.adapter.rxjava2.d.f(ctx, smpMessageId, priority, wrapper);
        } else {
            g_2.y("d", "message received : general");

            final String pid = SmpPreferences.obtain(ctx).getPushType();

            // A mismatched push type keeps the message from the subclass and sets error code
            // "EACK001" and type "fcm" for the closing call.
            if ("fcm".equals(pid)) {
                onSmpMessageReceived(message);
            } else {
                g_2.y("d", "message received but type mismatched. type : " + pid);
                g_2.i("d", "error : " + fcmMessageId + " will not be delivered");

                errorCode = "EACK001";
                type = "fcm";
            }
        }

        if (useManual) {
            retrofit2.adapter.rxjava2.d.h(ctx, "fcm", fcmMessageId, errorCode, type);
        }
    }

    @Override
    public final void onNewToken(String newToken) {
        if (!CommonUtils2.isAllAreaSupported()) {
            g_2.x(SmpFcmService.class.getSimpleName(), "The current country code is not supported on this sdk. should check the sdk that you are importing.");

            return;
        }

        final Context ctx = getApplicationContext();

        SmpPreferences preferences = SmpPreferences.obtain(ctx);

        if (preferences.isDeactivated()) {
            g_2.y(SmpFcmService.class.getSimpleName(), "token refreshed. smp is deactivated. do nothing");

            return;
        }

        final String type = preferences.getPushType();

        if (!"fcm".equals(type)) {
            g_2.y(SmpFcmService.class.getSimpleName(), "token refreshed but push type is " + type + ". skip this");
            g_2.z(SmpFcmService.class.getSimpleName(), "new token received");

            return;
        }

        g_2.y(SmpFcmService.class.getSimpleName(), "token refreshed");

        // The write is made while holding the preferences object's lock, so it is serialized with
        // other code that synchronizes on the same instance.
        synchronized (preferences) {
            preferences.t("pid", newToken);
        }

        // Only a true result resets the upload fail count to 0 and calls uploadFeedbacksNow. The
        // token goes to f_2.j in every case.
        final boolean dummy = c.x0(ctx);

        if (dummy) {
            preferences.setUploadFailCount(0);
            AppLog.uploadFeedbacksNow(ctx, false);
        }

        f_2.j(ctx, "fcm", newToken);
    }

    /**
     * Receives each message that has no "ppmt" value, and only while the stored push type is
     * "fcm".
     */
    public abstract void onSmpMessageReceived(RemoteMessage message);
}
