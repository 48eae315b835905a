/*
 * Decides whether a gallery screen should ask the system for runtime permissions or send the user
 * to the app's settings page. acquirePermissions checks each permission against a
 * shared-preferences record of earlier requests and against the system's rationale flag. Depending
 * on the result, it either records the permissions and opens the system dialog, or posts a delayed
 * snackbar whose action opens settings and whose dismissal finishes the activity. Static fields
 * hold the pending runnable and the last snackbar, so every helper instance shares them and a
 * newer request replaces an older one.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.o_2;
import com.google.android.material.snackbar.p;
import com.samsung.android.companionapps.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class SAGalleryPermissionHelper {

    public static final String TAG = "SAGalleryPermissionHelper";
    private static final String PREF_NAME_REQUESTED_PERMISSIONS = "gallery_requested_permissions";
    /**
     * Held weakly and statically, so a later call can reach the previous bar without keeping it or
     * its activity alive.
     */
    private static WeakReference<p> sSnackBarReference = new WeakReference<>(null);
    /**
     * Shared by all instances; non-null only while a post is waiting to run.
     */
    private static Runnable sSnackBarRunnable;

    public void acquireLaunchPermissions(Activity activity) {
        // Asks for the whole permission group, not just the missing ones.
        acquirePermissions(activity, RuntimePermissionUtil.getPermissionGroup());
    }

    public void acquirePermissions(Activity activity, String[] permissions) {
        Log.i(TAG, "acquirePermissions permissions = " + Arrays.toString(permissions));
        // When every permission in the list was requested before and none calls for a rationale
        // (the user chose not to be asked again), the system dialog is skipped and a snackbar
        // pointing to the app's settings is shown instead.
        if (!shouldShowRequestPermission(activity, permissions)) {
            showSnackBar(activity);
        } else {
            showPermissionRequestDialog(activity, permissions);
        }
    }

    private boolean shouldShowRequestPermission(Activity activity, String[] reqPermissions) {
        // A lone ACCESS_MEDIA_LOCATION request skips both the record and the rationale check and
        // always goes to the system dialog.
        if (reqPermissions.length == 1 && reqPermissions[0] == Manifest.permission.ACCESS_MEDIA_LOCATION) {
            Log.d(TAG, "shouldShowRequestPermission, just request permission");
            return true;
        }
        SharedPreferences requested = activity.getSharedPreferences(PREF_NAME_REQUESTED_PERMISSIONS, Context.MODE_PRIVATE);
        // Returns true at the first permission that shows a rationale or was never recorded. For
        // example, with [A, B], where A was recorded without a rationale and B was never recorded,
        // it returns true at B. An empty array returns false.
        for (String permission : reqPermissions) {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            Log.d(TAG, "shouldShowRequestPermission " + permission + " showRationale = " + showRationale);
            // No rationale is offered before the first request either, so a permission never
            // requested goes to the system dialog.
            if (showRationale || !requested.getBoolean(permission, false)) {
                return true;
            }
        }
        return false;
    }

    private void showPermissionRequestDialog(Activity activity, String[] reqPermissionList) {
        Log.i(TAG, "showPermissionRequestDialog reqPermissionList = " + Arrays.toString(reqPermissionList));
        // Each permission is recorded before the request is made, so a dialog the user dismisses
        // still counts as asked the next time.
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREF_NAME_REQUESTED_PERMISSIONS, Context.MODE_PRIVATE).edit();
        for (String permission : reqPermissionList) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
        // The outcome reaches the activity's permission-result callback with request code 106.
        ActivityCompat.requestPermissions(activity, reqPermissionList, 106);
    }

    /**
     * Posts a SnackBar request on the main thread, replacing any pending one.
     *
     * @param context source activity
     */
    private void showSnackBar(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (sSnackBarRunnable != null) {
            // Removing the waiting runnable collapses bursts: two calls 50 ms apart show one bar,
            // about 100 ms after the second call.
            handler.removeCallbacks(sSnackBarRunnable);
        }
        // The lambda captures the context, which stays referenced until the runnable runs or is
        // removed.
        sSnackBarRunnable = () -> showSnackBarDeferred(context);
        handler.postDelayed(sSnackBarRunnable, 100L);
    }

    /**
     * Shows the SnackBar and clears the pending request.
     *
     * @param context source activity
     */
    public void showSnackBarDeferred(Context context) {
        showSnackBarInternal(context);
        sSnackBarRunnable = null;
    }

    private void showSnackBarInternal(Context context) {
        p snackBar = sSnackBarReference.get();
        if (snackBar != null) {
            snackBar.b(3);
        }
        // The context must be an Activity, or this cast throws.
        final Activity activity = (Activity) context;
        if (activity != null) {
            p bar = p.j(null, activity.findViewById(android.R.id.content),
                    activity.getString(R.string.permission_rationale_toast_description), 0);
            bar.k(activity.getString(R.string.gallery_permission_settings),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launchApplicationDetailSettings(v);
                        }
                    });
            bar.a(new o_2() {
                @Override
                public void onDismissed(Object transientBottomBar, int event) {
                    // Casts the untyped argument and forwards it to the typed overload below.
                    onDismissed((p) transientBottomBar, event);
                }

                public void onDismissed(p snackBar, int event) {
                    // Every dismissal finishes the activity, including after the settings action
                    // is tapped, except when a newer snackbar replaces this one: that dismisses
                    // this one (manual, 3) and shows itself after it (consecutive, 4).
                    if (event != 3 && event != 4) {
                        activity.finish();
                    }
                }
            });
            // Stored before being shown so that the next call can reach this bar.
            sSnackBarReference = new WeakReference<>(bar);
            bar.l();
        }
    }

    private void launchApplicationDetailSettings(View view) {
        // The view's context may not be an Activity, which is why the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        launchApplicationDetailSettings(view.getContext());
    }

    public void launchApplicationDetailSettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));

            Bundle args = new Bundle();
            args.putString(":settings:fragment_args_key", "permission_settings");

            // Passes the extras to the settings page as a nested bundle.
            intent.putExtra(":settings:show_fragment_args", args);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no settings activity exists, the failure is only logged and nothing opens.
            Log.e(TAG, "error=" + e.getMessage());
        }
    }

    public boolean inspectMandatoryPermission(Activity activity) {
        String[] missingPermissions = RuntimePermissionUtil.missingPermissionsToLaunch(activity);
        // Only a null result counts as fully granted. A non-null empty array reaches
        // acquirePermissions, where the empty check returns false and the snackbar path runs.
        if (missingPermissions == null) {
            Log.i(TAG, "inspectMandatoryPermission all permission already granted");
            return true;
        }
        // Returns false right away; the request or snackbar completes asynchronously.
        acquirePermissions(activity, missingPermissions);
        return false;
    }
}
