/*
 * Chooses the data source for the phone reminder app. It reads the installed package's version
 * code and its declared spec-version meta-data, and stores both in VersionKt for later readers. It
 * returns a LegacyV116DataSource only when the app is new enough and enabled. Every other outcome,
 * including a package that is not installed, yields null, so callers must handle the absent case.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.LegacyV116DataSource;
import com.samsung.android.companionapps.reminder.utils.Logger;

/**
 * This class provides the remote data source, based
 * on the version of the phone reminder app
 * <p>
 *     Note* currently only v116 is supported
 * </p>
 */
public class RemoteDataSourceFactory {

    private static final String TAG = "RemoteDataSourceFactory";

    /**
     * The version code must be strictly greater than this to qualify on version alone; an equal
     * value does not pass.
     */
    private static final int SUPPORT_VERSION = 116_0000_000;

    public static IDataSource getDataSource(Context context) {

        try {
            String packageName = "com.samsung.android.app.reminder";
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // Stored as an int. Everything later, including the check below, reads it back from
            // VersionKt rather than from packageInfo.
            VersionKt.setPhoneAppVersion((int) packageInfo.getLongVersionCode());

            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // metaData is null when the app declares no meta-data at all
            int spec_version = applicationInfo.metaData != null ? applicationInfo.metaData.getInt(
                    "com.samsung.android.app.reminder.wearSpecVersion", -1) : -1;

            VersionKt.setSpecVersion(spec_version);
            boolean isAppEnabled = VersionKt.isPhoneReminderAppEnabled(packageManager);
            Logger.i(TAG, "P_Reminder: " + VersionKt.getPhoneAppVersion()
                    + ", specVersion: " + VersionKt.getSpecVersion() + ", isAppEnabled: " +
                    isAppEnabled);
            // Either version test is enough, but the app must also be enabled. For example, an app
            // with no meta-data gets spec -1, so a version code equal to SUPPORT_VERSION returns
            // null while any code above it returns a source.
            if ((VersionKt.getPhoneAppVersion() > SUPPORT_VERSION
                    || VersionKt.getSpecVersion() > 0 ) && isAppEnabled) {
                return new LegacyV116DataSource(context.getContentResolver());
            }

        } catch (PackageManager.NameNotFoundException | NoSuchMethodError e) {
            // NameNotFoundException means the package is not installed. NoSuchMethodError covers
            // getLongVersionCode being absent on an older platform, which is why SDK_INT is
            // logged. Both fall through to null.
            Logger.w(TAG, "[getDataSource] " + Build.VERSION.SDK_INT + " e:" + e);
        }
        return null;
    }
}
