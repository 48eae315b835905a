/*
 * Implements a one-argument Kotlin function that pairs two values stored at construction with the
 * value passed to invoke. It calls one static method chosen by caseIndex and returns that method's
 * result unchanged. Cases 0 to 8 serve list and send screens and receive item info, a search
 * string, progress or a List. Cases 9 to 23 and 27 to the default receive an SQLiteConnection and
 * pass it to DAO implementation classes. Cases 24 to 26 handle a weather notification and two
 * Boolean results.
 */
package com.samsung.android.companionapps.musictransfer.ui.list;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder;
import com.samsung.android.companionapps.musictransfer.transfer.message.ProgressInfo;
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchAlbumDetailFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchAllTrackFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchArtistDetailFragment;
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchPlaylistDetailFragment;
import com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistDao_Impl;
import com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistMapDao_Impl;
import com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao_Impl;
import com.samsung.android.companionapps.reminder.data.model.AttachedFile;
import com.samsung.android.companionapps.reminder.data.model.Reminder;
import com.samsung.android.companionapps.reminder.data.model.Text;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ConditionPresetDao_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.weather.service.WeatherNotification;
import com.samsung.android.companionapps.weather.usecase.SendNotification;
import com.samsung.android.companionapps.weather.wear.service.model.WearNotiDto;
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification;
import com.samsung.android.companionservice.backuprestore.ssbackup.notification.FamilyWatchNotificationChecker;
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.SSAndScloudSetupValidator;
import com.samsung.android.companionservice.backuprestore.ssbackup.workmanager.validator.interfaces.IValidatorResponseListener;
import com.samsung.android.companionservice.notificationbridge.database.NotificationHistoryDao_Impl;
import com.samsung.android.companionservice.nowbar.database.NowbarDao_Impl;
import com.samsung.android.companionservice.nowbar.database.NowbarData;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CapturedResultDispatcher implements Function1 {
    /**
     * Always passed as the second argument of the chosen method. Its expected type depends on
     * caseIndex: an ImageView for 0, a List for 9 or a Reminder for 15.
     */
    public final Object capturedValue;
    /**
     * Fixed per instance and read on every invoke. Values outside 0 to 28 all take the default
     * branch.
     */
    public final int caseIndex;
    /**
     * Always passed as the first argument of the chosen method. It must be null or an instance of
     * the class that the selected branch casts it to.
     */
    public final Object target;

    /**
     * Nothing is checked here. A non-null target or captured value of the wrong type for caseIndex
     * only surfaces as a ClassCastException when invoke runs.
     */
    public CapturedResultDispatcher(Object target, Object capturedValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.capturedValue = capturedValue;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.caseIndex) {
            // Expects an ItemAsyncUpdater.ItemInfo argument. Cases 1 and 4 take the same argument
            // type but pair a BaseViewHolder target with an adapter, while this case pairs an
            // adapter with an ImageView.
            case 0:
                FolderFragment.Adapter adapter = (FolderFragment.Adapter) this.target;
                return FolderFragment.loadThumbnail(adapter, (ImageView) this.capturedValue, (ItemAsyncUpdater.ItemInfo) argument);
            case 1:
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.target;
                return PlaylistFragment.onItemInfoLoaded(baseViewHolder, (PlaylistFragment.Adapter) this.capturedValue, (ItemAsyncUpdater.ItemInfo) argument);
            case 2:
                // The argument is cast to String and handed to selectTracks along with the
                // captured Application.
                SearchViewModel searchViewModel = (SearchViewModel) this.target;
                return SearchViewModel.selectTracks(searchViewModel, (Application) this.capturedValue, (String) argument);
            case 3:
                // Here the View is the target and the fragment the captured value. Cases 5 to 8
                // use the opposite arrangement, with the fragment as target and the View as
                // captured value.
                View view = (View) this.target;
                return SendFragment.onProgressInfo(view, (SendFragment) this.capturedValue, (ProgressInfo) argument);
            case 4:
                BaseViewHolder baseViewHolder2 = (BaseViewHolder) this.target;
                return SyncPlaylistFragment.updateItemInfo(baseViewHolder2, (SyncPlaylistFragment.Adapter) this.capturedValue, (ItemAsyncUpdater.ItemInfo) argument);
            case 5:
                // In cases 5 to 8 the argument is a List, the target is the fragment and the
                // captured value is a View. Only the fragment class and the method differ between
                // them.
                WatchAlbumDetailFragment watchAlbumDetailFragment = (WatchAlbumDetailFragment) this.target;
                return WatchAlbumDetailFragment.updateAlbumTracks(watchAlbumDetailFragment, (View) this.capturedValue, (List) argument);
            case 6:
                WatchAllTrackFragment watchAllTrackFragment = (WatchAllTrackFragment) this.target;
                return WatchAllTrackFragment.onTracksLoaded(watchAllTrackFragment, (View) this.capturedValue, (List) argument);
            case 7:
                WatchArtistDetailFragment watchArtistDetailFragment = (WatchArtistDetailFragment) this.target;
                return WatchArtistDetailFragment.observeData(watchArtistDetailFragment, (View) this.capturedValue, (List) argument);
            case 8:
                WatchPlaylistDetailFragment watchPlaylistDetailFragment = (WatchPlaylistDetailFragment) this.target;
                return WatchPlaylistDetailFragment.onTracksLoaded(watchPlaylistDetailFragment, (View) this.capturedValue, (List) argument);
            case 9:
                // From here to case 23 the argument is an SQLiteConnection. The captured value is
                // a List in cases 9, 10, 11, 14, 19 and 20, and a single entity in cases 12, 13,
                // 15, 18, 21 and 23. It is a String in cases 16, 17 and 22.
                PlaylistDao_Impl playlistDao_Impl = (PlaylistDao_Impl) this.target;
                return PlaylistDao_Impl.insertPlaylists(playlistDao_Impl, (List) this.capturedValue, (SQLiteConnection) argument);
            case 10:
                PlaylistMapDao_Impl playlistMapDao_Impl = (PlaylistMapDao_Impl) this.target;
                return PlaylistMapDao_Impl.insertPlaylistMaps(playlistMapDao_Impl, (List) this.capturedValue, (SQLiteConnection) argument);
            case 11:
                TrackDao_Impl trackDao_Impl = (TrackDao_Impl) this.target;
                return TrackDao_Impl.callInsert(trackDao_Impl, (List) this.capturedValue, (SQLiteConnection) argument);
            case 12:
                // Cases 12 and 13 both capture an AttachedFile but differ in DAO class. Using one
                // index with the other DAO's instance throws ClassCastException on the target
                // cast.
                AttachedFileDao_ReminderDatabase_Impl attachedFileDao_ReminderDatabase_Impl = (AttachedFileDao_ReminderDatabase_Impl) this.target;
                return AttachedFileDao_ReminderDatabase_Impl.insertFile(attachedFileDao_ReminderDatabase_Impl, (AttachedFile) this.capturedValue, (SQLiteConnection) argument);
            case 13:
                AttachedFileDao_SmartSwitchDatabase_Impl attachedFileDao_SmartSwitchDatabase_Impl = (AttachedFileDao_SmartSwitchDatabase_Impl) this.target;
                return AttachedFileDao_SmartSwitchDatabase_Impl.insertFile(attachedFileDao_SmartSwitchDatabase_Impl, (AttachedFile) this.capturedValue, (SQLiteConnection) argument);
            case 14:
                ConditionPresetDao_Impl conditionPresetDao_Impl = (ConditionPresetDao_Impl) this.target;
                return ConditionPresetDao_Impl.insertRows(conditionPresetDao_Impl, (List) this.capturedValue, (SQLiteConnection) argument);
            case 15:
                // Cases 15 and 16 share a target class. Case 15 captures a Reminder and case 16
                // captures a String, so the captured value must match the index as well as the
                // target.
                ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl = (ReminderDao_ReminderDatabase_Impl) this.target;
                return ReminderDao_ReminderDatabase_Impl.invokeInsert(reminderDao_ReminderDatabase_Impl, (Reminder) this.capturedValue, (SQLiteConnection) argument);
            case 16:
                ReminderDao_ReminderDatabase_Impl reminderDao_ReminderDatabase_Impl2 = (ReminderDao_ReminderDatabase_Impl) this.target;
                return ReminderDao_ReminderDatabase_Impl.invokeGetReminder(reminderDao_ReminderDatabase_Impl2, (String) this.capturedValue, (SQLiteConnection) argument);
            case 17:
                // Cases 17 and 18 mirror 16 and 15 on the SmartSwitch DAO class: a String for 17
                // and a Reminder for 18.
                ReminderDao_SmartSwitchDatabase_Impl reminderDao_SmartSwitchDatabase_Impl = (ReminderDao_SmartSwitchDatabase_Impl) this.target;
                return ReminderDao_SmartSwitchDatabase_Impl.runGetReminder(reminderDao_SmartSwitchDatabase_Impl, (String) this.capturedValue, (SQLiteConnection) argument);
            case 18:
                ReminderDao_SmartSwitchDatabase_Impl reminderDao_SmartSwitchDatabase_Impl2 = (ReminderDao_SmartSwitchDatabase_Impl) this.target;
                return ReminderDao_SmartSwitchDatabase_Impl.runInsertReminder(reminderDao_SmartSwitchDatabase_Impl2, (Reminder) this.capturedValue, (SQLiteConnection) argument);
            case 19:
                // Cases 19 to 23 cast the target inline inside the call, but they keep the same
                // target, captured value and connection order.
                return SpaceCategoryDao_ReminderDatabase_Impl.insertSpaceCategory((SpaceCategoryDao_ReminderDatabase_Impl) this.target, (List) this.capturedValue, (SQLiteConnection) argument);
            case 20:
                return SpaceCategoryDao_SmartSwitchDatabase_Impl.callInsertSpaceCategoryInTransaction((SpaceCategoryDao_SmartSwitchDatabase_Impl) this.target, (List) this.capturedValue, (SQLiteConnection) argument);
            case 21:
                return TextDao_ReminderDatabase_Impl.insertText((TextDao_ReminderDatabase_Impl) this.target, (Text) this.capturedValue, (SQLiteConnection) argument);
            case 22:
                return TextDao_SmartSwitchDatabase_Impl.getTextListByUuid((TextDao_SmartSwitchDatabase_Impl) this.target, (String) this.capturedValue, (SQLiteConnection) argument);
            case 23:
                return TextDao_SmartSwitchDatabase_Impl.insertText((TextDao_SmartSwitchDatabase_Impl) this.target, (Text) this.capturedValue, (SQLiteConnection) argument);
            case 24:
                // The only branch whose argument is a WeatherNotification. The captured value is a
                // WearNotiDto.
                SendNotification sendNotification = (SendNotification) this.target;
                return SendNotification.startSending(sendNotification, (WearNotiDto) this.capturedValue, (WeatherNotification) argument);
            case 25:
                // Unboxes the argument, so a null argument throws NullPointerException before
                // storageCheckResult runs. The captured value is itself a Function1 that is passed
                // on.
                return FamilyWatchNotificationChecker.storageCheckResult((FamilyWatchNotificationChecker) this.target, (Function1) this.capturedValue, ((Boolean) argument).booleanValue());
            case 26:
                // The argument is unboxed the same way as in case 25. The target is the listener
                // and the captured value is the validator.
                IValidatorResponseListener iValidatorResponseListener = (IValidatorResponseListener) this.target;
                return SSAndScloudSetupValidator.handleScloudUpdateCheck(iValidatorResponseListener, (SSAndScloudSetupValidator) this.capturedValue, ((Boolean) argument).booleanValue());
            case 27:
                // Cases 27 and 28 use two different classes both named NotificationHistoryDao_Impl
                // from separate packages. Case 28 spells out the full name because the simple name
                // already refers to the class used here.
                NotificationHistoryDao_Impl notificationHistoryDao_Impl = (NotificationHistoryDao_Impl) this.target;
                return NotificationHistoryDao_Impl.dispatchInsert(notificationHistoryDao_Impl, (ReceivedNotification) this.capturedValue, (SQLiteConnection) argument);
            case 28:
                com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryDao_Impl notificationHistoryDao_Impl2 = (com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryDao_Impl) this.target;
                return com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryDao_Impl.insertStatement(notificationHistoryDao_Impl2, (ReceivedNotification) this.capturedValue, (SQLiteConnection) argument);
            default:
                // Any index other than 0 to 28 lands here. If the target is not null and not a
                // NowbarDao_Impl, the cast fails with ClassCastException.
                NowbarDao_Impl nowbarDao_Impl = (NowbarDao_Impl) this.target;
                return NowbarDao_Impl.insertConfigAction(nowbarDao_Impl, (NowbarData) this.capturedValue, (SQLiteConnection) argument);
        }
    }
}
