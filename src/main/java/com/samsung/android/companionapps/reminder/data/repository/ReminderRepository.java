/*
 * Wraps an IDataSource: reads pass straight through, while request applies inserts, updates and
 * deletes in that order. As each change list is applied, request collects the space ids it touches
 * into three sets by group type, calls notifyChanged at most once, and then asks the data source
 * to sync those spaces.
 */
package com.samsung.android.companionapps.reminder.data.repository;

import android.content.Context;

import com.samsung.android.companionapps.reminder.data.model.ConditionPreset;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.SettingInfo;
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory;
import com.samsung.android.companionapps.reminder.data.model.SyncItem;
import com.samsung.android.companionapps.reminder.data.repository.remote.source.IDataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReminderRepository {

    Context mContext;

    IDataSource mDataSource;

    public Reminder get(String uuid) {
        return mDataSource.get(uuid);
    }

    public List<Reminder> get(List<String> uuid) {
        return mDataSource.get(uuid);
    }

    public ReminderRepository(Context context, IDataSource dataSource) {
        mContext = context;
        mDataSource = dataSource;
    }

    private boolean delete(List<String> uuidList) {
        return mDataSource.delete(uuidList);
    }

    private boolean insert(List<Reminder> list) {
        return mDataSource.insert(list);
    }

    private boolean update(List<Reminder> list) {
        return mDataSource.update(list);
    }

    /**
     * Group type 0 goes to the Samsung Cloud set, 1 to the social hub set and 2 to the graph set;
     * any other value adds nothing. Sets drop duplicate space ids.
     */
    private void updateSyncType(List<Reminder> updateReminderList, Set<String> setRequestedSamsungCloudSyncSpace, Set<String> setRequestedGraphSyncSpace, Set<String> setRequestedSocialHubSyncSpace) {
        for (Reminder reminder : updateReminderList) {
            switch (reminder.getGroupType()) {
                case 0:
                    setRequestedSamsungCloudSyncSpace.add(reminder.getSpaceId());
                    break;
                case 1:
                    setRequestedSocialHubSyncSpace.add(reminder.getSpaceId());
                    break;
                case 2:
                    setRequestedGraphSyncSpace.add(reminder.getSpaceId());
                    break;
            }
        }
    }

    /**
     * The returned list is new and stays empty. The boolean results of insert, update and delete
     * are ignored, so isUpdated is set whether or not they succeed.
     */
    public List<String> request(List<Reminder> insertReminderList, List<Reminder> updateReminderList, List<String> deleteReminderUuidList, List<Reminder> deleteReminderList) {
        List<String> result = new ArrayList<>();
        boolean isUpdated = false;

        Set<String> setRequestedSamsungCloudSyncSpace = new HashSet<>();
        Set<String> setRequestedGraphSyncSpace = new HashSet<>();
        Set<String> setRequestedSocialHubSyncSpace = new HashSet<>();

        if (insertReminderList != null && insertReminderList.size() > 0) {
            updateSyncType(insertReminderList, setRequestedSamsungCloudSyncSpace, setRequestedGraphSyncSpace, setRequestedSocialHubSyncSpace);
            insert(insertReminderList);
            isUpdated = true;
        }

        if (updateReminderList != null && updateReminderList.size() > 0) {
            updateSyncType(updateReminderList, setRequestedSamsungCloudSyncSpace, setRequestedGraphSyncSpace, setRequestedSocialHubSyncSpace);
            update(updateReminderList);
            isUpdated = true;
        }

        // This branch depends on the uuid list, but the sync spaces come from deleteReminderList,
        // which must therefore be non-null whenever uuids are given.
        if (deleteReminderUuidList != null && deleteReminderUuidList.size() > 0) {
            updateSyncType(deleteReminderList, setRequestedSamsungCloudSyncSpace, setRequestedGraphSyncSpace, setRequestedSocialHubSyncSpace);
            delete(deleteReminderUuidList);
            isUpdated = true;
        }

        // One notification covers all three kinds of change, even when every list is applied.
        if (isUpdated) {
            mDataSource.notifyChanged();
        }

        // Sync is requested even when nothing changed, with empty sets. For example, one insert in
        // group 0 and one update in group 2, both in space "a", send {a} as both the cloud and
        // graph sets.
        mDataSource.requestSync(setRequestedSamsungCloudSyncSpace, setRequestedGraphSyncSpace, setRequestedSocialHubSyncSpace);
        return result;
    }

    public void checkAndSetProviderObserver() {
        mDataSource.checkAndSetProviderObserver(mContext);
    }

    public void stopProviderObserver() {
        mDataSource.stopProviderObserver(mContext);
    }


    public SettingInfo getSettingInfo() {
        return mDataSource.getSettingInfo();
    }

    public List<ConditionPreset> getAllConditionPreset(){
        return mDataSource.getAllConditionPreset();
    }

    public List<SpaceCategory> getAllSpaceCategory() {
        return mDataSource.getAllSpace();
    }

    public String getImageBase64(String path) {
        return mDataSource.getImageBase64(path);
    }

    public List<SyncItem> getSyncItem() {
        return mDataSource.getSyncItem();
    }

    public int getCompleteItemCount() {
        return mDataSource.getCompleteItemCount();
    }

    public int getDataSourceVersion() {
        return mDataSource.getCurrentVersion();
    }

    public int getDataSourceSpecVersion() {
        return mDataSource.getSpecVersion();
    }
}
