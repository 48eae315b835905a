package com.sec.android.app.samsungapps.updateCheck.aidl;

/** The store's update check service (AIDL IUpdateCheck): its interface descriptor. */
public final class b {
    public static final String a = "com.sec.android.app.samsungapps.updateCheck.aidl.IUpdateCheck";

    private b() {
    }
}
