/*
 * Holds a context and an a_2 built from this helper and 4, which getLaunchHandler returns, and
 * records whether the telephony service reports SMS capability. The check runs only while
 * smsCapable is still null, under the class lock, so the first constructor call sets it and all
 * later instances share that value.
 */
package com.samsung.android.watch.watchface.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class MessageAppLaunchHelper {
    public final Context context;
    public final com.bumptech.glide.disklrucache.a_2 launchHandler = new com.bumptech.glide.disklrucache.a_2(this, 4);
    private static final String TAG = "MessageAppLaunchHelper";
    public static Boolean smsCapable = null;

    public MessageAppLaunchHelper(Context context) {
        this.context = context;
        synchronized (MessageAppLaunchHelper.class) {
            if (smsCapable == null) {
                smsCapable = Boolean.valueOf(((TelephonyManager) context.getSystemService("phone")).isSmsCapable());
                Log.i(TAG, "isSmsCapable:" + smsCapable);
            }
        }
    }

    public final com.bumptech.glide.disklrucache.a_2 getLaunchHandler() {
        return this.launchHandler;
    }
}
