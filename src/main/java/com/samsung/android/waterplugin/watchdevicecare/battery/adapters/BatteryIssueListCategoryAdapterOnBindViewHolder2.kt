/*
 * Sets the icon on a battery issue row. The drawable is built by
 * BatteryIssueListCategoryAdapterOnBindViewHolder2Icon on Dispatchers.Default, then set on the
 * holder's iconView after withContext returns to the caller's context.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.adapters

import android.content.res.Resources
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatteryIssueListCategoryAdapterOnBindViewHolder2(private val adapter: BatteryIssueListCategoryAdapter, private val batteryIssueViewHolder: BatteryDetailViewHolder, private val item: BatteryIssueApp) {

    suspend operator fun invoke() {
        val resources: Resources = adapter.context.getResources()
        // The view is touched only after this suspend call returns, never inside the Default
        // block.
        val icon = withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
            BatteryIssueListCategoryAdapterOnBindViewHolder2Icon(adapter.context, item, resources)()
        }
        batteryIssueViewHolder.iconView.setImageDrawable(icon)
    }
}
