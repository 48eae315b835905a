/*
 * Lets a list adapter receive a whole BixbySummaryData at once.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData

interface BixbySummaryBindable {
    fun setData(data: BixbySummaryData)
}
