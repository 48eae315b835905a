/*
 * Maps accessory manager package names to display model names through a singleton built on first
 * use; an unknown or null package name gives null.
 */
package com.samsung.android.companionservice.budscontroller.util;

import java.util.HashMap;
import java.util.Map;

public class PackageNameToModelName {
    private static PackageNameToModelName sInstance = null;
    private final Map<String, String> mModelNameMap = new HashMap<>();

    private PackageNameToModelName() {
        mModelNameMap.put("com.samsung.accessory.fridaymgr", "Galaxy Buds");
        mModelNameMap.put("com.samsung.accessory.popcornmgr", "Galaxy Buds+");
        mModelNameMap.put("com.samsung.accessory.neobeanmgr", "Galaxy Buds Live");
        mModelNameMap.put("com.samsung.accessory.atticmgr", "Galaxy Buds Pro");
        mModelNameMap.put("com.samsung.accessory.berrymgr", "Galaxy Buds2");
    }

    public static String get(String packageName) {
        return getInstance().mModelNameMap.get(packageName);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; the map is not changed
     * after construction.
     */
    private static synchronized PackageNameToModelName getInstance() {
        if (sInstance == null) {
            sInstance = new PackageNameToModelName();
        }
        return sInstance;
    }

}
