/*
 * Sends broadcasts, turning an intent that lacks a component or a package into one targeted copy
 * per installed receiver that matches it. convertImplicitToExplicitForBroadCast does the resolving
 * for both sendBroadcast overloads, and isNeedExplicitBroadcast decides when it is used. The
 * permission overload converts only for permissions whose base protection level is below
 * signature.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BroadcastHelper {
    public static final String TAG = "WMP/BroadcastHelper";

    /**
     * When conversion applies, only the copies are sent and the original is not; if no receiver
     * matches, nothing is sent. A null context only logs an error.
     */
    public static void sendBroadcast(Context context, Intent intent) {
        if (context != null) {
            ArrayList explicitIntentList;
            Iterator iter;
            Intent explicitIntent;
            // The test is true when the component is unset or the package is empty, so an intent
            // with a component but no package is still resolved and copied.
            if (isNeedExplicitBroadcast(intent)) {
                explicitIntentList = convertImplicitToExplicitForBroadCast(context, intent);
                if (explicitIntentList != null) {
                    iter = explicitIntentList.iterator();

                    while(iter.hasNext()) {
                        explicitIntent = (Intent)iter.next();
                        Log.i("WMP/BroadcastHelper", "sendBroadcast - " + explicitIntent.getAction());
                        context.sendBroadcast(explicitIntent);
                    }
                }
            } else {
                context.sendBroadcast(intent);
            }
        } else {
            Log.e("WMP/BroadcastHelper", "sendBroadcast - Context is null");
        }

    }

    /**
     * Flag 128 is PackageManager.GET_META_DATA. Base protection levels below 2 are normal (0) and
     * dangerous (1), and for these the explicit copies go out with the permission.
     */
    public static void sendBroadcast(Context context, Intent intent, String permissionName) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();

            try {
                PermissionInfo permissionInfo = packageManager.getPermissionInfo(permissionName, 128);
                if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) < 2 && isNeedExplicitBroadcast(intent)) {
                    ArrayList explicitIntentList = convertImplicitToExplicitForBroadCast(context, intent);
                    if (explicitIntentList != null) {
                        Iterator iter = explicitIntentList.iterator();

                        while(iter.hasNext()) {
                            Intent explicitIntent = (Intent)iter.next();
                            context.sendBroadcast(explicitIntent, permissionName);
                        }
                    }
                }
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The finally block sends the original intent in every case: after the copies,
                // when the level is signature or higher, and when the permission is not found, so
                // a receiver matched above is sent both a copy and the original.
                context.sendBroadcast(intent, permissionName);
            }
        }

    }

    /**
     * Queries receivers with no flags and builds one copy of the intent per match through the
     * Intent copy constructor, its component set to that receiver's package and class name.
     * Returns an empty list, never null, when nothing matches.
     */
    public static ArrayList<Intent> convertImplicitToExplicitForBroadCast(Context context, Intent implicitIntent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receiverList = packageManager.queryBroadcastReceivers(implicitIntent, 0);
        ArrayList<Intent> newIntentList = new ArrayList<>();
        if (receiverList != null) {
            for(int i = 0; i < receiverList.size(); ++i) {
                ActivityInfo activityInfo = ((ResolveInfo)receiverList.get(i)).activityInfo;
                String pkgName = activityInfo.packageName;
                String className = activityInfo.name;
                ComponentName componentName = new ComponentName(pkgName, className);
                Intent explicitIntent = new Intent(implicitIntent);
                explicitIntent.setComponent(componentName);
                newIntentList.add(explicitIntent);
            }
        }

        return newIntentList;
    }

    /**
     * A null intent returns false, which sends it down the plain path.
     */
    private static boolean isNeedExplicitBroadcast(Intent intent) {
        return intent != null && (intent.getComponent() == null || TextUtils.isEmpty(intent.getPackage()));
    }
}
