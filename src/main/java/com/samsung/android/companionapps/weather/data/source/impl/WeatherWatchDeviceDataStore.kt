/*
 * Persists watch device entities as Moshi JSON strings in a preferences DataStore, one entry per
 * device_id key. Writes encode an entity and store it; reads take one snapshot and decode the
 * string back. getActive walks every stored key through getEntity to find the connected device.
 */
package com.samsung.android.companionapps.weather.data.source.impl

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.samsung.android.companionapps.weather.data.model.WeatherWatchDeviceEntity
import com.samsung.android.companionapps.weather.data.source.WeatherWatchDeviceDataSource
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class WeatherWatchDeviceDataStore(
    private val context: Context
) : WeatherWatchDeviceDataSource {

    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * An entity whose device_id is already stored replaces the old entry.
     */
    override suspend fun addEntity(entity: WeatherWatchDeviceEntity) {
        updateEntity(entity)
    }

    /**
     * Returns the first entity with connection_state true in the key set's iteration order, or
     * null if none match.
     */
    override suspend fun getActive(): WeatherWatchDeviceEntity? {
        return readAllKeys()
            ?.map { getEntity(it.name) }
            ?.find { it?.connection_state == true }
    }

    override suspend fun getEntity(id: String): WeatherWatchDeviceEntity? {
        // Yields null when no entry exists for this id.
        return context.dataStore.data
            .map { it[stringPreferencesKey(id)] }
            .first()
            ?.let {
                moshi.adapter(WeatherWatchDeviceEntity::class.java).fromJson(it)
            }
    }

    override suspend fun readAllKeys(): Set<Preferences.Key<*>> {
        return context.dataStore.data
            .map { it.asMap().keys }
            .first()
    }

    override suspend fun updateEntity(entity: WeatherWatchDeviceEntity) {
        Log.d("[WEATHER_PLUGIN]", "WeatherWatchDeviceDataStore updateEntity: $entity")
        val json = moshi.adapter(WeatherWatchDeviceEntity::class.java).toJson(entity)

        // The key is the device_id, which getEntity later looks up.
        context.dataStore.edit { store ->
            store[stringPreferencesKey(entity.device_id)] = json
        }
    }

    companion object {
        const val DATASTORE_NAME = "WeatherWatchDeviceDataStore"
        const val OLD_PREFS_FILENAME = "weather_nodes_info"
    }
}
