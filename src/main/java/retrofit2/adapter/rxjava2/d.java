package retrofit2.adapter.rxjava2;

import android.app.AppOpsManager;

import com.samsung.android.app.watchmanager.plugin.libinterface.appsoperation.AppOpsCompat;

/**
 * Minified helper: the preference source that the analytics SDK's reference-counted handle is
 * built with (the handle does not read it); and the apps-operation access of newer platforms,
 * which reads and sets the write-SMS operation through AppOpsManager's public names
 * (TelephonyPermission picks it when kotlin.reflect.full.a_2.H() holds).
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
}
