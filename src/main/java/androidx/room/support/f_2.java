package androidx.room.support;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musicsettings.db.CurrentTrackDao_Impl;
import com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistDao_Impl;
import com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao_SmartSwitchDatabase_Impl;

import kotlin.jvm.functions.Function1;

/**
 * Minified helper: a DAO statement that takes one text argument, run on the connection that
 * DBUtil hands in; kind picks the statement. 8, 9 and 10: the music settings' current tracks of a
 * device (delete, count, read); 14 and 15: its tracks of a device (delete, read); 16: the watch's
 * playlist names matching a pattern; 17: the watch's tracks whose title or artist match; 18 and 19:
 * a reminder's attached files in the reminder and the backup database; 22, 23 and 24: the reminders
 * of a watch (read, delete) and one reminder by uuid; 29: the backed-up space categories of a watch.
 */
public final class f_2 implements Function1 {
    public final String value;
    public final int kind;

    public f_2(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (this.kind) {
            case 8:
                return CurrentTrackDao_Impl.runDeleteByDevice(this.value, connection);
            case 9:
                return CurrentTrackDao_Impl.runGetCountByDevice(this.value, connection);
            case 10:
                return CurrentTrackDao_Impl.runGetByDevice(this.value, connection);
            case 14:
                return com.samsung.android.companionapps.musicsettings.db.TrackDao_Impl.callDeleteByDevice(this.value, connection);
            case 15:
                return com.samsung.android.companionapps.musicsettings.db.TrackDao_Impl.callGetByDevice(this.value, connection);
            case 16:
                return PlaylistDao_Impl.queryListNameStartWith(this.value, connection);
            case 17:
                return TrackDao_Impl.callSearch(this.value, connection);
            case 18:
                return AttachedFileDao_ReminderDatabase_Impl.queryFilesByUuid(this.value, connection);
            case 19:
                return AttachedFileDao_SmartSwitchDatabase_Impl.queryFilesByUuid(this.value, connection);
            case 22:
                return ReminderDao_ReminderDatabase_Impl.invokeGetRemindersByNodeId(this.value, connection);
            case 23:
                return ReminderDao_ReminderDatabase_Impl.invokeDeleteRemindersByNodeId(this.value, connection);
            case 24:
                return ReminderDao_ReminderDatabase_Impl.invokeGetPureReminder(this.value, connection);
            case 29:
                return SpaceCategoryDao_SmartSwitchDatabase_Impl.callReadSpaceCategoryByNodeId(this.value, connection);
            default:
                throw new IllegalArgumentException("no statement of kind " + this.kind);
        }
    }
}
