/*
 * Holds search data for the whole process: two dictionary collections that stay null until set
 * from outside or after reset, and one WatchSettingsAndConfigurationCache made on first read and
 * dropped by reset. Getters return the stored objects themselves, so changes a caller makes to
 * them show in later reads.
 */
package com.samsung.android.waterplugin.searchable.datasource.cache

import com.samsung.android.waterplugin.searchable.utils.SearchLog

object SearchCacheDataSource {

    private const val TAG = "SearchCacheDataSource"

    private var cachedNoSpaceDictionaryData: HashMap<String, String>? = null

    private var cachedDictionaryData: HashSet<String>? = null

    val noSpaceDictionaryData: HashMap<String, String>?
        get() = cachedNoSpaceDictionaryData

    val dictionaryData: HashSet<String>?
        get() = cachedDictionaryData

    private var cachedWatchSettingsAndConfigurationCache: WatchSettingsAndConfigurationCache? = null

    val watchSettingsAndConfigurationCache: WatchSettingsAndConfigurationCache
        /**
         * Without this name the getter would compile to getWatchSettingsAndConfigurationCache(),
         * clashing on the JVM with the function of that name below.
         */
        @JvmName("watchSettingsAndConfigurationCache")
        get() {
            return cachedWatchSettingsAndConfigurationCache ?: WatchSettingsAndConfigurationCache().also {
                cachedWatchSettingsAndConfigurationCache = it
            }
        }

    /** The same cache, for the callers that ask for it in call form. */
    fun getWatchSettingsAndConfigurationCache(): WatchSettingsAndConfigurationCache =
        watchSettingsAndConfigurationCache

    fun resetDictionaryData() {
        SearchLog.d(TAG, "resetDictionaryData() enter.")
        cachedDictionaryData = null
    }

    fun resetNoSpaceDictionaryData() {
        SearchLog.d(TAG, "resetSearchHomeCacheData() enter.")
        cachedNoSpaceDictionaryData = null
    }

    fun resetWatchSettingsAndConfigurationCache() {
        SearchLog.d(TAG, "resetWatchSettingsAndConfigurationCache() enter.")
        // Holders of the old instance keep it, and only the next read makes a new one.
        cachedWatchSettingsAndConfigurationCache = null
    }

    fun setDictionaryData(data: HashSet<String>) {
        cachedDictionaryData = data
    }

    fun setNoSpaceDictionaryData(data: HashMap<String, String>) {
        cachedNoSpaceDictionaryData = data
    }
}
