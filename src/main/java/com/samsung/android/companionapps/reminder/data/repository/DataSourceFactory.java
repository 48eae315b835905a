/*
 * Lazily creates process-wide data sources for reminders. The local, smart-switch and preset
 * sources use double-checked locking on volatile statics, so the first caller's arguments fix each
 * instance and later arguments are ignored. The remote source is only created on devices that
 * support the Samsung feature. It is rebuilt whenever the installed phone reminder package's
 * version differs from the cached one or the app is not reported enabled.
 */
package com.samsung.android.companionapps.reminder.data.repository;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.reminder.data.repository.local.ConditionPresetDataSource;
import com.samsung.android.companionapps.reminder.data.repository.local.LocalDataSource;
import com.samsung.android.companionapps.reminder.data.repository.local.SmartSwitchDataSource;
import com.samsung.android.companionapps.reminder.data.repository.local.room.ReminderDatabase;
import com.samsung.android.companionapps.reminder.data.repository.local.room.SmartSwitchDatabase;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ConditionPresetDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.IDataSource;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.RemoteDataSourceFactory;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.VersionKt;
import com.samsung.android.companionapps.reminder.utils.DeviceFeature;
import com.samsung.android.companionapps.reminder.utils.Logger;

public class DataSourceFactory {
    private static final String TAG = "DataSourceFactory";

    /**
     * volatile lets the unlocked first null check see a fully built instance published by another
     * thread.
     */
    private static volatile LocalDataSource sLocalDataSource = null;
    private static volatile IDataSource sRemoteDataSource = null;
    private static volatile SmartSwitchDataSource sSmartSwitchDataSource = null;
    private static volatile ConditionPresetDataSource sConditionPresetDataSource = null;

    /**
     * Later calls with a different dao still return the instance built from the first dao.
     */
    public static ConditionPresetDataSource createPresetDataSource(@NonNull ConditionPresetDao dao) {
        if(sConditionPresetDataSource == null){
            synchronized (ConditionPresetDataSource.class){
                if(sConditionPresetDataSource == null){
                    sConditionPresetDataSource = new ConditionPresetDataSource(dao);
                }
            }
        }
        return sConditionPresetDataSource;
    }
    public static LocalDataSource createReminderLocalDataSource(Context context, ReminderDatabase database, @NonNull ReminderDao reminderDao,
                                                                @NonNull TextDao textDao, @NonNull CardDataDao cardDataDao,
                                                                @NonNull AttachedFileDao attachedFileDao, @NonNull SpaceCategoryDao categoryDao) {
        if (sLocalDataSource == null) {
            synchronized (LocalDataSource.class) {
                if (sLocalDataSource == null)
                    sLocalDataSource = new LocalDataSource(context, database, reminderDao, textDao, cardDataDao, attachedFileDao, categoryDao);
            }
        }

        return sLocalDataSource;
    }

    /**
     * Returns null on devices without the Samsung feature, without touching the cached remote
     * source.
     */
    public static IDataSource createRemoteLocalDataSource(Context context) {
        if (!DeviceFeature.INSTANCE.isSamsungFeatureSupported()) {
            return null;
        }

        // These defaults stay when the package lookup fails, and then the check below always
        // rebuilds.
        int latestVersion = 0;
        boolean isAppEnabled = false;
        try {
            PackageManager packageManager = context.getPackageManager();

            // getLongVersionCode needs API 28, so NoSuchMethodError is caught for older platforms;
            // the int cast keeps only the low 32 bits of the long code.
            latestVersion = (int) packageManager.getPackageInfo("com.samsung.android.app.reminder", 0).getLongVersionCode();
            isAppEnabled = VersionKt.isPhoneReminderAppEnabled(packageManager);
            Logger.i(TAG, "Reminder version: " + latestVersion + ", isAppEnabled: " + isAppEnabled);
        } catch (PackageManager.NameNotFoundException | NoSuchMethodError e) {
            Logger.w(TAG, "[createRemoteLocalDataSource] " + Build.VERSION.SDK_INT + " e:" + e);
        }

        // For example, cached version 100 with 101 installed triggers a rebuild, and a disabled or
        // missing app rebuilds on every call; otherwise the cached source is returned.
        if (sRemoteDataSource == null || sRemoteDataSource.getCurrentVersion() != latestVersion || !isAppEnabled) {
            synchronized (IDataSource.class) {
                sRemoteDataSource = RemoteDataSourceFactory.getDataSource(context);
            }
        }
        return sRemoteDataSource;
    }

    /**
     * Same first-caller-wins pattern as the local source, keyed on its own class lock.
     */
    public static SmartSwitchDataSource createSmartSwitchDataSource(Context context, SmartSwitchDatabase database, @NonNull ReminderDao reminderDao,
                                                                    @NonNull TextDao textDao, @NonNull CardDataDao cardDataDao,
                                                                    @NonNull AttachedFileDao attachedFileDao, @NonNull SpaceCategoryDao categoryDao) {
        if (sSmartSwitchDataSource == null) {
            synchronized (SmartSwitchDataSource.class) {
                if (sSmartSwitchDataSource == null) {
                    sSmartSwitchDataSource = new SmartSwitchDataSource(context, database, reminderDao, textDao, cardDataDao, attachedFileDao, categoryDao);
                }
            }
        }

        return sSmartSwitchDataSource;
    }
}
