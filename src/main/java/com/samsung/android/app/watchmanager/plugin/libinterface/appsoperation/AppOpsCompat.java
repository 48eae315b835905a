/*
 * Declares checking and setting an app op through AppOpsManager, given an int and a string.
 */
package com.samsung.android.app.watchmanager.plugin.libinterface.appsoperation;

import android.app.AppOpsManager;

public interface AppOpsCompat {
    int checkAppOp(AppOpsManager appOpsManager, int i, String str);

    void setAppOpMode(AppOpsManager appOpsManager, int i, String str);
}
