/*
 * Adapts a package name and enabled-flag pair to one of two package managers: type 0 forwards to
 * CalendarPackageManager.onPackageInfo and any other type to WearablePackageManager.onPackageInfo,
 * returning that method's result.
 */
package com.samsung.android.companionapps.calendar.common;

import kotlin.jvm.functions.Function2;

public final class PackageInfoFunction implements Function2 {
    public final int type;

    public PackageInfoFunction(int type) {
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int type = this.type;
        String packageName = (String) obj;
        // Both casts run before the switch, so whatever the type, a non-String name throws
        // ClassCastException and a null flag throws NullPointerException on unboxing.
        boolean enabled = (Boolean) obj2;
        switch (type) {
            case 0:
                return CalendarPackageManager.onPackageInfo(packageName, enabled);
            default:
                return WearablePackageManager.onPackageInfo(packageName, enabled);
        }
    }
}
