/*
 * Picks the storage or media permissions the running Android release needs and checks them with
 * checkSelfPermission. getPermissionGroup maps the SDK level to one of four launch groups, and
 * both hasLaunchPermission and missingPermissionsToLaunch build on it. The transfer check uses its
 * own two groups, split at SDK 33. On SDK 34 and later, missingPermissionsToLaunch also lets
 * either of the two image-read permissions stand in for the other.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public class RuntimePermissionUtil {
    public static final String LAUNCH_PERMISSION_GROUP[] = {
        "android.permission.READ_EXTERNAL_STORAGE", 
        "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    public static final String LAUNCH_PERMISSION_GROUP_30[] = {
        "android.permission.READ_EXTERNAL_STORAGE", 
        "android.permission.WRITE_EXTERNAL_STORAGE", 
        "android.permission.ACCESS_MEDIA_LOCATION"
    };
    public static final String LAUNCH_PERMISSION_GROUP_33[] = {
        "android.permission.READ_MEDIA_IMAGES", 
        "android.permission.ACCESS_MEDIA_LOCATION"
    };
    public static final String LAUNCH_PERMISSION_GROUP_34[] = {
        "android.permission.READ_MEDIA_IMAGES", 
        "android.permission.ACCESS_MEDIA_LOCATION", 
        "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
    };
    public static final int REQUEST_PERMISSION_CODE_ON_LAUNCH = 106;
    public static final String TRANSFER_IMAGE_PERMISSION_GROUP[] = {
        "android.permission.READ_EXTERNAL_STORAGE", 
        "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    public static final String TRANSFER_IMAGE_PERMISSION_GROUP_33[] = {
        "android.permission.READ_MEDIA_IMAGES"
    };

    /**
     * Checked from newest down: 34 and above get the 34 group, exactly 33 gets the 33 group, 30
     * through 32 get the 30 group, and anything older gets the base group. Because 34 and above
     * returns first, the equality test at 33 covers every remaining level from 33 up.
     */
    public static String[] getPermissionGroup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return LAUNCH_PERMISSION_GROUP_34;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            return LAUNCH_PERMISSION_GROUP_33;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return LAUNCH_PERMISSION_GROUP_30;
        }
        return LAUNCH_PERMISSION_GROUP;
    }

    public static boolean hasLaunchPermission(Context context) {
        return hasPermission(context, getPermissionGroup());
    }

    /**
     * An empty array returns true.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String str : permissions) {
            // Null entries are skipped and the first missing permission ends the check.
            if (str != null && context.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                Log.d("RuntimePermission", "hasPermission false with " + str);
                return false;
            }
        }
        return true;
    }

    public static boolean hasTransferImagePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return hasPermission(context, TRANSFER_IMAGE_PERMISSION_GROUP_33);
        }
        return hasPermission(context, TRANSFER_IMAGE_PERMISSION_GROUP);
    }

    /**
     * Unlike hasPermission, this collects every missing entry, in group order, instead of stopping
     * at the first one.
     */
    public static String[] missingPermissionsToLaunch(Context context) {
        String[] permissionGroup = getPermissionGroup();
        ArrayList<String> missingList = new ArrayList<>();
        for (String str : permissionGroup) {
            if (str != null && context.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                missingList.add(str);
            }
        }
        // Partial photo access grants READ_MEDIA_VISUAL_USER_SELECTED only, which is enough to launch
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !missingList.contains("android.permission.READ_MEDIA_IMAGES") && missingList.contains("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            missingList.remove("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        // Example on SDK 34 with READ_MEDIA_VISUAL_USER_SELECTED granted: the missing list starts
        // as READ_MEDIA_IMAGES and ACCESS_MEDIA_LOCATION. The check above does not apply, and this
        // one drops READ_MEDIA_IMAGES, leaving only ACCESS_MEDIA_LOCATION. Both image permissions
        // stay in the list only when both are missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && missingList.contains("android.permission.READ_MEDIA_IMAGES") && !missingList.contains("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
            missingList.remove("android.permission.READ_MEDIA_IMAGES");
        }
        // Callers get null, not an empty array, when nothing is missing.
        if (missingList.isEmpty()) {
            return null;
        }
        String[] missingPermissions = new String[missingList.size()];
        Iterator<String> it = missingList.iterator();
        int index = 0;
        while (it.hasNext()) {
            missingPermissions[index] = it.next();
            index++;
        }
        return missingPermissions;
    }
}
