/*
 * Room database holding only the retry_item table at schema version 1. It is opened once through a
 * synchronized lazy singleton built with the context from MessageBnRCompanion.
 */
package com.samsung.android.companionapps.messagebnr.communication.retry.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.samsung.android.companionapps.messagebnr.MessageBnRCompanion;

@Database(entities = RetryItem.class, version = 1)
public abstract class RetryRoomDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "retry_room_db";

    private static RetryRoomDatabase sInstance;

    public abstract RetryDao retryDao();

    public static synchronized RetryRoomDatabase getInstance() {
        if (sInstance == null) {
            RoomDatabase.Builder<RetryRoomDatabase> databaseBuilder = Room.databaseBuilder(
                    MessageBnRCompanion.getContext(), RetryRoomDatabase.class, DATABASE_NAME);
            // Allows queries on the main thread, so DAO calls made there are not rejected by Room.
            databaseBuilder.allowMainThreadQueries();
            sInstance = (RetryRoomDatabase) databaseBuilder.build();
        }
        return sInstance;
    }

}
