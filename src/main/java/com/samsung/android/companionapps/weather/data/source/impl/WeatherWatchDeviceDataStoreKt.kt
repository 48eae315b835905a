@file:JvmName("WeatherWatchDeviceDataStoreKt")

package com.samsung.android.companionapps.weather.data.source.impl

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Migrates the entries of the old shared preferences file on first access.
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = WeatherWatchDeviceDataStore.DATASTORE_NAME,
    produceMigrations = { context -> getMigrations(context) }
)

/** The old shared preferences file's entries move into the data store. */
fun getMigrations(context: Context): List<DataMigration<Preferences>> =
        listOf<DataMigration<Preferences>>(
            SharedPreferencesMigration(
                context = context,
                sharedPreferencesName = WeatherWatchDeviceDataStore.OLD_PREFS_FILENAME
            )
        )
