/*
 * Reconciles reminders and space categories between a ReminderRepository on the phone side and a
 * CompanionRepository. requestSync stores both repositories in the singleton's fields, then runs
 * requestSyncInternal under the instance lock. requestSyncInternal uses stored first and last sync
 * times and the app version to decide whether to clear the companion database before syncing.
 * syncReminder keys both sides' sync items and sorts each uuid into insert, update, delete and
 * upsert maps by modified time. It writes phone changes first, then copies the phone's current
 * reminders and the deletions to the companion and fills in images. syncSpaceCategory then aligns
 * categories.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer;

import android.content.Context;

import androidx.annotation.Nullable;

import com.samsung.android.companionapps.calendar.common.utils.CalendarPreferenceUtils;
import com.samsung.android.companionapps.reminder.data.model.AttachedFile;
import com.samsung.android.companionapps.reminder.data.model.CardData;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory;
import com.samsung.android.companionapps.reminder.data.model.SyncItem;
import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository;
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository;
import com.samsung.android.companionapps.reminder.preference.SyncPreference;
import com.samsung.android.companionapps.reminder.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import kotlin.Pair;

public class ReminderSynchronizer {
    private static final String TAG = "ReminderSynchronizer";
    CompanionRepository mCompanionRepository;
    ReminderRepository mReminderRepository;

    /**
     * Key and value extractors that return the uuid and the item itself.
     */
    public static String phoneSyncItemKey(SyncItem syncItem) {
        return syncItem.uuid;
    }

    public static SyncItem phoneSyncItemValue(SyncItem syncItem) {
        return syncItem;
    }

    public static String companionSyncItemKey(SyncItem syncItem) {
        return syncItem.uuid;
    }

    public static SyncItem companionSyncItemValue(SyncItem syncItem) {
        return syncItem;
    }

    // Sorts a companion sync item into the pending action maps by comparing it with the phone's copy.
    public static void mergeSyncItem(Map phoneSyncItemMap, HashMap upsertCompanion, HashMap deletePhone,
            HashMap deleteCompanion, HashMap updatePhone, HashMap insertPhone, String uuid, SyncItem companionItem) {
        // When both sides hold the uuid, the newer modifiedTime wins. Phone 200 vs companion 100
        // queues the phone item in upsertCompanion. Phone 100 vs companion 200 queues a live
        // companion item in updatePhone, or a deleted one in both delete maps. Equal times queue
        // nothing. The uuid leaves the phone map in every case here, even when nothing is queued
        // because the phone item is null or either time is zero.
        if (phoneSyncItemMap.containsKey(uuid)) {
            SyncItem phoneItem = (SyncItem) phoneSyncItemMap.get(uuid);
            phoneSyncItemMap.remove(uuid);
            if (phoneItem != null) {
                long phoneModifiedTime = phoneItem.modifiedTime;
                if (phoneModifiedTime != 0) {
                    long companionModifiedTime = companionItem.modifiedTime;
                    if (companionModifiedTime != 0) {
                        if (phoneModifiedTime >= companionModifiedTime) {
                            if (phoneModifiedTime != companionModifiedTime) {
                                upsertCompanion.put(uuid, phoneItem);
                                return;
                            }
                            return;
                        } else if (companionItem.deleted) {
                            deletePhone.put(uuid, companionItem);
                            deleteCompanion.put(uuid, companionItem);
                            return;
                        } else {
                            updatePhone.put(uuid, companionItem);
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            return;
        }
        // A companion item absent from the phone: if already synced, it is dropped from the
        // companion. If unsynced and live, it is inserted on the phone. If unsynced and deleted,
        // it is ignored.
        boolean synced = companionItem.synced;
        if (synced) {
            deleteCompanion.put(uuid, companionItem);
        } else if (!companionItem.deleted) {
            Logger.i(TAG, "insert no phone, comp exist, uuid : " + uuid + ", comp : " + companionItem.modifiedTime + ", synced : " + synced);
            insertPhone.put(uuid, companionItem);
        }
    }

    public static SpaceCategory companionCategoryValue(SpaceCategory spaceCategory) {
        return spaceCategory;
    }

    public static SpaceCategory phoneCategoryValue(SpaceCategory spaceCategory) {
        return spaceCategory;
    }

    /**
     * A phone match takes the companion's id and deleted=0, plus the companion's visibility when
     * the custom preference is on, before the equals check. It is queued for update only if it
     * still differs. Its key is removed even when the value is null, so what remains in the phone
     * map is categories with no companion key. A companion key with no phone match queues that
     * category for deletion.
     */
    public static void mergeSpaceCategory(Map phoneCategoryMap, Context context, HashMap updateCategories,
            HashMap deleteCategories, String key, SpaceCategory companionCategory) {
        if (phoneCategoryMap.containsKey(key)) {
            SpaceCategory phoneCategory = (SpaceCategory) phoneCategoryMap.get(key);
            if (phoneCategory != null) {
                phoneCategory.setId(companionCategory.getId());
                phoneCategory.setDeleted(0);
                if (CalendarPreferenceUtils.INSTANCE.getCustomPreference(context)) {
                    phoneCategory.setVisible(companionCategory.getVisible());
                }
                if (!phoneCategory.equals(companionCategory)) {
                    updateCategories.put(key, phoneCategory);
                }
            }
            phoneCategoryMap.remove(key);
            return;
        }
        deleteCategories.put(key, companionCategory);
    }

    public static ReminderSynchronizer getInstance() {
        return LazyHolder.get();
    }

    /**
     * The current data source version is stored before comparing, so a later call compares against
     * it. A negative stored version returns false. Otherwise the result is true when an old value
     * strictly below one of four thresholds meets a new value strictly above it. For example,
     * 1150000000 to 1170000000 crosses 1160000000 and returns true, but moving to exactly
     * 1160000000 does not.
     */
    private boolean needFullSyncByVersionChange() {
        int phoneAppVersion = SyncPreference.getPhoneAppVersion();
        int dataSourceVersion = this.mReminderRepository.getDataSourceVersion();
        Logger.i(TAG, "version info prevPhoneAppVersion : " + phoneAppVersion + ", currentPhoneAppVersion : " + dataSourceVersion);
        SyncPreference.setPhoneAppVersion(dataSourceVersion);
        if (phoneAppVersion < 0) {
            Logger.i(TAG, "prev version info empty");
            return false;
        }
        if (!(phoneAppVersion < 1160000000 && dataSourceVersion > 1160000000)) {
            if (!(phoneAppVersion < 1200000000 && dataSourceVersion > 1200000000)) {
                if (!(phoneAppVersion < 1220000000 && dataSourceVersion > 1220000000)) {
                    return phoneAppVersion < 1230500000 && dataSourceVersion > 1230500000;
                }
            }
        }
        return true;
    }

    /**
     * Reminders sync before categories. Both steps use the repositories stored by requestSync.
     */
    private void performSync(Context context) {
        syncReminder();
        syncSpaceCategory(context);
    }

    private void requestSyncInternal(Context context) {
        Logger.i(TAG, "requestSync!!");
        long phoneFirstSyncTime = SyncPreference.getPhoneFirstSyncTime();
        long phoneLastSyncTime = SyncPreference.getPhoneLastSyncTime();
        Logger.i(TAG, "C.reminderFirstSyncTime: " + phoneFirstSyncTime + ", C.lastSyncTime: " + phoneLastSyncTime);
        // A negative first sync time skips all bookkeeping: neither stored time is written.
        if (phoneFirstSyncTime < 0) {
            Logger.i(TAG, "reminderFirstSyncTime reminder not support version, do sync only");
            performSync(context);
            return;
        }
        boolean updateFirstSyncTime = true;
        long firstSyncTime = 0;
        // A zero first sync time means nothing is cleared. The time taken here, before the sync,
        // is stored as the first sync time afterwards.
        if (phoneFirstSyncTime == 0) {
            Logger.w(TAG, "reminderFirstSyncTime is 0");
            firstSyncTime = System.currentTimeMillis();
        } else if (phoneFirstSyncTime > phoneLastSyncTime && phoneLastSyncTime != 0) {
            Logger.w(TAG, "something wrong");
            firstSyncTime = System.currentTimeMillis();
            this.mCompanionRepository.clearDatabase();
        } else {
            // Usual case: the first sync time is kept, and the companion database is cleared only
            // when the version check reports a crossing.
            if (needFullSyncByVersionChange()) {
                Logger.w(TAG, "needFullSyncByVersionChange");
                this.mCompanionRepository.clearDatabase();
            }
            updateFirstSyncTime = false;
        }
        // Times are written only after performSync returns. An exception leaves them unchanged and
        // is logged by requestSync.
        performSync(context);
        if (updateFirstSyncTime) {
            Logger.w(TAG, "updateFirstSyncTime " + firstSyncTime);
            SyncPreference.setPhoneFirstSyncTime(firstSyncTime);
        }
        SyncPreference.setPhoneLastSyncTime(System.currentTimeMillis());
        Logger.i(TAG, "fin requestSync!!");
    }

    private void syncReminder() {
        List insertReminders;
        List updateReminders;
        List<Reminder> deleteReminders;
        ArrayList deleteUuids;
        List<Reminder> upsertReminders = null;
        Collection<SyncItem> phoneSyncItems = this.mReminderRepository.getSyncItem();
        Collection<SyncItem> companionSyncItems = this.mCompanionRepository.getSyncItem();
        // Collectors.toMap throws on a duplicate key or a null value, which aborts the whole sync.
        Map phoneSyncItemMap = (Map) phoneSyncItems.stream().collect(Collectors.toMap(new androidx.wear.tiles.a_2(22), new androidx.wear.tiles.a_2(23)));
        Map companionSyncItemMap = (Map) companionSyncItems.stream().collect(Collectors.toMap(new androidx.wear.tiles.a_2(24), new androidx.wear.tiles.a_2(25)));
        Logger.i(TAG, "phoneReminderSyncItemMap : " + phoneSyncItemMap.size() + ", companionReminderSyncItemMap : " + companionSyncItemMap.size());
        HashMap insertPhone = new HashMap();
        HashMap updatePhone = new HashMap();
        HashMap deletePhone = new HashMap();
        HashMap upsertCompanion = new HashMap();
        HashMap deleteCompanion = new HashMap();
        // Each companion entry is given to ReminderSyncConsumer together with the phone map and
        // the five action maps. Phone entries still present afterwards are treated as phone-only.
        companionSyncItemMap.forEach(new ReminderSyncConsumer(phoneSyncItemMap, upsertCompanion, deletePhone, deleteCompanion, updatePhone, insertPhone));
        // These phone items have no companion counterpart and are queued for upsert to the
        // companion.
        phoneSyncItemMap.forEach(new BiConsumer() {
            @Override
            public final void accept(Object key, Object value) {
                String uuid = (String) key;
                SyncItem phoneItem = (SyncItem) value;
                Logger.i("ReminderSynchronizer", "no comp, phone exist, uuid : " + uuid);
                upsertCompanion.put(uuid, phoneItem);
            }
        });
        Logger.w(TAG, "insertP=" + insertPhone.size() + ", updateP=" + updatePhone.size() + ", deleteP=" + deletePhone.size() + ", upsertC=" + upsertCompanion.size() + ", deleteC=" + deleteCompanion.size());
        // Full reminders for phone inserts, updates and deletes come from the companion
        // repository. An empty map passes null, not an empty list.
        if (insertPhone.size() > 0) {
            insertReminders = this.mCompanionRepository.getReminder(new ArrayList(insertPhone.keySet()));
        } else {
            insertReminders = null;
        }
        if (updatePhone.size() > 0) {
            updateReminders = this.mCompanionRepository.getReminder(new ArrayList(updatePhone.keySet()));
        } else {
            updateReminders = null;
        }
        if (deletePhone.size() > 0) {
            deleteUuids = new ArrayList(deletePhone.keySet());
            deleteReminders = this.mCompanionRepository.getReminder(new ArrayList(deletePhone.keySet()));
        } else {
            deleteReminders = null;
            deleteUuids = null;
        }
        // The phone is written first, so the reminders read back from it below already include
        // what was just inserted or updated there. Those go to the companion along with the
        // phone-newer items.
        this.mReminderRepository.request(insertReminders, updateReminders, deleteUuids, deleteReminders);
        upsertCompanion.putAll(insertPhone);
        upsertCompanion.putAll(updatePhone);
        if (upsertCompanion.size() > 0) {
            upsertReminders = this.mReminderRepository.get(new ArrayList(upsertCompanion.keySet()));
        }
        ArrayList<String> deleteCompanionUuids = deleteCompanion.size() > 0 ? new ArrayList<>(deleteCompanion.keySet()) : null;
        if (upsertReminders != null) {
            this.mCompanionRepository.insertFromPReminder(upsertReminders);
        }
        if (deleteCompanionUuids != null) {
            this.mCompanionRepository.deleteFromPhoneReminder(deleteCompanionUuids);
        }
        // Card data with a null or empty data4 is left without a new image. Every attached file
        // gets one looked up by file name. Both lists are written back in one updateImage call.
        Pair<List<CardData>, List<AttachedFile>> needImageUpdateItem = this.mCompanionRepository.getNeedImageUpdateItem();
        List<CardData> first = needImageUpdateItem.getFirst();
        for (CardData cardData : first) {
            if (cardData.data4 != null && !cardData.data4.isEmpty()) {
                cardData.imageBase64 = this.mReminderRepository.getImageBase64(cardData.data4);
            }
        }
        List<AttachedFile> second = needImageUpdateItem.getSecond();
        for (AttachedFile attachedFile : second) {
            attachedFile.imageBase64 = this.mReminderRepository.getImageBase64(attachedFile.fileName);
        }
        this.mCompanionRepository.updateImage(first, second);
    }

    /**
     * Categories are matched across sides by map key. After the merge, phone-only categories join
     * the updates. The update and delete calls run even when their lists are empty.
     */
    private void syncSpaceCategory(final Context context) {
        Map companionCategoryMap = (Map) this.mCompanionRepository.getAllSpaceCategory().stream().collect(Collectors.toMap(new androidx.wear.tiles.a_2(26), new androidx.wear.tiles.a_2(27)));
        Map phoneCategoryMap = (Map) this.mReminderRepository.getAllSpaceCategory().stream().collect(Collectors.toMap(new androidx.wear.tiles.a_2(26), new androidx.wear.tiles.a_2(28)));
        final HashMap updateCategories = new HashMap();
        final HashMap deleteCategories = new HashMap();
        companionCategoryMap.forEach(new BiConsumer() {
            @Override
            public final void accept(Object key, Object value) {
                String categoryKey = (String) key;
                SpaceCategory spaceCategory = (SpaceCategory) value;
                ReminderSynchronizer.mergeSpaceCategory(phoneCategoryMap, context, updateCategories, deleteCategories, categoryKey, spaceCategory);
            }
        });
        updateCategories.putAll(phoneCategoryMap);
        this.mCompanionRepository.updateSpaceCategory(new ArrayList(updateCategories.values()));
        this.mCompanionRepository.deleteSpaceCategory(new ArrayList(deleteCategories.values()));
    }

    /**
     * Synchronized, so overlapping calls run one after another on the shared fields. Both
     * repositories are stored before the null check, so a skipped call still replaces the stored
     * companion repository. Exceptions are logged and not rethrown.
     */
    public synchronized void requestSync(Context context, @Nullable ReminderRepository reminderRepository, CompanionRepository companionRepository) {
        Logger.i(TAG, "requestSync");
        this.mReminderRepository = reminderRepository;
        this.mCompanionRepository = companionRepository;
        if (reminderRepository == null) {
            Logger.w(TAG, "[requestSync] reminderRepository is null, skip P_Reminder sync");
            return;
        }
        try {
            requestSyncInternal(context);
        } catch (Exception e) {
            Logger.e(TAG, "requestSync failed: " + e);
            e.printStackTrace();
        }
    }

    private ReminderSynchronizer() {
    }

    /**
     * The JVM creates INSTANCE when LazyHolder is first initialized, which here is on the first
     * get call. Class initialization is thread-safe, so only one instance is made.
     */
    public static class LazyHolder {
        private static final ReminderSynchronizer INSTANCE = new ReminderSynchronizer();

        private LazyHolder() {
        }

        public static ReminderSynchronizer get() {
            return INSTANCE;
        }
    }
}
