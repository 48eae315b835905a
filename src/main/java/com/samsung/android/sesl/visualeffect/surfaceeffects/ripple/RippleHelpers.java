package com.samsung.android.sesl.visualeffect.surfaceeffects.ripple;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.os.Bundle;

import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail;
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp;
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsageLimitApp;
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp;
import com.samsung.android.waterplugin.notifications.data.NotiApp;
import com.samsung.android.waterplugin.settings.module.advanced.DisconnectionGeocodeListener;

import java.util.ArrayList;

/**
 * Static helpers for typed Parcelable lookups and RippleShader uniform setters.
 */
public abstract class RippleHelpers {
    public static ApplicationInfo getShealthApplicationInfo(PackageManager packageManager, PackageManager.ApplicationInfoFlags applicationInfoFlags) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when this package is not installed.
        return packageManager.getApplicationInfo("com.sec.android.app.shealth", applicationInfoFlags);
    }

    public static Object getAppDetailExtra(Intent intent) {
        // The typed lookup returns null when the key is absent or holds another class.
        return intent.getParcelableExtra("appDetail", AppDetail.class);
    }

    public static ArrayList getUpdatedAppsFolderInfo(Intent intent) {
        // Same element type as CURRENT_APPS_LIST, but read under a different key.
        return intent.getParcelableArrayListExtra("UPDATED_APPS_FOLDER_INFO", WatchAppFolderUIModel.class);
    }

    public static ArrayList getCheckedAppsList(Bundle bundle) {
        // Returns null when the bundle has no list under this key.
        return bundle.getParcelableArrayList("CHECKED_APPS_LIST", BatteryUsageLimitApp.class);
    }

    public static void reverseGeocode(Geocoder geocoder, double d, double d2, DisconnectionGeocodeListener disconnectionGeocodeListener) {
        // Asks for at most one address; the result arrives through the listener, not as a return
        // value.
        geocoder.getFromLocation(d, d2, 1, disconnectionGeocodeListener);
    }

    public static void setFadeSparkle(RippleShader shader, float f) {
        shader.setFloatUniform("in_fadeSparkle", f);
    }

    public static void setCenter(RippleShader shader, float f, float f2) {
        // Uniform names must match the shader source exactly; in_center takes two floats.
        shader.setFloatUniform("in_center", f, f2);
    }

    public static void setSparkleColor(RippleShader shader, float f, float f2, float f3) {
        // Alpha is always 1.0; callers control only RGB.
        shader.setFloatUniform("in_sparkleColor", f, f2, f3, 1.0f);
    }

    public static Object getToDetailPageAppDetail(Intent intent) {
        return intent.getParcelableExtra("toDetailPageAppDetail", NotiApp.class);
    }

    public static ArrayList getCurrentAppsList(Intent intent) {
        return intent.getParcelableArrayListExtra("CURRENT_APPS_LIST", WatchAppFolderUIModel.class);
    }

    public static ArrayList getCleanData(Bundle bundle) {
        // key_clean_data and key_package_clean hold the same type but separate lists.
        return bundle.getParcelableArrayList("key_clean_data", MemoryWatchApp.class);
    }

    public static void setFadeRing(RippleShader shader, float f) {
        shader.setFloatUniform("in_fadeRing", f);
    }

    public static void setSize(RippleShader shader, float f, float f2) {
        shader.setFloatUniform("in_size", f, f2);
    }

    public static ArrayList getIssueApps(Intent intent) {
        return intent.getParcelableArrayListExtra("list_issue_app", BatteryIssueApp.class);
    }

    public static ArrayList getPackageCleanList(Bundle bundle) {
        return bundle.getParcelableArrayList("key_package_clean", MemoryWatchApp.class);
    }

    public static void setFadeFill(RippleShader shader, float f) {
        shader.setFloatUniform("in_fadeFill", f);
    }

    public static void setPixelDensity(RippleShader shader, float f) {
        shader.setFloatUniform("in_pixelDensity", f);
    }

    public static void setSparkleStrength(RippleShader shader, float f) {
        shader.setFloatUniform("in_sparkle_strength", f);
    }

    public static void setThickness(RippleShader shader, float f) {
        shader.setFloatUniform("in_thickness", f);
    }
}
