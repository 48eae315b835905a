package com.samsung.android.companionapps.reminder.data.repository.remote.source;

import android.content.Context;

import com.samsung.android.companionapps.reminder.data.model.ConditionPreset;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.SettingInfo;
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory;
import com.samsung.android.companionapps.reminder.data.model.SyncItem;

import java.util.List;
import java.util.Set;

/**
 * Storage contract for reminder data held by the phone reminder app. Implementations come from
 * RemoteDataSourceFactory, which returns null when no supported source exists, so callers must
 * check before use.
 */
public interface IDataSource {

    /**
     * Update the given Reminder item to Reminder Storage
     *
     * @param item The Reminder item
     * @return True if update is successful
     */
    boolean update(List<Reminder> item);

    /**
     * Insert the given Reminder item to Reminder Storage
     *
     * @param item The Reminder item
     * @return True if insert is successful
     */
    boolean insert(List<Reminder> item);

    /**
     * Delete the given Reminder item from Reminder Storage
     *
     * @param uuid Reminder items uuid
     *
     * @return True if deletion is successful
     */
    boolean delete(List<String> uuid);

    /**
     * get the given Reminder item from Reminder Storage
     *
     * @param uuid Reminder items uuid
     * @return Reminder item
     */
    Reminder get(String uuid);

    /**
     * get list of the given Reminder item from Reminder Storage
     *
     * @param uuidList List Reminder items uuid
     * @return list of Reminder item
     */
    List<Reminder> get(List<String> uuidList);

    /**
     * Fetch all the conditionPreset from Storage
     *
     * @return ConditionPresets list
     */
    public List<ConditionPreset> getAllConditionPreset();

    /**
     * Fetch all the space from Storage
     *
     * @return SpaceCategory list
     */
    public List<SpaceCategory> getAllSpace();

    /**
     * Get Complete Item Count
     */
    public int getCompleteItemCount();

    /**
     * Version code of the phone reminder app as read by the factory. It is compared against
     * SUPPORT_VERSION, not against the spec version returned by getSpecVersion.
     */
    public int getCurrentVersion();

    /**
     * get base64 data of given image path
     */
    public String getImageBase64(String path);

    /**
     * Get Sync Setting Info
     */
    public SettingInfo getSettingInfo();

    /**
     * Get Watch Spec version
     */
    public int getSpecVersion();

    /**
     * Get Sync required Reminder item
     */
    public List<SyncItem> getSyncItem();

    /**
     * Request Sync to Remote machine
     */
    public void requestSync(Set<String> samsungCloudSet, Set<String> microsoftSet, Set<String> googleSet);

    /**
     * Register Reminder Data change observer
     */
    public void checkAndSetProviderObserver(Context context);

    /**
     * Stop Reminder data change observer
     */
    public void stopProviderObserver(Context context);

    /**
     * Notify changed observer
     */
    public void notifyChanged();
}
