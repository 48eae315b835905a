/*
 * Implements the storage contract against the phone reminder app's content provider. It holds only
 * a ContentResolver and hands it to static DAO helpers for reminders, presets, spaces, settings,
 * images and sync requests. Version values are not queried here. They are read back from
 * VersionKt, so they reflect what RemoteDataSourceFactory stored when it created this instance.
 * Observer registration goes through the ReminderObserver singleton, and notifyChanged pushes a
 * change notification on the reminder URI to whatever observers are registered there.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.samsung.android.companionapps.reminder.data.model.ConditionPreset;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.SettingInfo;
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory;
import com.samsung.android.companionapps.reminder.data.model.SyncItem;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.IDataSource;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.VersionKt;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.ConditionPresetDao;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.ReminderDao;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.RemoteReminderDao;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.SettingDao;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao.SpaceCategoryDao;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.observer.ReminderObserver;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.utils.ImageUtils;

import java.util.List;
import java.util.Set;

public class LegacyV116DataSource implements IDataSource {

    /**
     * A single resolver, obtained from the caller's Context in the factory, is shared by every DAO
     * call below.
     */
    private final ContentResolver mContentResolver;

    public LegacyV116DataSource(ContentResolver contentResolver) {
        this.mContentResolver = contentResolver;
    }

    @Override
    public boolean update(List<Reminder> reminderList) {
        // A null list is skipped. True is returned whether or not the DAO wrote anything, so the
        // result does not report write success.
        if (reminderList != null) {
            ReminderDao.updateReminder(mContentResolver, reminderList);
        }
        return true;
    }

    @Override
    public boolean insert(List<Reminder> reminderList) {
        // Uses the same null guard and the same unconditional true as update.
        if (reminderList != null) {
            ReminderDao.insertReminder(mContentResolver, reminderList);
        }
        return true;
    }

    @Override
    public boolean delete(List<String> uuid) {
        // Unlike insert and update, this returns the DAO's own result, and the list goes to the
        // DAO without a null check here.
        return ReminderDao.deleteReminder(mContentResolver, uuid);
    }

    @Override
    public Reminder get(String uuid) {
        return null;
    }

    @Override
    public List<Reminder> get(List<String> uuids) {
        return ReminderDao.getReminders(mContentResolver, uuids);
    }

    @Override
    public List<ConditionPreset> getAllConditionPreset() {
        return ConditionPresetDao.getAllPreset(mContentResolver);
    }

    @Override
    public List<SpaceCategory> getAllSpace() {
        return SpaceCategoryDao.getAllSpace(mContentResolver);
    }

    @Override
    public int getCompleteItemCount() {
        return ReminderDao.getCompletedItemCount(mContentResolver);
    }

    @Override
    public int getCurrentVersion() {
        // This is the value set by RemoteDataSourceFactory.getDataSource; it is not re-read from
        // the package manager on each call.
        return VersionKt.getPhoneAppVersion();
    }

    @Override
    public String getImageBase64(String fileName) {
        return ImageUtils.getImageBase64(mContentResolver, fileName);
    }

    @Override
    public SettingInfo getSettingInfo() {
        return SettingDao.getSettingInfo(mContentResolver);
    }

    @Override
    public int getSpecVersion() {
        // This is the spec version stored by the factory, which is -1 when the app declares no
        // meta-data.
        return VersionKt.getSpecVersion();
    }

    @Override
    public List<SyncItem> getSyncItem() {
        return ReminderDao.getRemindersToSync(mContentResolver);
    }

    @Override
    public void requestSync(Set<String> samsungCloudSpace, Set<String> graphSpace, Set<String> socialSpace) {
        // The three sets are forwarded by position, so the interface's second and third sets
        // arrive here as graphSpace and socialSpace.
        RemoteReminderDao.requestSync(mContentResolver, samsungCloudSpace, graphSpace, socialSpace);
    }

    @Override
    public void checkAndSetProviderObserver(Context context) {
        // Registering here and unregistering in stopProviderObserver both act on one shared
        // ReminderObserver, so every instance of this class affects the same observer.
        ReminderObserver.INSTANCE.registerObserver(context);
    }

    @Override
    public void stopProviderObserver(Context context) {
        ReminderObserver.INSTANCE.unregisterObserver(context);
    }

    @Override
    public void notifyChanged() {
        // Passing null as the originating observer means no registered observer is treated as the
        // source, so all observers on this URI are notified.
        mContentResolver.notifyChange(Uri.parse("content://com.samsung.android.app.reminder/reminder"), null);
    }
}
