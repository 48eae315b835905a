/*
 * Starts the SMP push SDK from a Context. The constructor builds init options and stores the app
 * id, push mode and any options that are present into the shared PreferenceCache. Unless the app
 * is disabled, it then queues an INITIALIZE task onto a lazily created background handler thread.
 * That thread, its handler and the dispatch counter are static fields of SmpPushTaskUtil, shared
 * by every dispatch. The no-argument constructor does none of this.
 */
package com.samsung.android.wearsmp;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import androidx.core.util.Pair;

import com.bumptech.glide.e_2;
import com.google.android.gms.maps.internal.g_2;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.samsung.android.messaging.externalservice.rcs.InitOptions;
import com.samsung.android.plugin.sharedlib.notification.ChannelConstant;
import com.samsung.android.sdk.smp.SmpConfiguration;
import com.samsung.android.sdk.smp.SmpConstants;
import com.samsung.android.sdk.smp.SmpInitOptions;
import com.samsung.android.sdk.smp.common.preference.PreferenceCache;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.common.util.CommonUtils2;
import com.samsung.android.sdk.smp.task.IdentifiableTask;
import com.samsung.android.sdk.smp.task.DataUpdateHandler;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil;
import com.samsung.android.wearsmp.constant.SmpLog;

import java.util.HashMap;

public final class SmpInitializer implements ObjectConstructor {
    /**
     * Only the Context constructor sets this, to "SmpInitializer"; after the no-argument
     * constructor it stays null.
     */
    public String tag;

    public SmpInitializer(Context context) {
        String tag = this.tag = SmpInitializer.class.getSimpleName();
        // Touches SmpLog so that its static initializer runs.
        int defaultMode = SmpLog.defaultMode;
        Log.i("SMP4_GW", tag.concat("-Constructor() / init requested."));
        InitOptions smpInitOptions = new InitOptions(1);
        smpInitOptions.options = new HashMap<>();
        SmpConstants.PushModeForHkAndMo pushMode = SmpConstants.PushModeForHkAndMo.FCM_PRIMARY_MODE;
        e_2.h(new Pair[]{new Pair<>("context", context), new Pair<>("appId", "YOUR_SMP_APP_ID"), new Pair<>("pushMode", pushMode), new Pair<>("smpInitOptions", smpInitOptions)});
        // The dispatch below needs the application context; if this is null, the code takes the
        // invalid-params branch.
        Context applicationContext = context.getApplicationContext();
        // Only the first letter of the area name, 'a', goes into the log line.
        char areaInitial = "allArea".charAt(0);
        g_2.y("a", "init." + smpInitOptions.toString() + " P:" + SmpConstants.PushModeForHkAndMo.getName(pushMode) + " A:" + areaInitial);
        PreferenceCache preferences = PreferenceCache.getInstance();
        preferences.aid = "YOUR_SMP_APP_ID";
        preferences.pushMode = pushMode;
        // Each option below is copied into preferences only when its key is in the options map; a
        // missing key leaves that preference value unchanged.
        SmpInitOptions.Option debugOption = SmpInitOptions.Option.ENABLE_DEBUG_MODE;
        if (smpInitOptions.options.containsKey(debugOption)) {
            preferences.deviceId = (String) smpInitOptions.options.get(debugOption);
            boolean isDebugMode = "true".equals(preferences.deviceId);
            // The option's value is stored in deviceId, and the debug flag becomes true if it
            // already was or if that value is exactly "true".
            g_2.d_3 = g_2.c_3 || isDebugMode;
        }
        SmpInitOptions.Option userOptInOption = SmpInitOptions.Option.ENABLE_USER_BASED_OPT_IN;
        if (smpInitOptions.options.containsKey(userOptInOption)) {
            preferences.userOptIn = (String) smpInitOptions.options.get(userOptInOption);
        }
        SmpInitOptions.Option sppAppIdOption = SmpInitOptions.Option.SPP_APPID;
        if (smpInitOptions.options.containsKey(sppAppIdOption)) {
            preferences.sppAppId = (String) smpInitOptions.options.get(sppAppIdOption);
        }
        SmpInitOptions.Option multiProcessOption = SmpInitOptions.Option.MULTI_PROCESS_MODE;
        if (smpInitOptions.options.containsKey(multiProcessOption)) {
            preferences.binderService = (String) smpInitOptions.options.get(multiProcessOption);
        }
        // Dispatches the INITIALIZE task to the SMP controller thread.
        IdentifiableTask task = STask.CommonAction.INITIALIZE;
        if (applicationContext != null && task != null) {
            if (CommonUtils2.isAppDisabled(applicationContext)) {
                g_2.x("c", applicationContext.getPackageName() + " is disabled. finish...");
            } else {
                // The SDK shows marketing notifications and popups only on a channel the app hands it (its
                // "chan_" preferences); nothing else in the app hands one, so it is the start's
                // other-notifications channel.
                SmpPreferences.obtain(applicationContext).setChannel(
                        SmpConfiguration.ChannelInfo.Type.Marketing.ordinal() + 1, ChannelConstant.OTHER_NOTIFICATIONS);
                int taskId = task.id();
                g_2.z("c", "dispatch - " + task.toString() + " [" + taskId + "]");
                // Locking on SmpPushTaskUtil.class keeps the lazy thread creation and the counter
                // update atomic, so concurrent initializations share one "SmpCtrThread".
                synchronized (SmpPushTaskUtil.class) {
                    // Only the first dispatch creates the thread. getLooper blocks until the
                    // started thread has prepared its looper, so the handler is bound to a running
                    // loop.
                    if (SmpPushTaskUtil.handlerThread == null) {
                        g_2.f("d", "onStart");
                        SmpPushTaskUtil.handlerThread = new HandlerThread("SmpCtrThread", Process.THREAD_PRIORITY_BACKGROUND);
                        SmpPushTaskUtil.handlerThread.start();
                        Looper looper = SmpPushTaskUtil.handlerThread.getLooper();
                        SmpPushTaskUtil.handler = new DataUpdateHandler(applicationContext.getApplicationContext(), looper);
                    }
                    // activeId numbers each dispatch and travels in arg1. The task itself is
                    // named only by EXTRA_TASKID in the bundle.
                    SmpPushTaskUtil.activeId++;
                    // obtainMessage binds the message to the handler, so sendMessage queues it for
                    // DataUpdateHandler on SmpCtrThread.
                    Message message = SmpPushTaskUtil.handler.obtainMessage();
                    message.arg1 = SmpPushTaskUtil.activeId;
                    Bundle bundle = new Bundle();
                    bundle.putInt("EXTRA_TASKID", task.id());
                    message.setData(bundle);
                    SmpPushTaskUtil.handler.sendMessage(message);
                }
            }
        } else {
            g_2.i("c", "fail to dispatch. invalid params");
        }
    }

    /**
     * Leaves tag null and performs no initialization.
     */
    public SmpInitializer() {
    }

    @Override
    public Object construct() {
        // Every call throws, so Gson can never build an object through this constructor; the
        // exception message is tag, which is null after the no-argument constructor.
        throw new JsonIOException(this.tag);
    }
}
