/*
 * Shows UI only while DisplayConditioner reports the foreground, and does nothing otherwise.
 * showDialogIfAvailable closes every tracked activity first and then launches ActivityForDialog,
 * so the dialog replaces whatever tracked screens were open. showToastIfAvailable also skips null
 * or empty messages.
 */
package com.samsung.android.companionapps.softwareupdate.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.companionapps.softwareupdate.ui.activity.UiManager;
import com.samsung.android.companionapps.softwareupdate.ui.dialog.ActivityForDialog;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class UiUtils {

    public static void showDialogIfAvailable(Context context) {
        Log.I("show dialog if foreground");
        if (DisplayConditioner.getInstance().isForeground()) {
            UiManager.getInstance().finishAllActivities();
            Intent intent = new Intent(context, ActivityForDialog.class);
            // NEW_TASK is required because the Context passed in need not be an Activity;
            // SINGLE_TOP with CLEAR_TOP reuses an existing dialog activity instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            context.startActivity(intent);
        }
    }

    public static void showToastIfAvailable(Context context, String toastMsg) {
        if (DisplayConditioner.getInstance().isForeground() && !TextUtils.isEmpty(toastMsg)) {
            Log.I("show toast");
            Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
