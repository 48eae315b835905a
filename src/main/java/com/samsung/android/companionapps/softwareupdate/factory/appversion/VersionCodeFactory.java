/*
 * Holds a process-wide version code, starting at 1000, and resolves it through VersionCode on
 * every get call, so a later setVersionCode changes what following get calls return.
 */
package com.samsung.android.companionapps.softwareupdate.factory.appversion;

import com.samsung.android.companionapps.softwareupdate.factory.appversion.version.Initial;
import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class VersionCodeFactory {
    private static long versionCode = 1000;

    public static Initial get() {
        return VersionCode.getInstance(versionCode);
    }

    public static void setVersionCode(long versionCode) {
        VersionCodeFactory.versionCode = versionCode;
        Log.I("set WFotaAgent version - " + VersionCodeFactory.versionCode);
    }
}
