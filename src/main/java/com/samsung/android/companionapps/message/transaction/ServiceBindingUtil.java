/*
 * Builds explicit bind intents for the background sender and callback services by resolving
 * actions through PackageManager. It also decides whether those bindings can be dropped, based on
 * pending SMS and MMS entries in the local database.
 */
package com.samsung.android.companionapps.message.transaction;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.android.mms.transaction.IMessageBackgroundSender;
import com.android.mms.transaction.ISnsRemoteService;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbMms;
import com.samsung.android.companionapps.message.dbutil.local.message.LocalDbSms;

import java.util.List;
import java.util.Set;

public class ServiceBindingUtil {
    public static final String TAG = "WMP/ServiceBindingUtil";
    /**
     * Each service has two actions: the interface class name is tried first, then the fixed action
     * string as a fallback.
     */
    private static final String REMOTE_CALL_BACK_CLASS_NAME = ISnsRemoteService.class.getName();
    private static final String REMOTE_CALL_BACK_ACTION_NAME = "com.samsung.mms.transaction.ISnsRemoteService";
    private static final String REMOTE_BG_SENDER_CLASS_NAME = IMessageBackgroundSender.class.getName();
    private static final String REMOTE_BG_SENDER_ACTION_NAME =
            "com.samsung.mms.transaction.IMessageBackgroundSender";
    /**
     * Passed as the id argument to both pending-message queries in isNeedServiceUnbind.
     */
    private static final int MIN_MSG_ID = 0;

    /**
     * Queries services for serviceToBound and, if none match, for serviceToBoundPrior. Returns
     * null when neither resolves. The action that matched is copied into the result so the bound
     * service sees the action it declared.
     */
    private static Intent getExplicitBindingIntent(final Context context,
                                                   final String serviceToBound,
                                                   final String serviceToBoundPrior) {
        final PackageManager pm = context.getPackageManager();
        final Intent baseIntent = new Intent(serviceToBound);
        List<ResolveInfo> resolveInfoList = pm.queryIntentServices(baseIntent, 0);
        String actionBound = serviceToBound;

        if (resolveInfoList.size() == 0) {
            actionBound = serviceToBoundPrior;
            final Intent priorIntent = new Intent(serviceToBoundPrior);
            resolveInfoList = pm.queryIntentServices(priorIntent, 0);
            if (resolveInfoList.size() == 0) {
                Log.e(TAG, "getExplicitBindingIntent fail : " + serviceToBound + ", " + serviceToBoundPrior);
                return null;
            }
        }

        // When several services match, the first one returned by PackageManager is used.
        final ResolveInfo resolveInfo = resolveInfoList.get(0);
        final ComponentName serviceName =
                new ComponentName(resolveInfo.serviceInfo.packageName, resolveInfo.serviceInfo.name);
        // Setting a component makes the intent explicit, which Context.bindService requires on
        // Android 5.0 and later.
        final Intent explicitBindingIntent = new Intent();
        explicitBindingIntent.setComponent(serviceName);
        explicitBindingIntent.setAction(actionBound);
        return explicitBindingIntent;
    }

    public static Intent getExplicitIntentCallBack(final Context context) {
        return getExplicitBindingIntent(context, REMOTE_CALL_BACK_CLASS_NAME, REMOTE_CALL_BACK_ACTION_NAME);
    }

    public static Intent getExplicitIntentMsgSender(final Context context) {
        return getExplicitBindingIntent(context, REMOTE_BG_SENDER_CLASS_NAME, REMOTE_BG_SENDER_ACTION_NAME);
    }

    /**
     * True only when both LocalDbSms.hasNextSendingSms and LocalDbMms.hasNextSendingMms return
     * false for these device ids.
     */
    public static boolean isNeedServiceUnbind(final Context context, final Set<String> deviceIds) {
        return !LocalDbSms.hasNextSendingSms(context, MIN_MSG_ID, deviceIds)
                && !LocalDbMms.hasNextSendingMms(context, MIN_MSG_ID, deviceIds);
    }
}
