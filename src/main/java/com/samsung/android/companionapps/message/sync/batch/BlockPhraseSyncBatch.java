/*
 * Sends the block-phrase changes recorded since the last sync to one watch device and advances the
 * stored sync time. The single work from createThreadWork checks the sync condition.
 * syncBlockPhrase then refreshes the local spam-filter table from the remote one and queries items
 * newer than the saved time. It splits them into added and removed lists, sends one
 * BlockPhraseDataModel and stores the new time. The preference is written only after a send, so an
 * empty query leaves the stored time unchanged.
 */
package com.samsung.android.companionapps.message.sync.batch;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.communication.datamodel.BlockPhraseDataModel;
import com.samsung.android.companionapps.message.communication.datamodel.DataModel;
import com.samsung.android.companionapps.message.dbutil.local.sync.LocalDbSyncSpamFilter;
import com.samsung.android.companionapps.message.dbutil.telephony.data.SpamFilterItem;
import com.samsung.android.companionapps.message.sync.WatchSyncCondition;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class BlockPhraseSyncBatch extends SingleThreadBatch {
  private static final String TAG = "WMP/BlockPhraseSyncBatch";

  private final Context mContext;
  private final String mDeviceId;
  private final WatchSyncPreference mSyncPreference;
  private final WatchSyncCondition mSyncCondition;

  public BlockPhraseSyncBatch(
      Context context,
      String deviceId,
      WatchSyncPreference syncPreference,
      WatchSyncCondition syncCondition) {
    mContext = context;
    mDeviceId = deviceId;
    mSyncPreference = syncPreference;
    mSyncCondition = syncCondition;
  }

  /**
   * Splits by getEnable(): an item with enable 1 goes to the added list and any other value goes
   * to removed; System.nanoTime() stamps the model.
   */
  private DataModel createBlockPhraseJsonDataModel(List<SpamFilterItem> addedAndRemovedBlockPhraseList) {
    List<SpamFilterItem> addedList = new ArrayList<>();
    List<SpamFilterItem> removedList = new ArrayList<>();
    // enabled phrases are sent as added, all others as removed
    addedAndRemovedBlockPhraseList.forEach(i -> {
      if (i.getEnable() == 1)
        addedList.add(i);
      else
        removedList.add(i);
    });
    return new BlockPhraseDataModel(System.nanoTime(), addedList, removedList);
  }

  /**
   * The caller must pass a non-empty list, since Collections.max throws on an empty one; the
   * timestamp comes from whichever item SpamFilterItem's natural ordering ranks highest.
   */
  private long getLastSyncTimeStamp(List<SpamFilterItem> spamFilterItemList) {
    SpamFilterItem spamFilterItem = Collections.max(spamFilterItemList);
    return spamFilterItem.getTimestamp();
  }

  private void sendJsonDataToConsumer(DataModel jsonModel) {
    if (jsonModel != null) WearClientManager.getInstance().sendDataToOneDevice(mDeviceId, jsonModel);
  }

  private void syncBlockPhrase() {
    // Runs before the query so the query reads the refreshed local table.
    LocalDbSyncSpamFilter.syncLocalSpamFilterDbWithRemoteDb(mContext);
    List<SpamFilterItem> addedAndRemovedBlockPhraseList =
        LocalDbSyncSpamFilter.queryNotSyncedBlockPhrasesListWithLimit(mContext, mSyncPreference.getLastBlockPhraseSyncTime());
    if (addedAndRemovedBlockPhraseList.isEmpty()) {
      Log.w(TAG, "no change in Block phrase list");
      return;
    }
    sendJsonDataToConsumer(createBlockPhraseJsonDataModel(addedAndRemovedBlockPhraseList));
    // Written after the send so the next query starts from the newest item just sent.
    mSyncPreference.setLastBlockPhraseSyncTime(getLastSyncTimeStamp(addedAndRemovedBlockPhraseList));
  }

  @NonNull
  @Override
  public Callable<Void> createThreadWork() {
    return () -> {
      if (mSyncCondition.isEnableBlockPhraseSync()) {
        syncBlockPhrase();
      }
      return null;
    };
  }
}
