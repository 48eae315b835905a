package com.samsung.wearable.cloudhelper.scsp.odm.resource.filter

import android.util.Log
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceFile
import com.samsung.wearable.cloudhelper.scsp.odm.resource.ResourceInfo

/**
 * FilterManager is used to manage the filter of resources.
 * will set "shouldDownload" to false if it does not meet the conditions of the filter.
 */
class FilterManager {
    fun add(filter: ResourceFilter) {
        filters.add(filter)
    }

    fun apply(contentInfo: ResourceInfo) {
        // With no filters, every resource keeps its current shouldDownload value.
        if (filters.isEmpty()) return

        Log.d(TAG, "apply() : " + filters.size)
        contentInfo.resources.forEach { resource ->
            resource.shouldDownload = isSatisfyFilters(resource)
        }
    }

    companion object {
        private val TAG = "CloudHelper_" + FilterManager::class.simpleName
    }

    /**
     * Every filter must accept. Stops at the first rejection, so later filters are not called.
     */
    private fun isSatisfyFilters(resource: ResourceFile): Boolean {
        for (filter in filters) {
            if (!filter.describe(resource)) return false
        }
        return true
    }

    private val filters: ArrayList<ResourceFilter>

    init {
        filters = ArrayList<ResourceFilter>()
        filters.clear()
    }
}
