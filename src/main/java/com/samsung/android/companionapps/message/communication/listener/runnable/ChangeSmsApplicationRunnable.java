/*
 * Handles a watch's request to make the Samsung message app the default SMS app. Non-Samsung
 * devices stop at once. If the app is already the default, the watch is told so and nothing
 * changes. On Android Q and later, the change is requested through MessageWatchRelay. Older
 * releases either open the settings change-default screen or call the hidden
 * SmsApplication.setDefaultApplication by reflection, as chosen by a_2.H().
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Telephony;
import android.util.Log;

import com.samsung.android.companionapps.message.common.MessageWatchRelay;
import com.samsung.android.companionapps.message.common.util.MessageDefaultChecker;
import com.samsung.android.companionapps.message.common.util.MethodReflector;
import com.samsung.android.companionapps.message.common.util.PackageInfo;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;

import java.lang.reflect.Method;

import kotlin.reflect.full.a_2;

public class ChangeSmsApplicationRunnable implements Runnable {

    private static final String TAG = "WMP/ChangeSmsApplicationRunnable";

    /**
     * Name of the hidden method looked up on com.android.internal.telephony.SmsApplication, which
     * takes a package name and a Context.
     */
    private static final String METHOD_NAME_SET_DEFAULT_APPLICATION = "setDefaultApplication";
    private Context mContext;
    private String mDeviceId;

    public ChangeSmsApplicationRunnable(Context context, String deviceId) {
        mContext = context;
        mDeviceId = deviceId;
    }

    private void changeDefaultSmsApplication() {
        if (!PhoneDeviceConfig.isSecDevice()) {
            Log.e(TAG, "This is not secDevice!!");
            return;
        }
        MessageDefaultChecker messageDefaultChecker = MessageDefaultChecker.getInstance(mContext);
        // If this app is already the default, the watch is told so and no change is requested.
        if (messageDefaultChecker.isDefaultSmsApp()) {
            messageDefaultChecker.sendDefaultSmsApplication(mDeviceId, true);
            return;
        }

        // On Q and later, neither the settings intent nor reflection below is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MessageWatchRelay.requestChangeDefaultSmsApp(mContext);
            return;
        }

        if (a_2.H()) {
            changeDefaultSmsApplicationUsingSetting();
        } else {
            changeDefaultSmsApplicationUsingReflection();
        }
    }

    /**
     * If the class or the method lookup yields null, the call is skipped without logging. The
     * method is invoked statically with a null receiver and passed the Samsung message package
     * name and the context.
     */
    private void changeDefaultSmsApplicationUsingReflection() {
        Class<?> smsApplicationClass = MethodReflector.getClass("com.android.internal.telephony.SmsApplication");
        if (smsApplicationClass != null) {
            Method setDefaultApplicationMethod = MethodReflector.getMethod(smsApplicationClass,
                    METHOD_NAME_SET_DEFAULT_APPLICATION,
                    String.class,
                    Context.class);
            if (setDefaultApplicationMethod != null) {
                MethodReflector.invoke(null,
                        setDefaultApplicationMethod,
                        PackageInfo.getSamsungMessagePackageName(),
                        mContext);
            }
        }
    }

    private void changeDefaultSmsApplicationUsingSetting() {
        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.setPackage("com.android.settings");
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that need not be
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package named here is the one the settings screen is asked to make the default.
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, "com.android.mms");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, intent.getAction() + " doesn't exist.");
        }
    }

    @Override
    public void run() {
        changeDefaultSmsApplication();
    }
}
