/*
 * Sends broadcasts so that implicit intents also reach each matching receiver by name. When an
 * intent has neither a component nor a package, convertImplicitToExplicitForBroadCast asks
 * PackageManager for the receivers and clones the intent once per receiver with its component set.
 * The sendBroadcast overloads send these copies first, then send the original intent as well.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BroadcastHelper {
    public static final String TAG = "BroadcastHelper";

    /**
     * A null context only logs an error. Otherwise the original intent is sent after any explicit
     * copies, whether or not copies were made.
     */
    public static void sendBroadcast(Context context, Intent intent) {
        if (context != null) {
            // Sends one explicit copy per matching receiver when the intent lacks both a component and a
            // package.
            if (intent != null && (intent.getComponent() == null && TextUtils.isEmpty(intent.getPackage()))) {
                ArrayList<Intent> explicitIntents = convertImplicitToExplicitForBroadCast(context, intent);
                if (explicitIntents != null) {
                    for (Intent next : explicitIntents) {
                        Log.i(TAG, "sendBroadcast - " + next.getAction());
                        context.sendBroadcast(next);
                    }
                }
            }
            context.sendBroadcast(intent);
            return;
        }
        Log.e(TAG, "sendBroadcast - Context is null");
    }

    /**
     * Explicit copies are made only when the permission's base protection level is below 2, that
     * is normal or dangerous; for higher levels only the original is sent. The finally block sends
     * the original intent with the permission on every exit from the try, including the early
     * returns and a NameNotFoundException for an unknown permission. A null context sends nothing.
     */
    public static void sendBroadcast(Context context, Intent intent, String permission) {
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                if ((packageManager.getPermissionInfo(permission, 128).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) < 2) {
                    if (intent != null) {
                        if (intent.getComponent() == null && TextUtils.isEmpty(intent.getPackage())) {
                            // convertImplicitToExplicitForBroadCast never returns null, so the
                            // list is iterated directly, and each copy is sent with the same
                            // permission.
                            Iterator<Intent> it = convertImplicitToExplicitForBroadCast(context, intent).iterator();
                            while (it.hasNext()) {
                                context.sendBroadcast(it.next(), permission);
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return;
            } finally {
                context.sendBroadcast(intent, permission);
            }
        }
    }

    /**
     * Returns an empty list, never null, when no receiver matches. Each copy is built with the
     * Intent copy constructor, so the action, data and extras carry over; only the component,
     * taken from the receiver's package and class name, is added.
     */
    public static ArrayList<Intent> convertImplicitToExplicitForBroadCast(Context context, Intent implicitIntent) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(implicitIntent, 0);
        ArrayList<Intent> explicitIntents = new ArrayList<>();
        if (receivers != null) {
            for (int i = 0; i < receivers.size(); i++) {
                ActivityInfo activityInfo = receivers.get(i).activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
                Intent explicitIntent = new Intent(implicitIntent);
                explicitIntent.setComponent(componentName);
                explicitIntents.add(explicitIntent);
            }
        }
        return explicitIntents;
    }
}
