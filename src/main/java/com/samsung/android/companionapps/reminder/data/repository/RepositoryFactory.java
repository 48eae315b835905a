/*
 * Hands out reminder repositories: a new empty remote repository, a companion repository cached
 * from the first call, and a remote ReminderRepository that is reused only while the installed
 * phone reminder version matches and the app is enabled. A new smart-switch repository is built on
 * every call.
 */
package com.samsung.android.companionapps.reminder.data.repository;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.android.companionapps.reminder.data.repository.local.ConditionPresetDataSource;
import com.samsung.android.companionapps.reminder.data.repository.local.LocalDataSource;
import com.samsung.android.companionapps.reminder.data.repository.local.SmartSwitchDataSource;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.IDataSource;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.VersionKt;
import com.samsung.android.companionapps.reminder.utils.DeviceFeature;
import com.samsung.android.companionapps.reminder.utils.Logger;

public class RepositoryFactory {

    private static final String TAG = "RepositoryFactory";
    /**
     * Singleton
     */
    private static volatile ReminderRepository sReminderRepository;
    private static volatile CompanionRepository sCompanionRepository;

    public static ReminderRepository getEmptyRemoteRepository() {
        return new EmptyReminderRepository(null, null);
    }

    /**
     * There is no lock or volatile recheck here, and the first call's data sources fix the cached
     * repository; later arguments are ignored.
     */
    public static CompanionRepository getLocalRepository(LocalDataSource dataSource, ConditionPresetDataSource presetDataSource) {
        if (sCompanionRepository == null) {
            sCompanionRepository = new CompanionRepository(dataSource, presetDataSource);
        }
        return sCompanionRepository;
    }

    /**
     * Returns null on devices without the Samsung feature or when no data source is given; the
     * cached repository is left as it is.
     */
    public static ReminderRepository getRemoteRepository(Context context, IDataSource dataSource) {
        if (!DeviceFeature.INSTANCE.isSamsungFeatureSupported())
            return null;

        if (dataSource == null)
            return null;

        int latestVersion = 0;
        boolean isAppEnabled = false;
        try {
            PackageManager packageManager = context.getPackageManager();

            latestVersion = (int) packageManager.getPackageInfo("com.samsung.android.app.reminder", 0).getLongVersionCode();
            isAppEnabled = VersionKt.isPhoneReminderAppEnabled(packageManager);
            Logger.i(TAG, "Reminder version: " + latestVersion + ", isAppEnabled: " + isAppEnabled);
        } catch (PackageManager.NameNotFoundException | NoSuchMethodError e) {
            Logger.e(TAG, "[getRemoteRepository] " + Build.VERSION.SDK_INT + " e:" + e);
        }

        // Reuse compares the cached repository's data-source version with the installed package
        // version. Any mismatch, a disabled app or a failed lookup, which leaves version 0 and
        // disabled, replaces the cache with a repository over the given data source.
        if (sReminderRepository != null && sReminderRepository.getDataSourceVersion() == latestVersion && isAppEnabled) {
            return sReminderRepository;
        }

        sReminderRepository = new ReminderRepository(context, dataSource);
        return sReminderRepository;
    }

    /**
     * Builds a new repository on each call; nothing is cached.
     */
    public static SmartSwitchRepository getSmartSwitchRepository(SmartSwitchDataSource localDataSource) {
        return new SmartSwitchRepository(localDataSource);
    }
}
