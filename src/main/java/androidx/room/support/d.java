package androidx.room.support;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musictransfer.watchspace.database.CommonDao_Impl;
import com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryDao_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a DAO statement that takes one long argument, run on the connection that
 * DBUtil hands in; kind picks the statement. 4, 5 and 6: the watch's tracks of an artist, an album
 * or a playlist; 7, 8 and 9: the reminders' sync items, reminders changed since a time and the
 * count of changes; 10 and 11: the album ids of a playlist's tracks and its first album id; 15 and
 * 16: the backed-up space categories' count of changes and those changed since a time; 17:
 * removing notification history older than the time.
 */
public final class d implements Function1 {
    public final int kind;
    public final long value;

    public d(int kind, long value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 4:
                return TrackDao_Impl.callGetTracksByArtist(this.value, connection);
            case 5:
                return TrackDao_Impl.callGetTracksByAlbum(this.value, connection);
            case 6:
                return TrackDao_Impl.callGetTracksByPlaylist(this.value, connection);
            case 7:
                return ReminderDao_ReminderDatabase_Impl.invokeGetSyncItems(this.value, connection);
            case 8:
                return ReminderDao_ReminderDatabase_Impl.invokeGetPureRemindersSince(this.value, connection);
            case 9:
                return ReminderDao_ReminderDatabase_Impl.invokeGetChangedItemCount(this.value, connection);
            case 10:
                return CommonDao_Impl.queryAlbumsListByPlaylist(this.value, connection);
            case 11:
                return CommonDao_Impl.queryAlbumIdByPlaylist(this.value, connection);
            case 15:
                return SpaceCategoryDao_SmartSwitchDatabase_Impl.callCountChangedItems(this.value, connection);
            case 16:
                return SpaceCategoryDao_SmartSwitchDatabase_Impl.callReadSpaceCategorySince(this.value, connection);
            case 17:
                return NotificationHistoryDao_Impl.removeOldHistoryStatement(this.value, connection);
            default:
                throw new IllegalArgumentException("no statement of kind " + this.kind);
        }
    }
}
