/*
 * Serves Bixby settings and per-device connection data from a local cache, and asks the paired
 * watch through the communicator when the cache has no entry. For device-keyed lookups, the device
 * manager turns the address into a node id, the watch is queried with that id, and the answer is
 * written to the cache before it is returned. Onboarding data replaces the cached language and
 * speaking-style lists only when the new lists are non-empty, and it always stores a new endpoint
 * row. getBixbyRequestParam combines the endpoint and client-info lookups on the IO dispatcher.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import com.samsung.android.companionapps.bixby.data.BixbyRequestParam
import com.samsung.android.companionapps.bixby.data.EndPoint
import com.samsung.android.companionapps.bixby.data.Onboarding
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo
import com.samsung.android.companionapps.bixby.data.settings.BixbyLanguage
import com.samsung.android.companionapps.bixby.data.settings.BixbySpeakingStyles
import com.samsung.android.companionapps.bixby.datasource.BixbyDataStore
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.infrastructure.repository.WearBixbyCacheDao
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class BixbyDataStoreImpl constructor(
    private val cacheDao: WearBixbyCacheDao,
    private val communicator: WearBixbyCommunicator,
    private val deviceManager: WearBixbyDeviceManager,
    private val dispatcherProvider: DispatcherProvider
) : BixbyDataStore {
    companion object {
        private const val TAG = "BixbyDataStore"
    }

    /**
     * Returns null when no device matches the address, the device has no node id, or the watch
     * gives no client info; a non-null answer is cached first, so the next getWearBixbyClientInfo
     * call is served from the cache.
     */
    private suspend fun getClientInfoFromCommunicator(deviceAddress: String): WearBixbyClientInfo? {
        return deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let { nodeId ->
            communicator.getWearBixbyClientInfo(nodeId)?.also { clientInfo ->
                insertWearBixbyClientInfo(clientInfo)
            }
        }
    }

    /**
     * The endpoint is not built here: insertOnboarding stores it and it is read back from the
     * cache; the return inside let leaves the whole function with that cached value.
     */
    private suspend fun getEndPointFromCommunicator(deviceAddress: String): EndPoint? {
        return deviceManager.getDeviceByAddress(deviceAddress)?.nodeId?.let { nodeId ->
            val onboarding = communicator.getOnboarding(nodeId)
            insertOnboarding(deviceAddress, onboarding)
            return cacheDao.getEndPoint(deviceAddress)
        }
    }

    private suspend fun insertEndPoint(endPoint: EndPoint) {
        cacheDao.insertEndPoint(endPoint)
    }

    override suspend fun getBixbyLanguage(bixbyLanguageCode: String): BixbyLanguage? =
        cacheDao.getBixbyLanguage(bixbyLanguageCode)

    override fun getBixbyLanguageList(): Flow<List<BixbyLanguage>?> = cacheDao.getBixbyLanguageList()

    /**
     * Both lookups run concurrently as async children; if either yields null the result is null,
     * though withContext still waits for the other child to finish before returning.
     */
    override suspend fun getBixbyRequestParam(deviceAddress: String): BixbyRequestParam? {
        return withContext(dispatcherProvider.io) {
            val endPoint = async { getEndPoint(deviceAddress) }
            val clientInfo = async { getWearBixbyClientInfo(deviceAddress) }

            BixbyRequestParam(
                endPoint = endPoint.await() ?: return@withContext null,
                wearInfo = clientInfo.await() ?: return@withContext null
            )
        }
    }

    override fun getBixbySpeakingStyleList(): Flow<List<BixbySpeakingStyles>> =
        cacheDao.getBixbySpeakingStyleList()

    override suspend fun getBixbySpeakingStyles(
        serverProfile: String,
        language: String
    ): BixbySpeakingStyles? = cacheDao.getBixbySpeakingStyles(serverProfile, language)

    /**
     * Asks the cache with the literal text "true" as the default marker for the given language.
     */
    override suspend fun getDefaultBixbySpeakingStyles(language: String): BixbySpeakingStyles? =
        cacheDao.getDefaultBixbySpeakingStyles(language, "true")

    /**
     * Cache first; only a cache miss triggers a round trip to the watch.
     */
    override suspend fun getEndPoint(deviceAddress: String): EndPoint? {
        return cacheDao.getEndPoint(deviceAddress) ?: getEndPointFromCommunicator(deviceAddress)
    }

    override suspend fun getWearBixbyClientInfo(deviceAddress: String): WearBixbyClientInfo? {
        return cacheDao.getWearBixbyClientInfo(deviceAddress) ?: getClientInfoFromCommunicator(
            deviceAddress
        )
    }

    suspend fun insertBixbyLanguageList(bixbyLanguageList: List<BixbyLanguage>) {
        cacheDao.insertBixbyLanguage(bixbyLanguageList)
    }

    suspend fun insertBixbySpeakingStyles(bixbySpeakingStyles: List<BixbySpeakingStyles>) {
        cacheDao.insertBixbySpeakingStyle(bixbySpeakingStyles)
    }

    /**
     * An empty list leaves the cached languages untouched instead of wiping them; otherwise the
     * old list is deleted and the new list is inserted, so the cache holds only the new list.
     */
    override suspend fun insertLanguageList(languageList: List<BixbyLanguage>) {
        if (languageList.isEmpty()) {
            return
        }
        cacheDao.deleteAllBixbyLanguage()
        insertBixbyLanguageList(languageList)
    }

    override suspend fun insertOnboarding(deviceAddress: String, onboarding: Onboarding) {
        if (onboarding.languages.isNotEmpty()) {
            cacheDao.deleteAllBixbyLanguage()
            insertBixbyLanguageList(onboarding.languages)
        }
        if (onboarding.speakingStyles.isNotEmpty()) {
            cacheDao.deleteAllBixbySpeakingStyle()
            insertBixbySpeakingStyles(onboarding.speakingStyles)
        }
        // The endpoint is keyed by device address and is stored even when both lists were empty,
        // so every onboarding call overwrites the endpoint data for that device.
        val endPoint = EndPoint(
            deviceAddress = deviceAddress,
            assistantHomeEndPoint = onboarding.assistantHomeEndPoint,
            marketPlaceEndPoint = onboarding.marketPlaceEndPoint,
            provisioningEndPoint = onboarding.provisioningEndPoint,
            conversationEndPoint = onboarding.conversationEndPoint
        )
        BLog.d(TAG, "EndPoint $endPoint")
        insertEndPoint(endPoint)
    }

    override suspend fun insertWearBixbyClientInfo(clientInfo: WearBixbyClientInfo) {
        cacheDao.insertWearBixbyClientInfo(clientInfo)
    }

    /**
     * Changes only the language code stored for this device's client info; the language list
     * itself is not touched.
     */
    override suspend fun updateWearBixbyLanguageCode(
        deviceAddress: String,
        bixbyLanguageCode: String
    ) {
        cacheDao.updateWearBixbyLanguageCode(deviceAddress, bixbyLanguageCode)
    }
}
