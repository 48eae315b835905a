package retrofit2.adapter.rxjava2;

import android.app.AppOpsManager;

import com.samsung.android.app.watchmanager.plugin.libinterface.appsoperation.AppOpsCompat;

/**
 * Minified helper: the preference source that the analytics SDK's reference-counted handle is
 * built with (the handle does not read it); and the apps-operation access of newer platforms,
 * which reads and sets the write-SMS operation through AppOpsManager's public names
 * (TelephonyPermission picks it when kotlin.reflect.full.a_2.H() holds); the push SDK's request id
 * of a received push (e) and its ack (h).
 */
public final class d implements AppOpsCompat {
    private static final String OPSTR_WRITE_SMS = "android:write_sms";

    @Override
    public int checkAppOp(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(OPSTR_WRITE_SMS, uid, packageName);
    }

    @Override
    public void setAppOpMode(AppOpsManager appOpsManager, int uid, String packageName) {
        appOpsManager.setMode(OPSTR_WRITE_SMS, uid, packageName, AppOpsManager.MODE_ALLOWED);
    }

    /** The request id a push of that type carries, under which it is acked; null when none. */
    public static String e(String pushType, String requestId) {
        com.google.android.gms.maps.internal.g_2.z("d", pushType + " push. request id : " + requestId);
        return android.text.TextUtils.isEmpty(requestId) ? null : requestId;
    }

    /**
     * Stores the ack of a received push (its request id, push type and, when it was not delivered,
     * the error code and the push type it came in by) and sends the acks.
     */
    public static void h(android.content.Context context, String pushType, String requestId, String errorCode,
            String errorPushType) {
        if (android.text.TextUtils.isEmpty(requestId)) {
            return;
        }
        com.samsung.android.sdk.smp.common.database.SmpDatabase db =
                com.samsung.android.sdk.smp.common.database.SmpDatabase.getInstance(context);
        if (db == null) {
            com.google.android.gms.maps.internal.g_2.i("d", "fail to add ack. db open fail");
            return;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("rid", requestId);
        values.put("ts", System.currentTimeMillis());
        values.put("type", pushType);
        values.put("errorcode", errorCode);
        values.put("errormsg", errorPushType);
        synchronized (db) {
            try {
                ((android.database.sqlite.SQLiteDatabase) db.database).insertWithOnConflict("ack", null, values,
                        android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Exception e) {
                com.google.android.gms.maps.internal.g_2.i("d", "fail to add ack. " + e.toString());
            }
        }
        db.close();
        com.sec.ims.extensions.DimensionUtils.executeTask(context, new com.samsung.android.sdk.smp.task.CommonTask(
                com.samsung.android.sdk.smp.task.STask.CommonAction.SEND_ACK, null));
    }

    /**
     * Handles the appdata of a received SMP push (priority 1 high, 2 normal, 0 unknown): stored,
     * delivered and displayed by the push SDK. While the SDK is deactivated it takes no push, and
     * toApp hands the push to the app's own handling. Whether the push is to be acked now (always).
     */
    public static boolean f(android.content.Context context, String appData, int priority, Runnable toApp) {
        if (com.samsung.android.sdk.smp.common.preference.SmpPreferences.obtain(context).isDeactivated()) {
            com.google.android.gms.maps.internal.g_2.y("d", "smp is deactivated. the push goes to the app");
            toApp.run();
            return true;
        }
        com.samsung.android.sdk.smp.marketing.MarketingManager.handleRealTimeMessage(priority, appData, context);
        return true;
    }
}
