/*
 * Collects the packages, capabilities and data-item filters allowed over the connection into three
 * shared lists held by a singleton. metaDataParser appends entries taken from a JSON string.
 * getConnectionParams appends a fixed default set and returns a view that reads the same lists
 * live, so later additions show through it. The singleton also implements ConnectionParams over
 * those lists, and within this object entries are only ever appended.
 */
package com.samsung.android.companionservice.oobe.util

import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams
import com.samsung.android.companionservice.log.HMLog

import org.json.JSONObject

object ConnectionConfigParser: ConnectionParams {

    private val TAG = "OOB:${ConnectionConfigParser::class.simpleName}"

    private const val PACKAGE = "package"
    private const val CAPABILITY = "capability"
    private const val DATAFILTER = "datafilter"
    private const val FILTER_LITERAL = "FILTER_LITERAL"
    private const val FILTER_PREFIX = "FILTER_PREFIX"

    /**
     * Public and mutable. The getters return these lists themselves, not copies, so callers see
     * every later append.
     */
    val mAllowedPackages = mutableListOf<String>()
    val mAllowedCapabilities = mutableListOf<String>()
    val mAllowedDataItemFilters = mutableListOf<ConnectionParams.DataItemFilter>()

    override fun getAllowedPackages(): List<String> {
        return mAllowedPackages
    }

    override fun getAllowedCapabilities(): List<String> {
        return mAllowedCapabilities
    }

    override fun getAllowedDataItemFilters(): List<ConnectionParams.DataItemFilter> {
        return mAllowedDataItemFilters
    }

    /**
     * Default package, capability and data-item entries. The filters take DataItemFilter's default
     * FILTER_PREFIX type, so each one is a prefix filter.
     */
    private fun addDefaultAllowedList() {
        with(mAllowedPackages) {
            add("com.samsung.android.wcs.extension")
            add("com.google.android.apps.wearable.settings")
            add("com.samsung.android.bixby.agent")
            add("com.sec.android.app.shealth")
            add("com.samsung.android.wear.shealth")
        }
        with(mAllowedCapabilities) {
            add("wearable_fota_agent_capability")     // watch update assistant
            add("samsung_health_wearable_interaction_protocol")   // health service
        }
        with(mAllowedDataItemFilters) {
            add(DataItemFilter("wear://*/w_module_sec_watch_setting/")) // watch settings
            add(DataItemFilter("wear://*/w_module_sec_watch_setting_accessibility/")) // watch accessibility settings
            add(DataItemFilter("wear://*/bixby/"))  // voice assistant
        }
    }

    /**
     * Maps the JSON type string to a FilterType by exact, case-sensitive match. Anything else, for
     * example "prefix", falls back to FILTER_LITERAL.
     */
    private fun filterTypeParser(filterType: String): ConnectionParams.DataItemFilter.FilterType {
        when (filterType) {
            FILTER_LITERAL -> return ConnectionParams.DataItemFilter.FilterType.FILTER_LITERAL
            FILTER_PREFIX -> return ConnectionParams.DataItemFilter.FilterType.FILTER_PREFIX
        }
        return ConnectionParams.DataItemFilter.FilterType.FILTER_LITERAL
    }

    fun metaDataParser(data: String) {
        // Malformed JSON throws JSONException here, outside every try, so nothing is added.
        val configJSON = JSONObject(data)
        // Each of the three sections has its own try, so a missing or bad section is skipped
        // without losing the others. Entries read before a failing element in the same array stay
        // added.
        try {
            val packageArray = configJSON.getJSONArray(PACKAGE)
            for (i in 0 until packageArray.length()) {
                mAllowedPackages.add(packageArray.getString(i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val capabilityArray = configJSON.getJSONArray(CAPABILITY)
            for (i in 0 until capabilityArray.length()) {
                mAllowedCapabilities.add(capabilityArray.getString(i))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val dataFilter = configJSON.getJSONArray(DATAFILTER)
            for (i in 0 until dataFilter.length()) {
                HMLog.i(TAG, "dataFilter.length() : ${dataFilter.length()}")
                val dataItemObject = dataFilter.getJSONObject(i)
                HMLog.i(TAG, "dataItemObject : $dataItemObject")
                val uriString = dataItemObject.getString("uri")
                val filterTypeString = dataItemObject.getString("type")
                mAllowedDataItemFilters.add(DataItemFilter(uriString, filterTypeParser(filterTypeString)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getConnectionParams(): ConnectionParams {
        // Ensure to add the default one.
        addDefaultAllowedList()
        return object : ConnectionParams {
            override fun getAllowedCapabilities(): List<String> {
                return mAllowedCapabilities
            }

            override fun getAllowedDataItemFilters(): List<ConnectionParams.DataItemFilter> {
                return mAllowedDataItemFilters
            }

            override fun getAllowedPackages(): List<String> {
                return mAllowedPackages
            }
        }
    }
}
