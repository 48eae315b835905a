/*
 * Implements AppOpsCompat with the operation code fixed at 15 for both calls. setAppOpMode passes
 * its mode and package to setMode with a trailing 0, and checkAppOp forwards its two arguments to
 * checkOp in the order received.
 */
package com.samsung.android.app.watchmanager.plugin.sdllibrary.appsoperation;

import android.app.AppOpsManager;

import com.samsung.android.app.watchmanager.plugin.libinterface.appsoperation.AppOpsCompat;

public final class SdlAppsOperationAccess implements AppOpsCompat {
    @Override
    public void setAppOpMode(AppOpsManager appOpsManager, int mode, String packageName) {
        appOpsManager.setMode(15, mode, packageName, 0);
    }

    @Override
    public int checkAppOp(AppOpsManager appOpsManager, int packageName, String uid) {
        return appOpsManager.checkOp(15, packageName, uid);
    }
}
