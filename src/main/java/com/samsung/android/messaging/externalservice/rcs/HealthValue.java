package com.samsung.android.messaging.externalservice.rcs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The version of the messaging app's external service, which decides what the message companion
 * may ask of it (one-to-one RCS send from 10001, reference data from 10002, audio messages from
 * 10003, extended reference data from 10004). The messaging app states it in its application
 * meta-data; 0 when the app or the value is not there.
 */
public final class HealthValue {
    public static final String MESSAGING_PACKAGE = "com.samsung.android.messaging";
    public static final String META_DATA_VERSION = "com.samsung.android.messaging.externalservice.rcs.version";

    private HealthValue() {
    }

    public static int getVersion(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(MESSAGING_PACKAGE, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? 0 : metaData.getInt(META_DATA_VERSION, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
