/*
 * Persists the marketplace status of each device as a JSON list in private shared preferences,
 * together with the service ids that list was stored for. store writes both values in one edit,
 * load decodes the JSON back into a list inside a Single, and isServiceIdsChanged compares the
 * current target devices against the stored ids so callers can tell whether the saved states still
 * match. Missing or malformed data decodes to an empty list.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.configuration

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.repository.common.utils.StringTypeConverter
import com.samsung.android.bixby.companion.repository.companionrepository.vo.common.TargetDeviceInfo
import io.reactivex.Single

class MarketSupportStatePerDevice {
    @SerializedName("serviceId")
    @Expose
    var serviceId: String? = null

    @SerializedName("marketplaceStatus")
    @Expose
    var status: MarketplaceStatus? = null

    /**
     * Holds no state of its own; every call reopens the same preference file through the
     * application context, so nothing is kept in memory between calls.
     */
    object Cache {
        private const val TAG = "MarketSupportStatePerDevice_Cache"

        private const val PREFERENCE_FILE_NAME: String = "MarketSupportStatePerDevice"
        private const val PREFERENCE_MARKET_STATE: String = "MarketState"
        private const val PREFERENCE_SERVICE_IDS: String = "ServiceIds"

        private fun getSharedPreferences(): SharedPreferences = BixbyCompanionContext.getApplicationContext()
            .getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)

        @JvmStatic
        fun isServiceIdsChanged(targetDevices: List<TargetDeviceInfo>): Boolean {
            val currentServiceIds = targetDevices.map { it.bixbyServiceId }
            val preservedServiceIds = StringTypeConverter.stringToList(
                getSharedPreferences().getString(
                    PREFERENCE_SERVICE_IDS,
                    ""
                )
            )
            // List equality goes by position, so the same ids in a different order count as a
            // change; the stored ids are those of the list given to the last store call.
            return currentServiceIds != preservedServiceIds
        }

        @JvmStatic
        fun load(): Single<List<MarketSupportStatePerDevice>> {
            Logger.d(TAG, "load")
            // The preferences are read and decoded when load is called, not when the Single is
            // subscribed, because Single.just takes an already computed value.
            return Single.just(
                toMarketState(
                    getSharedPreferences().getString(
                        PREFERENCE_MARKET_STATE,
                        ""
                    )
                )
            )
        }

        @JvmStatic
        fun store(marketSupportStateList: List<MarketSupportStatePerDevice>) {
            Logger.d(TAG, "store")
            // Both keys go into one editor so they are applied together; apply updates the
            // in-memory preferences at once and writes to disk asynchronously.
            val edit = getSharedPreferences().edit()

            edit.putString(PREFERENCE_MARKET_STATE, fromMarketState(marketSupportStateList))
            edit.putString(
                PREFERENCE_SERVICE_IDS,
                StringTypeConverter.listToString(marketSupportStateList.map { it.serviceId })
            )
            edit.apply()
        }

        private fun fromMarketState(marketState: List<MarketSupportStatePerDevice>): String {
            return Gson().toJson(marketState, object : TypeToken<List<MarketSupportStatePerDevice>>() {}.type)
        }

        private fun toMarketState(data: String?): List<MarketSupportStatePerDevice> {
            // Null covers a missing key and empty covers the default passed by load; both return
            // an empty list without calling Gson.
            if (data.isNullOrEmpty()) {
                return emptyList()
            }
            return try {
                Gson().fromJson(
                    data,
                    object : TypeToken<List<MarketSupportStatePerDevice>>() {}.type
                )
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is logged and treated like no stored state, so load never fails
                // with a parse error.
                Logger.e(TAG, "toMarketState failed", e.message ?: "")
                emptyList()
            }
        }
    }
}
