/*
 * Declares suspending storage for WeatherWatchDeviceEntity records, found by id or as the active
 * one, plus access to the underlying DataStore Preferences keys.
 */
package com.samsung.android.companionapps.weather.data.source

import androidx.datastore.preferences.core.Preferences

import com.samsung.android.companionapps.weather.data.model.WeatherWatchDeviceEntity

interface WeatherWatchDeviceDataSource {

    suspend fun addEntity(entity: WeatherWatchDeviceEntity)

    /**
     * Nullable, so callers must handle the case where no entity counts as active.
     */
    suspend fun getActive(): WeatherWatchDeviceEntity?

    suspend fun getEntity(id: String): WeatherWatchDeviceEntity?

    suspend fun readAllKeys(): Set<Preferences.Key<*>>

    suspend fun updateEntity(entity: WeatherWatchDeviceEntity)

}
