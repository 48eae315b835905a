/*
 * Receives broadcasts for the "spp" push channel. A registration-change action is a registration
 * result, and any other action is an incoming message. A registration result is acted on only when
 * the area is supported, the SDK is not deactivated and the "appId" extra matches the cached app
 * id; PushRegistrationManager then gets a success, a failure or a deregistration. An incoming
 * message is either an SDK payload, when "msg" is "ppmt", or a general message passed to the
 * subclass when the stored push type is "spp".
 */
package com.samsung.android.sdk.smp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.android.volley.f_2;
import com.google.android.gms.maps.internal.g_2;
import com.samsung.android.sdk.smp.common.preference.PreferenceCache;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.push.PushRegistrationManager;
import com.samsung.android.sdk.smp.task.TaskScheduler;

import retrofit2.adapter.rxjava2.d;
import unnamed.StringFormatter;

public abstract class SmpSppReceiver extends BroadcastReceiver {
    /**
     * Implemented by the app to handle a general push message; it is called only while the stored
     * push type is "spp".
     */
    public abstract void onMessageReceived();

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null) {
            g_2.i("SmpSppReceiver", "context is null");
        } else if (intent == null) {
            g_2.i("SmpSppReceiver", "intent is null");
        } else {
            Context applicationContext = context.getApplicationContext();
            if ("com.sec.spp.RegistrationChangedAction".equals(intent.getAction())) {
                if (!CommonUtils2.isAllAreaSupported()) {
                    g_2.x("SmpSppReceiver", "The current country code is not supported on this sdk. should check the sdk that you are importing.");
                } else if (SmpPreferences.obtain(applicationContext).isDeactivated()) {
                    g_2.y("SmpSppReceiver", "onPushRegResult. smp is deactivated. do nothing");
                } else {
                    String sppAppId = PreferenceCache.getInstance().getSppAppId(applicationContext);
                    String stringExtra = intent.getStringExtra("appId");
                    if (sppAppId == null || !sppAppId.equals(stringExtra)) {
                        g_2.R("SmpSppReceiver", "onPushRegResult. appid not matched");
                        return;
                    }
                    // The defaults are Error 1000 and Status 1, so a result without a status is
                    // handled by the failure branch.
                    int intExtra = intent.getIntExtra("Error", 1000);
                    int intExtra2 = intent.getIntExtra("com.sec.spp.Status", 1);
                    PushRegistrationManager instance = PushRegistrationManager.getInstance();
                    // Error 4017 with status 0 or 2 is treated as deactivation. It is checked
                    // before the plain status branches, so a status of 0 here is never taken as
                    // success. Push info is removed and TaskScheduler told only when "spp" is the
                    // stored push type.
                    if (intExtra == 4017 && (intExtra2 == 0 || intExtra2 == 2)) {
                        synchronized (instance) {
                            g_2.y("a", "SPP is deactivated");
                            if ("spp".equals(SmpPreferences.obtain(applicationContext).getPushType())) {
                                SmpPreferences.obtain(applicationContext).removePushInfo();
                                synchronized (instance) {
                                    TaskScheduler.handlePushDeactivated(applicationContext);
                                }
                            }
                        }
                    } else if (intExtra2 == 0) {
                        String stringExtra2 = intent.getStringExtra("RegistrationID");
                        // Status 0 counts as success only with a non-empty RegistrationID; an
                        // empty one is reported as failure SMP_5003.
                        if (TextUtils.isEmpty(stringExtra2)) {
                            instance.handlePushRegistrationFail(applicationContext, "spp", "SMP_5003", "SPP error. SPP Token is empty");
                        } else {
                            instance.handlePushRegistrationSuccess(applicationContext, "spp", stringExtra2);
                        }
                    } else if (intExtra2 == 1) {
                        // The failure code is built from the Error extra through
                        // StringFormatter.formatErrorCode, with an empty detail.
                        instance.handlePushRegistrationFail(applicationContext, "spp", StringFormatter.formatErrorCode(intExtra, ""), "");
                    } else if (intExtra2 == 2) {
                        // Status 2 without error 4017 clears the stored push info, again only when
                        // "spp" is the active type.
                        synchronized (instance) {
                            g_2.y("a", "push deregistration");
                            if ("spp".equals(SmpPreferences.obtain(applicationContext).getPushType())) {
                                SmpPreferences.obtain(applicationContext).removePushInfo();
                            }
                        }
                    }
                }
            } else {
                BaseBundle extras = intent.getExtras();
                f_2 callback = new f_2(this, applicationContext, intent);
                if (!CommonUtils2.isAllAreaSupported()) {
                    g_2.x("d", "The current country code is not supported on this sdk. should check the sdk that you are importing.");
                    return;
                }
                // z decides whether d.h runs at the end. It stays true for general messages and
                // takes the result of d.f for SDK payloads.
                boolean z = true;
                String str = null;
                // stays "spp" only when a general message arrives while another push type is active
                String errorPushType = "spp";
                String e = d.e("spp", extras == null ? null : extras.getString("notificationId"));
                String string = extras == null ? null : extras.getString("msg");
                // If extras is null, "msg" reads as null, so the message takes the general branch.
                if ("ppmt".equals(string)) {
                    g_2.y("d", "message received : smp");
                    z = d.f(applicationContext, extras.getString("appData"), 0, callback);
                    errorPushType = null;
                } else {
                    g_2.y("d", "message received : general");
                    String pushType = SmpPreferences.obtain(applicationContext).getPushType();
                    if ("spp".equals(pushType)) {
                        onMessageReceived();
                        errorPushType = null;
                    } else {
                        g_2.y("d", "message received but type mismatched. type : " + pushType);
                        g_2.i("d", "error : " + e + " will not be delivered");
                        // A general message arriving while another push type is active is not
                        // delivered. It is passed on with code EACK001 and the error push type
                        // "spp".
                        str = "EACK001";
                    }
                }
                if (z) {
                    d.h(applicationContext, "spp", e, str, errorPushType);
                }
            }
        }
    }
}
