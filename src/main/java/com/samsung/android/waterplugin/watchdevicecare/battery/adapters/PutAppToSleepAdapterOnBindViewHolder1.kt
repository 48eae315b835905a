/*
 * Sets the icon on a put-to-sleep row. The icon is loaded through
 * PutAppToSleepAdapterOnBindViewHolder1Icon in a coroutine on Dispatchers.Default, which invoke
 * joins before it touches the view.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.adapters

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PutAppToSleepAdapterOnBindViewHolder1(private val adapter: PutAppToSleepAdapter, private val batteryIssueViewHolder: BatteryToggleViewHolder, private val item: BatteryIssueApp) {

    suspend operator fun invoke() {
        val resources: Resources = adapter.context.getResources()
        // Starts as the platform default app icon and is replaced only when the launched job
        // assigns the loaded drawable before join returns.
        var icon: Drawable = resources.getDrawable(android.R.mipmap.sym_def_app_icon)
        CoroutineScope(Dispatchers.Default).launch {
            icon = PutAppToSleepAdapterOnBindViewHolder1Icon(adapter.context, item, resources)()
        }.join()
        batteryIssueViewHolder.iconView.setImageDrawable(icon)
    }
}
