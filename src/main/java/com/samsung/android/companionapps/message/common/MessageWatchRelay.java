/*
 * Holds notification IDs, report-type codes and intent keys. It also sends two kinds of requests
 * to the messaging package named by PackageInfo.getSamsungMessagePackageName. One is a broadcast
 * that asks that package to clear a single notification. The other is an activity launch of its
 * conversation composer.
 */
package com.samsung.android.companionapps.message.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.common.util.PackageInfo;

import java.util.ArrayList;

public class MessageWatchRelay {

    public static final int NOTI_ID = 123;
    public static final int WAP_NOTIFICATION_ID = 333;
    public static final int REPORT_NOTIFICATION_ID = 888;
    public static final int NOTIFICATION_CMAS_ID = 1052;
    public static final int NOTIFICATION_EMERGENCY_ID = 777;
    /**
     * REPORT_STATUS_DEFAULT and REPORT_TYPE_NONE both use -1 for "unset", and the real report
     * types count up from 0.
     */
    public static final int REPORT_STATUS_DEFAULT = -1;
    public static final int REPORT_TYPE_NONE = -1;
    public static final int REPORT_TYPE_SMS_DELIVERY = 0;
    public static final int REPORT_TYPE_MMS_DELIVERY = 1;
    public static final int REPORT_TYPE_MMS_READ = 2;
    public static final String NOTIFICATION_PACKAGE_NAME = "NOTIFICATION_PACKAGE_NAME";
    public static final String NOTIFICATION_ITEM_ID = "NOTIFICATION_ITEM_ID";
    public static final String NOTIFICATION_ITEM_URI = "NOTIFICATION_ITEM_URI";
    private static final String TAG = "WMP/" + MessageWatchRelay.class.getSimpleName();
    private static final String ACTION_CLEAR_INDIVIDUAL_NOTIFICATION =
            "com.samsung.accessory.intent.action.CLEAR_INDIVIDUAL_NOTIFICATION";
    private static final String EXTRA_NOTIFICATION_ID = "notification_id";
    private static final String EXTRA_DISMISSAL_ID = "dismissalId";

    public static void cancelIndividualNotification(final Context context, final int notiId,
            final ArrayList<String> dismissalId) {
        // The action and extra keys must match what the receiving package listens for; the
        // broadcast is fire-and-forget, and nothing is returned.
        Intent intent = new Intent(ACTION_CLEAR_INDIVIDUAL_NOTIFICATION);
        // setPackage limits delivery to that one package, so other apps registered for the same
        // action do not receive the broadcast.
        intent.setPackage(PackageInfo.getSamsungMessagePackageName());
        intent.putExtra(EXTRA_NOTIFICATION_ID, notiId);
        intent.putStringArrayListExtra(EXTRA_DISMISSAL_ID, dismissalId);
        context.sendBroadcast(intent);
    }

    public static void requestChangeDefaultSmsApp(@NonNull Context context) {
        try {
            Intent targetApp = new Intent(Intent.ACTION_MAIN);
            // The composer class is addressed by its full name inside the target package, so this
            // launch depends on that activity existing there.
            targetApp.setClassName(PackageInfo.getSamsungMessagePackageName(),
                    "com.android.mms.ui.ConversationComposer");
            // NEW_TASK is required because context may not be an Activity. CLEAR_TOP brings an
            // existing composer to the front by finishing the activities above it.
            targetApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(targetApp);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "requestChangeDefaultSmsApp e : " + e.toString());
        }
    }
}
