package com.samsung.android.bixby.companion.repository.companionrepository.configuration

import androidx.room.e_2
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.common.network.config.Throttle
import com.samsung.android.bixby.companion.repository.common.utils.CacheUtils
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils
import com.samsung.android.bixby.companion.repository.common.vo.ResponseCommon
import com.samsung.android.bixby.companion.repository.companionrepository.CompanionServiceMgr
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.DeviceType
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.SupportedDeviceType
import com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration.MarketSupportState
import com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration.WebPageInfo
import com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration.WebPageInfoList
import com.samsung.android.bixby.companion.utils.SuppressFBWarnings

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Consumer

class ConfigRepository : IConfigDataSource {

    private val configService
        get() = CompanionServiceMgr.configService

    /**
     * Caches the supported device type list.
     */
    private fun cacheDeviceTypeList(deviceTypeList: List<SupportedDeviceType>) {
        CacheUtils.cacheItem(
                "market_config",
                "device_type_list",
                deviceTypeList)
    }

    /**
     * Gets the cached supported device type list.
     */
    private fun getCachedDeviceTypeList(): List<SupportedDeviceType> {
        val deviceTypeListCacheType = CacheUtils.getType(List::class.java, SupportedDeviceType::class.java)
        // A missing cache entry gives an empty list, so the lookup below misses and a server fetch
        // follows.
        return CacheUtils.getCachedItem(
                "market_config",
                "device_type_list",
                deviceTypeListCacheType) as List<SupportedDeviceType>? ?: emptyList()
    }

    /**
     * Sends a request to the server to get Marketplace status.
     *
     * @param isForced Whether or not to send a request regardless of the throttle
     */
    private fun getMarketplaceStatus(isForced: Boolean): Single<MarketSupportState> {
        return if (isForced ||
                Throttle.shouldFetchFromServer("market_config", "checkStoreCountry", false)) {
            // A null detail skips the preference update. map then yields null, which RxJava 2
            // turns into an error.
            configService.getMarketSupportState()
                    .map { common ->
                        (common.detail as MarketSupportState?)?.also { state -> updateMarketplaceStatus(state) }
                    }
        } else {
            // A throttled call ends as an error rather than as an empty success.
            Single.error(IllegalStateException("Request is aborted by throttle"))
        }
    }

    /**
     * Checks if the status of Marketplace already exists in the preferences
     */
    private fun hasMarketplaceStatus(): Boolean {
        // Both keys must be stored. One alone counts as no status and forces a request.
        return PrefUtils.contains("market_config", "market_support") &&
                PrefUtils.contains("market_config", "default_capsule_feature")
    }

    @SuppressFBWarnings(value = ["RV_RETURN_VALUE_IGNORED"],
            justification = "This API should be completed regardless of a caller's lifecycle")
    override fun executeGetMarketplaceStatus(isForced: Boolean) {
        Logger.i(TAG, "executeGetMarketplaceStatus started : $isForced")
        // The subscription is not kept, so the request cannot be disposed and runs to the end.
        // Both outcomes are only logged.
        getMarketplaceStatus(isForced)
                .subscribe(Consumer {
                            Logger.i(TAG, "executeGetMarketplaceStatus Success : $isForced")
                        },
                        Consumer { logMarketplaceStatusError(it) })
    }

    /**
     * Sends a request to the server to get Marketplace status.
     *
     * If the status of Marketplace is not in the preferences yet,
     * send a request regardless of the throttle and then save the result to cache.
     *
     * @return [Completable] : Completes when saving Marketplace status to cache is done.
     */
    override fun checkAndGetMarketplaceStatus(): Completable {
        return if (hasMarketplaceStatus()) {
            Logger.i(TAG, "MarketplaceStatus is already known. Request will be throttled.")
            // When the status is already stored, the throttle may skip the request. Any error,
            // including the throttle abort, is swallowed so the stored values stay in use.
            getMarketplaceStatus(false).ignoreElement().onErrorComplete()
        } else {
            // When nothing is stored yet, the request bypasses the throttle and failures reach the
            // caller.
            getMarketplaceStatus(true).ignoreElement()
        }
    }

    /**
     * Updates the status of Marketplace to the preferences and records the fetch time.
     */
    private fun updateMarketplaceStatus(marketSupportState: MarketSupportState) {
        val marketplaceStatus = marketSupportState.status
        // With a null status nothing is saved and no fetch time is written, so the throttle still
        // allows the next request.
        marketplaceStatus?.let { status ->
            val hasMarket = status.isMarketplaceOpen
            val hasDefaultCapsuleFeature = status.isDefaultCapsuleFeatureOpen

            Logger.i(TAG, "getMarketplaceStatus::Market Support : $hasMarket")
            Logger.i(TAG, "getMarketplaceStatus::Default Capsule Feature : $hasDefaultCapsuleFeature")
            PrefUtils.saveBoolean("market_config", "market_support", hasMarket)
            PrefUtils.saveBoolean("market_config", "default_capsule_feature", hasDefaultCapsuleFeature)
            // The fetch time is written only after both values are saved.
            Throttle.writeFetchedTime("market_config", "checkStoreCountry")
        }
    }

    override fun isMarketSupported() = PrefUtils.getBoolean("market_config", "market_support")

    override fun isDefaultCapsuleFeatureOpen() = PrefUtils.getBoolean("market_config", "default_capsule_feature")

    /**
     * Gets the supported device type.
     */
    override fun getSupportedDeviceTypeSingle(deviceType: String): Single<SupportedDeviceType> {
        val foundDeviceType = getCachedDeviceTypeList().find { it.deviceType == deviceType }
        // The cached entry is used only while the throttle allows it
        if (foundDeviceType != null &&
                !Throttle.shouldFetchFromServer("market_config", CMD_DEVICE_TYPE_LIST, false)) {
            return Single.just(foundDeviceType)
        }
        Logger.i(TAG, "Type '$deviceType' is unknown or too old. Fetch the latest supported device types.")
        return configService.getDeviceTypeList()
                .map { common -> extractDeviceType(common) }
                .map { getDeviceSubtypes(it) }
                .map { types: List<SupportedDeviceType> ->
                    Throttle.writeFetchedTime("market_config", CMD_DEVICE_TYPE_LIST)
                    cacheDeviceTypeList(types)
                    // first throws NoSuchElementException when the fresh list lacks the type. The
                    // list is already cached and timed by then, so the caller gets the error, and
                    // later calls still fetch again because the cached lookup misses.
                    types.first { it.deviceType == deviceType }
                }
    }

    override fun getWebPageInfoList(): Single<List<WebPageInfo>> {
        return configService.webPageInfoList
                .map { common -> getWebPageInfoListDetail(common) }
                .map { extractWebPageInfoList(it) }
    }

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun mapConfigResult(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun invokeVoidAction(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeStatusConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun mapConfig(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapConfigDetail(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapConfigList(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun mapConfigResponse(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /** A mapping step handed in as a minified function object by the merged Rx dispatchers. */
        @JvmStatic
        fun mapConfigValue(function: e_2, value: Any?): Any? = function.invoke(value)

        private const val TAG = "ConfigRepository"

        private const val CMD_DEVICE_TYPE_LIST = "deviceTypeList"

        @JvmStatic
        fun logMarketplaceStatusError(error: Throwable) {
            Logger.i(TAG, "executeGetMarketplaceStatus Error : ${error.message}")
        }

        @JvmStatic
        fun extractDeviceType(common: ResponseCommon<*>): DeviceType = common.detail as DeviceType

        @JvmStatic
        fun getDeviceSubtypes(deviceType: DeviceType): List<SupportedDeviceType> = deviceType.deviceSubtypeList

        @JvmStatic
        fun getWebPageInfoListDetail(common: ResponseCommon<*>): WebPageInfoList = common.detail as WebPageInfoList

        @JvmStatic
        fun extractWebPageInfoList(list: WebPageInfoList): List<WebPageInfo> = list.webPageInfoList
    }
}
