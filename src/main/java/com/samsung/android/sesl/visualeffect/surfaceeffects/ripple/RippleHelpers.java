/*
 * Collects stateless static one-line wrappers with three kinds of use. Some look up a package's
 * ApplicationInfo. Some read typed Parcelable extras from Intents and Bundles. Some
 * reverse-geocode a location. The rest set named float uniforms on a RippleShader. The typed
 * getParcelableExtra, getParcelableArrayListExtra and getParcelableArrayList overloads,
 * ApplicationInfoFlags, and the listener form of getFromLocation all need Android API level 33 or
 * later.
 */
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

public abstract class RippleHelpers {
    /**
     * Throws PackageManager.NameNotFoundException when that package is not installed or not
     * visible to the caller.
     */
    public static ApplicationInfo getShealthApplicationInfo(PackageManager packageManager, PackageManager.ApplicationInfoFlags applicationInfoFlags) throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo("com.sec.android.app.shealth", applicationInfoFlags);
    }

    public static Object getAppDetailExtra(Intent intent) {
        // Returns null when the intent has no extra under this key. Callers must cast the Object
        // result to AppDetail.
        return intent.getParcelableExtra("appDetail", AppDetail.class);
    }

    /**
     * Returns null when the key is absent. The raw ArrayList holds WatchAppFolderUIModel items.
     */
    public static ArrayList getUpdatedAppsFolderInfo(Intent intent) {
        return intent.getParcelableArrayListExtra("UPDATED_APPS_FOLDER_INFO", WatchAppFolderUIModel.class);
    }

    public static ArrayList getCheckedAppsList(Bundle bundle) {
        // Returns null when the key is absent.
        return bundle.getParcelableArrayList("CHECKED_APPS_LIST", BatteryUsageLimitApp.class);
    }

    public static void reverseGeocode(Geocoder geocoder, double latitude, double longitude, DisconnectionGeocodeListener disconnectionGeocodeListener) {
        // Asks for at most one address. The result goes to the listener asynchronously instead of
        // being returned.
        geocoder.getFromLocation(latitude, longitude, 1, disconnectionGeocodeListener);
    }

    public static void setFadeSparkle(RippleShader shader, float fadeSparkle) {
        // The uniform name must match the one declared in the shader source exactly.
        shader.setFloatUniform("in_fadeSparkle", fadeSparkle);
    }

    public static void setCenter(RippleShader shader, float x, float y) {
        // Sends x and y together as one two-component uniform.
        shader.setFloatUniform("in_center", x, y);
    }

    public static void setSparkleColor(RippleShader shader, float red, float green, float blue) {
        // Alpha is fixed at 1.0, so the sparkle color is always opaque. For example, (1, 0.5, 0)
        // is sent as (1, 0.5, 0, 1).
        shader.setFloatUniform("in_sparkleColor", red, green, blue, 1.0f);
    }

    public static Object getToDetailPageAppDetail(Intent intent) {
        return intent.getParcelableExtra("toDetailPageAppDetail", NotiApp.class);
    }

    public static ArrayList getCurrentAppsList(Intent intent) {
        return intent.getParcelableArrayListExtra("CURRENT_APPS_LIST", WatchAppFolderUIModel.class);
    }

    public static ArrayList getCleanData(Bundle bundle) {
        // Reads the same item type as getPackageCleanList, but under a different key.
        return bundle.getParcelableArrayList("key_clean_data", MemoryWatchApp.class);
    }

    public static void setFadeRing(RippleShader shader, float fadeRing) {
        shader.setFloatUniform("in_fadeRing", fadeRing);
    }

    public static void setSize(RippleShader shader, float width, float height) {
        // Width and height go into one two-component uniform, in that order.
        shader.setFloatUniform("in_size", width, height);
    }

    public static ArrayList getIssueApps(Intent intent) {
        return intent.getParcelableArrayListExtra("list_issue_app", BatteryIssueApp.class);
    }

    public static ArrayList getPackageCleanList(Bundle bundle) {
        return bundle.getParcelableArrayList("key_package_clean", MemoryWatchApp.class);
    }

    public static void setFadeFill(RippleShader shader, float fadeFill) {
        shader.setFloatUniform("in_fadeFill", fadeFill);
    }

    public static void setPixelDensity(RippleShader shader, float pixelDensity) {
        shader.setFloatUniform("in_pixelDensity", pixelDensity);
    }

    public static void setSparkleStrength(RippleShader shader, float sparkleStrength) {
        // This uniform name uses an underscore before strength, unlike the other names. Any rename
        // has to match the shader text exactly.
        shader.setFloatUniform("in_sparkle_strength", sparkleStrength);
    }

    public static void setThickness(RippleShader shader, float thickness) {
        shader.setFloatUniform("in_thickness", thickness);
    }
}
