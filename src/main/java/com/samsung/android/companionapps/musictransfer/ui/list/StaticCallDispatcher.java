/*
 * Maps an integer id to one fixed parameterless static call across the music transfer list,
 * utilities, reminder sync, backup and restore, setup, account and watch face code, so one
 * Function0 class can act as any of these suppliers. An instance keeps no reference to an owner.
 * Invoke switches on the id and returns whatever the chosen static method returns. Ids 0 to 28 are
 * listed explicitly, and any other value, including negatives, goes to the watch face response
 * handler map. Renumbering a case changes what every existing construction with that number
 * supplies.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import com.samsung.android.companionapps.musictransfer.ui.list.watch.viewmodels.WatchOperationViewModel;
import com.samsung.android.companionapps.musictransfer.utils.MediaDbUtils;
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging;
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager;
import com.samsung.android.companionapps.reminder.sync.synchronizer.WatchSynchronizer;
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.FamilyWatchNotificationHandler;
import com.samsung.android.companionservice.backuprestore.utils.BnRCommonUtils;
import com.samsung.android.companionservice.oobe.find.FindOobeUtil;
import com.samsung.android.companionservice.service.samsungaccount.SamsungAccountTokenHelper;
import com.samsung.android.companionservice.service.settings.WatchSetupWizardCancelListener;
import com.samsung.android.companionservice.watchface.database.DbHelper;
import com.samsung.android.companionservice.watchface.database.DbManager;
import com.samsung.android.companionservice.watchface.filetransfer.channel.sender.ChannelAREmojiDataSender;
import com.samsung.android.companionservice.watchface.manager.WatchFaceReSyncManager;
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerResponseHandler;

public final class StaticCallDispatcher implements kotlin.jvm.functions.Function0 {
    /**
     * Read only by invoke and never reassigned, so an instance always supplies from the same
     * static method.
     */
    public final int id;

    public StaticCallDispatcher(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 15 reach the music transfer list view models, spacing decoration and
        // fragments. Cases 16 to 18 reach media database, analytics logging and watch data manager
        // helpers.
        switch (this.id) {
            case 0:
                return MainViewModel.createLogger();
            case 1:
                return MainViewModel.createTransferResultInfo();
            case 2:
                return MainViewModel.createNoSpaceData();
            case 3:
                return MainViewModel.createAutoSyncNoPermission();
            case 4:
                return SearchViewModel.createSearchTextLiveData();
            case 5:
                return SendInfoViewModel.createLogger();
            case 6:
                return SendInfoViewModel.createDuplicatedTrackInfo();
            case 7:
                return SendInfoViewModel.createNoSpaceData();
            case 8:
                return SendInfoViewModel.newSendCompleteResult();
            case 9:
                return SendInfoViewModel.createDuplicatedTrackInfoArray();
            case 10:
                return SendInfoViewModel.createProgressInfo();
            case 11:
                return SpacingDecoration.createExcludeSpacingsMap();
            case 12:
                return SpacingDecoration.createInnerSpacingsMap();
            case 13:
                return SyncPlaylistDetailFragment.createNavigateUpCallback();
            case 14:
                return SyncPlaylistFragment.createNavigateUpCallback();
            case 15:
                return WatchOperationViewModel.getSharedLogger();
            case 16:
                return MediaDbUtils.createLogger();
            case 17:
                return SALogging.createSamsungAnalytics();
            case 18:
                return WatchDataManager.createLogger();
            case 19:
                // From case 19 on, the targets lie outside the music transfer list code: reminder
                // sync, backup and restore, setup, account token and watch face classes.
                return WatchSynchronizer.createInstance();
            case 20:
                return FamilyWatchNotificationHandler.createSsBnRNotification();
            case 21:
                return BnRCommonUtils.runSendRequestLoginIdBlock();
            case 22:
                return FindOobeUtil.createInstance();
            case 23:
                return SamsungAccountTokenHelper.createResponseCallbackList();
            case 24:
                return WatchSetupWizardCancelListener.WatchSetupWizardCancelReceiver.buildFilter();
            case 25:
                return DbHelper.logNoData();
            case 26:
                return DbManager.logAvailableCursorMissing();
            case 27:
                return ChannelAREmojiDataSender.buildChannelPath();
            case 28:
                return WatchFaceReSyncManager.buildResyncFilter();
            // Serves id 29 and any id missing above, so an out-of-range id returns the response
            // handler map instead of failing.
            default:
                return WatchFaceDataManagerResponseHandler.createResponseHandlerMap();
        }
    }
}
