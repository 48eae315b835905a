/*
 * Builds repositories on demand by opening the needed Room database, passing its DAOs to
 * DataSourceFactory to make data sources, and handing those data sources to RepositoryFactory.
 * Each call repeats this wiring, and the @JvmStatic marks let Java callers use
 * Injection.provideX() without going through INSTANCE.
 */
package com.samsung.android.companionapps.reminder.data.injection

import android.content.Context

import com.samsung.android.companionapps.reminder.data.repository.CompanionRepository
import com.samsung.android.companionapps.reminder.data.repository.DataSourceFactory
import com.samsung.android.companionapps.reminder.data.repository.ReminderRepository
import com.samsung.android.companionapps.reminder.data.repository.RepositoryFactory
import com.samsung.android.companionapps.reminder.data.repository.SmartSwitchRepository
import com.samsung.android.companionapps.reminder.data.repository.local.room.ReminderDatabase
import com.samsung.android.companionapps.reminder.data.repository.local.room.SmartSwitchDatabase

object Injection {

    @JvmStatic
    fun provideEmptyRemoteRepository(): ReminderRepository {
        return RepositoryFactory.getEmptyRemoteRepository()
    }

    @JvmStatic
    fun provideLocalRepository(context: Context): CompanionRepository {
        // The !! throws NullPointerException if getInstance returns null, so the caller gets a
        // failure rather than a repository with no database behind it.
        val db = ReminderDatabase.getInstance(context)!!
        val localDataSource = DataSourceFactory.createReminderLocalDataSource(
            context,
            db,
            db.reminderDao(),
            db.textDao(),
            db.cardDataDao(),
            db.attachedFileDao(),
            db.spaceCategoryDao())
        // Condition presets get their own data source from the same database, and it is combined
        // with the reminder data source in one repository.
        val presetDataSource = DataSourceFactory.createPresetDataSource(db.conditionPresetDao())
        return RepositoryFactory.getLocalRepository(localDataSource, presetDataSource)
    }

    @JvmStatic
    fun provideRemoteRepository(context: Context): ReminderRepository? {
        val localDataSource =
            DataSourceFactory.createRemoteLocalDataSource(context)
        return RepositoryFactory.getRemoteRepository(context, localDataSource)
    }

    @JvmStatic
    fun provideSmartSwitchRepository(context: Context): SmartSwitchRepository {
        // Uses the same DAO set as the local repository but draws it from SmartSwitchDatabase, and
        // builds no preset data source.
        val db = SmartSwitchDatabase.getInstance(context)!!
        val dataSource = DataSourceFactory.createSmartSwitchDataSource(context,
            db,
            db.reminderDao(),
            db.textDao(),
            db.cardDataDao(),
            db.attachedFileDao(),
            db.spaceCategoryDao())
        return RepositoryFactory.getSmartSwitchRepository(dataSource)
    }

}
