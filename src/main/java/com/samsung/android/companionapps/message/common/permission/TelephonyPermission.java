/*
 * Checks this app's app-ops mode and sets it when it is not already allowed. The singleton takes
 * the app's uid and package name once, from the first context passed in.
 * checkAndUpdateWriteSmsPermission uses an AppOpsCompat implementation kept in a shared static
 * field, which is created on the first call and reused afterwards.
 */
package com.samsung.android.companionapps.message.common.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.e_2;
import com.samsung.android.app.watchmanager.plugin.libinterface.appsoperation.AppOpsCompat;
import com.samsung.android.app.watchmanager.plugin.sdllibrary.appsoperation.SdlAppsOperationAccess;

import kotlin.reflect.full.a_2;

import retrofit2.adapter.rxjava2.d;

public class TelephonyPermission {
    public static final String TAG = "WMP/TelephonyPermission";

    private static TelephonyPermission sInstance = null;
    private AppOpsManager mAppOps;
    private Context mContext;
    private int mUid;
    private String mPackageName;


    /**
     * Later calls ignore their context argument, because the first context fixes the uid and
     * package used by every check.
     */
    public static synchronized TelephonyPermission getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TelephonyPermission(context);
        }
        return sInstance;
    }

    private TelephonyPermission(Context con) {
        this.mContext = con;
        this.mAppOps = (AppOpsManager) con.getSystemService(Context.APP_OPS_SERVICE);

        this.mUid = mContext.getApplicationInfo().uid;
        this.mPackageName = con.getPackageName();
    }

    /**
     * Returns false only when the AppOpsManager or the context is missing. Otherwise it returns
     * true, whether the mode was already allowed or had to be set.
     */
    public boolean checkAndUpdateWriteSmsPermission(){
        if(mAppOps == null || mContext == null) {
            Log.d(TAG, "cannot get write permission");
            return false;
        }

        // Choose the apps-operation implementation once and cache it
        if (e_2.a == null) {
            if (a_2.H()) {
                e_2.a = new d();
            } else {
                e_2.a = new SdlAppsOperationAccess();
            }
        }
        AppOpsCompat appOps = e_2.a;
        // Only MODE_ALLOWED counts as granted, and any other mode leads on to setAppOpMode.
        int setMode = appOps.checkAppOp(mAppOps, mUid, mPackageName);
        if (setMode == AppOpsManager.MODE_ALLOWED) {
            Log.d(TAG, "Already have a write permission");
            return true;
        }
        try {
            appOps.setAppOpMode(mAppOps, mUid, mPackageName);
            Log.d(TAG, "get write permission");
        } catch (Exception e) {
            Log.d(TAG, "setMode exception");
        }
        return true;
    }
}
