/*
 * Gathers small static lookups. Version lookups read an installed package's version code or name
 * through PackageManager. Wearable lookups read the shared CompanionServiceClient instance, for
 * the power saving status and for a device's feature map. Each lookup returns a fallback instead
 * of throwing: an empty string for versions, and false or null when the client instance, the
 * device info or the feature is absent. Several of the queries return constant values and read no
 * state.
 */
package com.samsung.android.waterplugin.activity.wearablesettings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.companionapps.message.common.MessageLog;
import com.samsung.android.companionservice.aidl.common.DeviceInfo;
import com.samsung.android.waterplugin.CompanionServiceClient;

import java.util.HashMap;

public final class Utilities {
    public static String TAG = "Utilities";

    /**
     * Returns the version code as a decimal string, so 1234 becomes "1234". It returns an empty
     * string when the package is not installed or when the lookup throws anything else.
     */
    public static String getpackageVersionCode(Context context, String packagename) {
        String version = "";

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pif = pm.getPackageInfo(packagename, 0);
            int versionCode = pif.versionCode;
            version = "" + versionCode;
            Log.i(TAG, "getpackageVersionCode versionCode : " + versionCode + " packageName : " + packagename);
        } catch (PackageManager.NameNotFoundException e) {
            MessageLog.logErrorPlain(packagename, " is not found", TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns the package's version name, or an empty string when the package is not found. Only
     * these two exception types are caught here.
     */
    public static String getpackageVersionName(Context context, String packagename) {
        String version = "";

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pif = pm.getPackageInfo(packagename, 0);
            version = pif.versionName;
            Log.i(TAG, "getpackageVersionCode versionname : " + version + " packageName : " + packagename);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns false whenever no client instance exists. Otherwise it returns true only for the
     * status value 1.
     */
    public static boolean isPowerSavingMode(String deviceId) {
        boolean isPSMMode = false;
        CompanionServiceClient serviceClient = CompanionServiceClient.sInstance;

        if (serviceClient != null) {
            int psmStatus = serviceClient.getPsmStatus(deviceId);
            androidx.constraintlayout.widget.a_2.v(psmStatus, "getPSMStatus : ", TAG);
            // 1 means power saving mode is on
            if (psmStatus == 1) {
                isPSMMode = true;
            }
        }
        return isPSMMode;
    }

    public static boolean isSKTModel() {
        return false;
    }

    /**
     * Returns the feature's value from the device's feature map. It returns null when the device
     * info, its map or the key is missing, and only a null device info is logged.
     */
    public static String getSupportFeatureByDeviceInfo(DeviceInfo deviceInfo, String feature) {
        String supportFeature = null;
        if (deviceInfo != null) {
            HashMap<String, String> deviceFeature = deviceInfo.getDeviceFeature();
            if (deviceFeature != null) {
                supportFeature = deviceFeature.get(feature);
            }
        } else {
            Log.e(TAG, "ST::getSupportFeatureByDeviceInfo deviceInfo is null");
        }
        return supportFeature;
    }

    public static String getSupportFeatureWearable(String deviceID, String feature) {
        return "";
    }

    /**
     * A null deviceID returns false after the opening log line. Otherwise the feature value must
     * equal "true" ignoring case, so "TRUE" passes, while "1", "yes", or a null value from a
     * missing client or key all give false.
     */
    public static boolean isSupportFeatureWearable(String deviceID, String feature) {
        androidx.media3.session.legacy.a_2.z("SmartThingsFind::isSupportFeatureWearable deviceID : ", deviceID, ", feature : ", feature, TAG);

        boolean support = false;
        if (deviceID == null) {
            return false;
        }
        String supportFeature = null;

        CompanionServiceClient compClient = CompanionServiceClient.sInstance;
        if (compClient != null) {
            supportFeature = getSupportFeatureByDeviceInfo(compClient.getWearableStatus2(deviceID), feature);
        }

        Log.d(TAG, "SmartThingsFind::isSupportFeatureWearable : " + supportFeature);
        if ("true".equalsIgnoreCase(supportFeature)) {
            support = true;
        }

        return support;
    }

    public static boolean isSupportFeatureHost(String feature) {
        return false;
    }
}
