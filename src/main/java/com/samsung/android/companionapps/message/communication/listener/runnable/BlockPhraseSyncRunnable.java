/*
 * Applies a block-phrase sync sent by a watch. It acknowledges the retry send id at once. It then
 * turns the added and removed phrases into one batch of sync DB rows and saves the newest
 * timestamp of both lists as the device's last block-phrase sync time. Finally it writes the batch
 * to the local sync DB and applies the additions and removals to the telephony spam filter.
 */
package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.samsung.android.companionapps.contacts.db.ListAppender;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.AckStatus;
import com.samsung.android.companionapps.message.communication.datamodel.BlockPhraseDataModel;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncSpamFilter;
import com.samsung.android.companionapps.message.dbutil.telephony.TelephonyDbSpamFilter;
import com.samsung.android.companionapps.message.dbutil.telephony.data.SpamFilterItem;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionservice.common.LogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlockPhraseSyncRunnable implements Runnable {
    private static final String TAG = "WMP/BlockPhraseSyncRunnable";

    private final Context mContext;
    private final String mJsonString;
    private final String mDeviceId;

    public BlockPhraseSyncRunnable(Context context, String jsonString, String deviceId) {
        mContext = context;
        mJsonString = jsonString;
        mDeviceId = deviceId;
    }

    @Override
    public void run() {
        parseJsonDataAndSyncBlockPhrase(mJsonString);
    }

    /**
     * Takes the larger of each list's maximum. For example, added max 500 and removed max 700 give
     * 700, and two empty lists give 0.
     */
    private long getMaxSyncTimeFromAddedAndRemovedList(
            List<SpamFilterItem> addedBlockPhraseList,
            List<SpamFilterItem> removedBlockPhraseList) {
        long syncTimeStampOfAddedList = getMaxSyncTimeStampFromList(addedBlockPhraseList);
        long syncTimeStampOfRemovedList = getMaxSyncTimeStampFromList(removedBlockPhraseList);
        long maxSyncTimeStamp = Math.max(syncTimeStampOfAddedList, syncTimeStampOfRemovedList);

        LogHelper.logValue("getMaxSyncTimeFromAddedAndRemovedList, maxSyncTimeStamp : ", maxSyncTimeStamp, TAG);
        return maxSyncTimeStamp;
    }

    /**
     * Picks the greatest item by SpamFilterItem's natural ordering and returns its timestamp. A
     * null or empty list yields 0.
     */
    private long getMaxSyncTimeStampFromList(List<SpamFilterItem> spamFilterItemList) {
        long maxSyncTimeStamp = 0;
        if (spamFilterItemList == null || spamFilterItemList.isEmpty()) {
            return maxSyncTimeStamp;
        }

        SpamFilterItem maxListItem = Collections.max(spamFilterItemList);
        maxSyncTimeStamp = maxListItem.getTimestamp();
        return maxSyncTimeStamp;
    }

    private void parseJsonDataAndSyncBlockPhrase(String jsonString) {
        Log.i(TAG, "parseJsonDataAndSyncBlockPhrase");
        BlockPhraseDataModel blockPhraseDataModel = new BlockPhraseDataModel(jsonString);
        // The acknowledgement goes out before any list is processed, so it is sent even if a later
        // step fails.
        WearClientManager.getInstance().sendDataToOneDevice(mDeviceId,
                new AckStatus(blockPhraseDataModel.getRetrySendId(), "BlockPhraseSyncInd"));

        List<SpamFilterItem> addedBlockPhraseList = blockPhraseDataModel.getAddedBlockPhraseList();
        List<SpamFilterItem> removedBlockPhraseList = blockPhraseDataModel.getRemovedBlockPhraseList();

        ArrayList<ContentValues> contentValues = new ArrayList<>();
        // Added phrases are appended with code 1 and removed phrases with code 2 into one shared
        // list, added rows first.
        addedBlockPhraseList.forEach(new ListAppender(1, contentValues));
        removedBlockPhraseList.forEach(new ListAppender(2, contentValues));

        // The sync time is saved before the DB writes, so it is stored even if those writes fail.
        saveLastSyncTimeInPreference(addedBlockPhraseList, removedBlockPhraseList);
        LocalDbSyncSpamFilter.insertOrReplaceBlockPhraseInSyncDb(contentValues);

        TelephonyDbSpamFilter.addAndRemoveBlockFilterPhrase(mContext, addedBlockPhraseList, removedBlockPhraseList);
    }

    /** An added or a removed phrase's sync DB row joins the batch (ListAppender 1 and 2). */
    public static void addCallLogPhrase(ArrayList list, SpamFilterItem item) {
        list.add(item.getContentValuesForSyncDb());
    }

    /**
     * Same body as addCallLogPhrase: appends the item's sync DB ContentValues to the raw list.
     */
    public static void addSmsLogPhrase(ArrayList list, SpamFilterItem item) {
        list.add(item.getContentValuesForSyncDb());
    }

    /**
     * Writes 0 when both lists are empty, replacing any earlier stored time.
     */
    private void saveLastSyncTimeInPreference(List<SpamFilterItem> addedBlockPhraseList,
                                              List<SpamFilterItem> removedBlockPhraseList) {
        long maxSyncTimeStampFromList =
                getMaxSyncTimeFromAddedAndRemovedList(addedBlockPhraseList, removedBlockPhraseList);

        WatchSyncPreference watchSyncPreference = WatchSyncPreference.getPref(mContext, mDeviceId);
        watchSyncPreference.setLastBlockPhraseSyncTime(maxSyncTimeStampFromList);
    }
}
