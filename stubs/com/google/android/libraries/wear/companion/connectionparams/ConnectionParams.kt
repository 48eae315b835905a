// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): what the phone lets through from the watch while it is being set up.
package com.google.android.libraries.wear.companion.connectionparams

import android.net.Uri

interface ConnectionParams {
    fun getAllowedPackages(): List<String>

    fun getAllowedCapabilities(): List<String>

    fun getAllowedDataItemFilters(): List<DataItemFilter>

    interface DataItemFilter {
        fun getUri(): Uri

        fun getFilterType(): FilterType

        enum class FilterType { FILTER_LITERAL, FILTER_PREFIX }
    }
}
