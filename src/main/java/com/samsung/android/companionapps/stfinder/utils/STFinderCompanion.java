/*
 * Holds the application context for the finder companion as a lazily created singleton. On first
 * use it registers a receiver for Bluetooth alias-changed broadcasts on API R and later, and
 * initialize starts the host-manager connection. The connection callback only logs through
 * handleBackendConnected. destroy unregisters the receiver and drops the context, after which
 * getContext returns null.
 */
package com.samsung.android.companionapps.stfinder.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.android.companionapps.CompanionAppsApplication;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;

import unnamed.StringFormatter;

public class STFinderCompanion {

    private static final String STF_PROVIDER_VERSION = "2.0.1";

    private static final String TAG = STFinderCompanion.class.getSimpleName();
    private Context mContext;
    private BTAliasNameChangeReceiver mBtAliasReceiver;

    public static void onBackendConnected(ICompanionServiceInterface interfaceBinder) {
        handleBackendConnected(interfaceBinder);
    }

    private STFinderCompanion() {
        STFLog.i(TAG, "Installed version of STFProvider is: " + STF_PROVIDER_VERSION);

        mContext = CompanionAppsApplication.INSTANCE.getMApplication();
        if (mContext == null) {
            STFLog.logWrite(TAG, "STFinderCompanion creation context is NULL!");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                IntentFilter filter = StringFormatter.newIntentFilter("android.bluetooth.device.action.ALIAS_CHANGED");
                mBtAliasReceiver = new BTAliasNameChangeReceiver();
                mContext.registerReceiver(mBtAliasReceiver, filter);
            }
        }
    }

    public static STFinderCompanion getInstance() {
        // The holder class is initialised only on its first use, so the constructor runs once, on
        // the first getInstance call, under the JVM's class-initialisation locking.
        return STFinderCompanion.SingletonHelper.getInstance30();
    }

    public static class SingletonHelper {
        private static final STFinderCompanion INSTANCE = new STFinderCompanion();

        private SingletonHelper() {
        }

        public static STFinderCompanion getInstance30() {
            return INSTANCE;
        }
    }

    private static void handleBackendConnected(ICompanionServiceInterface interfaceBinder) {
        STFLog.i(TAG, "Backend service is connected");
    }

    /**
     * INSTANCE is final and is never rebuilt, so after destroy the receiver is not registered
     * again and getContext stays null. Helpers that call getContext() and then use the result will
     * throw.
     */
    public void destroy(){
        STFLog.i(TAG, "STFinderCompanion destroy");
        if (mContext != null) {
            if (mBtAliasReceiver != null) {
                mContext.unregisterReceiver(mBtAliasReceiver);
            }
            mBtAliasReceiver = null;
            mContext = null;
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Needs a live context. If the constructor found no application context, mContext is null when
     * it is passed to HostManagerHelper here.
     */
    public void initialize() {
        STFLog.i(TAG, "STFinderCompanion create");
        HostManagerHelper.getInstance(mContext).initHostManagerConnection(new ServiceConnectionListener());
    }

}
