/*
 * Wraps one watch's Bluetooth address and maps an integer category code to a data category object
 * bound to that address: 1 gives capability data and 2 gives status data.
 */
package com.samsung.android.basicdata

import com.samsung.android.basicdata.base.BaseDataCategory
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.basicdata.status.StatusDataCategory

class WatchData(btAddr: String) {
    private val mBtAddr: String

    init {
        mBtAddr = btAddr
    }

    /**
     * Each call builds a new object rather than reusing one from an earlier call.
     */
    fun getDataCategory(dataCategory: Int): BaseDataCategory {
        return when (dataCategory) {
            DATA_CATEGORY_CAPABILITY -> CapabilityDataCategory(mBtAddr)
            DATA_CATEGORY_STATUS -> StatusDataCategory(mBtAddr)
            // Unknown categories fall back to the status category
            else -> StatusDataCategory(mBtAddr)
        }
    }

    companion object {
        const val DATA_CATEGORY_CAPABILITY = 1
        const val DATA_CATEGORY_STATUS = 2
    }
}
