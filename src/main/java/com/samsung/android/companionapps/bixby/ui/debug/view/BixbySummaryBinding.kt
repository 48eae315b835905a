/*
 * Data binding attribute summaryData: a null value is ignored, and otherwise the data goes to the
 * list's adapter, which must implement BixbySummaryBindable.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import android.widget.ExpandableListView
import androidx.databinding.BindingAdapter
import com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData

@BindingAdapter("summaryData")
fun ExpandableListView.setSummaryData(data: BixbySummaryData?) {
    if (data != null) {
        (expandableListAdapter as BixbySummaryBindable?)?.setData(data)
    }
}
