/*
 * Maps a fixed integer caseId to one of many single-argument operations, so one Function1 class
 * can stand in for queries and bulk deletes across the music settings, music transfer watch space
 * and reminder DAOs, plus three small conversions. invoke switches on caseId, casts the argument
 * to the type that case expects, forwards it to a static helper and returns that helper's result
 * unchanged. The dispatcher keeps no state besides the final caseId, so each instance stays bound
 * to one operation for its lifetime.
 */
package com.samsung.android.companionapps.musicsettings.db;

import androidx.sqlite.SQLiteConnection;

import com.samsung.android.companionapps.musictransfer.basics.Event;
import com.samsung.android.companionapps.musictransfer.watchspace.database.CommonDao_Impl;
import com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistDao_Impl;
import com.samsung.android.companionapps.musictransfer.watchspace.database.PlaylistMapDao_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ConditionPresetDao_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao_ReminderDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao_SmartSwitchDatabase_Impl;
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao_ReminderDatabase_Impl;

import java.io.File;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DaoCallDispatcher implements Function1 {
    /**
     * Valid ids run from 0 to 28. Renumbering a case changes what every existing construction with
     * that id does.
     */
    public final int caseId;

    public DaoCallDispatcher(int caseId) {
        this.caseId = caseId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // A mismatch between caseId and the argument's runtime type shows up as a
        // ClassCastException at the cast in the chosen case, not earlier.
        switch (this.caseId) {
            case 0:
                // Cases 0 to 4 use DeviceDao_Impl and TrackDao_Impl from this package, which is
                // why they need no import.
                return DeviceDao_Impl.deleteAllRows((SQLiteConnection) argument);
            case 1:
                return DeviceDao_Impl.queryAll((SQLiteConnection) argument);
            case 2:
                return DeviceDao_Impl.queryAllNoSuspend((SQLiteConnection) argument);
            case 3:
                return TrackDao_Impl.deleteAllLambda((SQLiteConnection) argument);
            case 4:
                return TrackDao_Impl.queryAllLambda((SQLiteConnection) argument);
            case 5:
                // Cases 5 to 7 take a HashSet, an Event and a File instead of a connection. The
                // argument type must match the chosen caseId.
                // SelectAllViewModel's selected ids as an array.
                return CollectionsKt.toLongArray((HashSet<Long>) argument);
            case 6:
                // SelectAllViewModel's all-clicked event, passed on as it is.
                return (Event) argument;
            case 7:
                // WatchDataManager: a thumbnail file's name is its album id (null when it is not a number).
                return StringsKt.toLongOrNull(((File) argument).getName());
            case 8:
                return CommonDao_Impl.queryArtists((SQLiteConnection) argument);
            case 9:
                return CommonDao_Impl.queryAlbums((SQLiteConnection) argument);
            case 10:
                return PlaylistDao_Impl.queryPlaylists((SQLiteConnection) argument);
            case 11:
                return PlaylistDao_Impl.deleteAllPlaylists((SQLiteConnection) argument);
            case 12:
                return PlaylistDao_Impl.queryListNames((SQLiteConnection) argument);
            case 13:
                return PlaylistMapDao_Impl.deleteAllPlaylistMaps((SQLiteConnection) argument);
            case 14:
                return PlaylistMapDao_Impl.queryPlaylistMapRecords((SQLiteConnection) argument);
            case 15:
                // This TrackDao_Impl is fully qualified because this package has its own
                // TrackDao_Impl, which cases 3 and 4 use.
                return com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao_Impl.queryAllTracks((SQLiteConnection) argument);
            case 16:
                return com.samsung.android.companionapps.musictransfer.watchspace.database.TrackDao_Impl.deleteAllTracks((SQLiteConnection) argument);
            case 17:
                // Cases 17 to 20 and 23 to 28 come in ReminderDatabase and SmartSwitchDatabase
                // pairs for the same kind of query.
                return AttachedFileDao_ReminderDatabase_Impl.queryNeedImageUpdateFiles((SQLiteConnection) argument);
            case 18:
                return AttachedFileDao_SmartSwitchDatabase_Impl.queryNeedImageUpdateFiles((SQLiteConnection) argument);
            case 19:
                return CardDataDao_ReminderDatabase_Impl.queryNeedImageUpdateItems((SQLiteConnection) argument);
            case 20:
                return CardDataDao_SmartSwitchDatabase_Impl.queryNeedImageUpdate((SQLiteConnection) argument);
            case 21:
                return ConditionPresetDao_Impl.queryConditionPresets((SQLiteConnection) argument);
            case 22:
                return ConditionPresetDao_Impl.deleteAllRows((SQLiteConnection) argument);
            case 23:
                // The two reminder DAO pairs are numbered in opposite order: 23 is getAll and 24
                // is the completed count for ReminderDatabase, but 25 is the count and 26 is
                // getAll for SmartSwitchDatabase.
                return ReminderDao_ReminderDatabase_Impl.invokeGetAll((SQLiteConnection) argument);
            case 24:
                return ReminderDao_ReminderDatabase_Impl.invokeGetCompletedItemCount((SQLiteConnection) argument);
            case 25:
                return ReminderDao_SmartSwitchDatabase_Impl.runGetCompletedItemCount((SQLiteConnection) argument);
            case 26:
                return ReminderDao_SmartSwitchDatabase_Impl.runGetAll((SQLiteConnection) argument);
            case 27:
                return SpaceCategoryDao_ReminderDatabase_Impl.queryAllSpaceCategory((SQLiteConnection) argument);
            case 28:
                return SpaceCategoryDao_SmartSwitchDatabase_Impl.queryAllSpaceCategory((SQLiteConnection) argument);
            // Any id outside 0 to 28, negatives included, queries all texts, so a mistyped id runs
            // this query instead of failing.
            default:
                return TextDao_ReminderDatabase_Impl.queryAllTexts((SQLiteConnection) argument);
        }
    }
}
