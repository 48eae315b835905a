/*
 * Checks whether the carrier's AVS content provider already lists EPS access for this app before
 * it defers to the inherited permission check. areAllRequiredPermissionsGranted queries the
 * provider using this package name. If no EPS scope is found, it sends an explicit broadcast to
 * every installed AVS receiver in the list so they can fetch permissions, and it returns false for
 * this call. The base class check runs only when the scope is already present.
 */
package com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.api.carrier;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.companionservice.esim.backend.subscription.flow.mnoe.EpsComponent;
import com.samsung.android.companionservice.esim.utils.CsEsimLog;

public class VerizonEpsComponent extends EpsComponent {
    private static final String TAG = "MNOE";
    /**
     * Receivers that are asked to fetch permissions. Each one is checked for installation
     * separately, so any subset of the three, including none, may get the broadcast.
     */
    private final ComponentName[] PACKAGE_ADDED_RECEIVERS = {
        new ComponentName("com.verizon.mips.services", "com.verizon.vzwavs.WakeupReceiver"),
        new ComponentName(
                "com.verizon.mips.services", "com.verizon.vzwavs.receiver.AVSBaseReceiver"),
        new ComponentName(
                "com.verizon.loginengine.unbranded", "com.verizon.vzwavs.AVSSystemReceiver")
    };

    public VerizonEpsComponent(String packageName, String className) {
        super(packageName, className);
    }

    public VerizonEpsComponent(String packageName, String className, String... permissions) {
        super(packageName, className, permissions);
    }

    /**
     * Returns false only when the package manager throws NameNotFoundException, which means the
     * receiver class is not installed. Flags 0 asks for no extra component metadata.
     */
    private boolean isComponentAvailable(Context context, ComponentName component) {
        boolean result = true;
        try {
            context.getPackageManager().getReceiverInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }

        return result;
    }

    /**
     * Returns true only when the first row's first column contains "VZWEPS". For example,
     * "VZWEPS,OTHER" gives true. An empty package name, no provider, an empty cursor or no first
     * row all give false.
     */
    private boolean isEPSPermissionFetchedForPackage(Context context) {
        boolean result = false;

        String pkg = context.getPackageName();
        if (TextUtils.isEmpty(pkg)) {
            CsEsimLog.e(
                    TAG, "isEPSPermissionFetchedForPackage: package: " + pkg + "is empty");
            return result;
        }

        ContentResolver cr = context.getContentResolver();
        // This app's package name is passed as the selection string, so the provider decides which
        // row applies.
        Cursor cursor =
                cr.query(
                        Uri.parse("content://com.verizon.vzwavs.provider/apis"),
                        null,
                        pkg,
                        null,
                        null);
        // A null cursor means this provider gave no answer, so the alternate URI is tried. The
        // check fails only if both queries return null.
        if (cursor == null) {
            CsEsimLog.e(TAG, "isEPSPermissionFetchedForPackage: quering new AVS URI");
            cursor =
                    cr.query(
                            Uri.parse("content://com.verizon.vzwavs.mvs.provider/apis"),
                            null,
                            pkg,
                            null,
                            null);
        }

        if (cursor == null) {
            CsEsimLog.e(TAG, "isEPSPermissionFetchedForPackage: cursor is null");
            return result;
        }

        if (cursor.getCount() == 0) {
            CsEsimLog.e(TAG, "isEPSPermissionFetchedForPackage: cursor count is 0");
            // The cursor is closed before the early return as well as after reading, so no path
            // that got a cursor leaves it open.
            cursor.close();
            return result;
        }

        if (cursor.moveToFirst()) {
            String scope = cursor.getString(0);
            result = scope.contains("VZWEPS");
            CsEsimLog.i(
                    TAG, "isEPSPermissionFetchedForPackage: result " + result + ", apis " + scope);
        }
        cursor.close();

        return result;
    }

    private void sendFetchPermissionBroadcast(Context context, ComponentName component) {
        CsEsimLog.i(
                TAG,
                "Send Broadcast to MVS component "
                        + component.getPackageName()
                        + "/"
                        + component.getClassName());

        String pkg = context.getPackageName();
        // The data URI and the "package" extra both carry this app's name. setClassName makes the
        // intent explicit, so only the named receiver gets it.
        Intent intent = new Intent("PACKAGE_ADDED", Uri.fromParts("package", pkg, null));
        intent.putExtra("package", pkg);
        intent.setClassName(component.getPackageName(), component.getClassName());
        context.sendBroadcast(intent);
    }

    private void triggerAVSToFetchPermission(Context context) {
        for (ComponentName component : PACKAGE_ADDED_RECEIVERS) {
            if (isComponentAvailable(context, component)) {
                sendFetchPermissionBroadcast(context, component);
            }
        }
    }

    @Override
    public boolean areAllRequiredPermissionsGranted(Context context) {
        // Sending the broadcasts does not lead to a second query, so this call returns false even
        // when a receiver was triggered.
        if (!isEPSPermissionFetchedForPackage(context)) {
            triggerAVSToFetchPermission(context);
            return false;
        }

        return super.areAllRequiredPermissionsGranted(context);
    }
}
