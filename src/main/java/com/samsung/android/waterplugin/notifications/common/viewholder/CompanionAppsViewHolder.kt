/*
 * Binds a watch app row: first the name, then an icon looked up by package name through
 * AdapterUtils. When that lookup returns null, it falls back to CompanionServiceClient for the
 * active watch device. Each miss is logged with NULog.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.databinding.NotificationsItemCompanionAppsBinding
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils
import com.samsung.android.waterplugin.notifications.utils.bindWatchAppIcon

class CompanionAppsViewHolder(
    val context: Context,
    val binding: NotificationsItemCompanionAppsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(app: WatchAppModel) {
        binding.companionAppName.text = app.appName

        val watchAppIcon = AdapterUtils.getWatchAppIconByPackageName(context, app.packageName)
        if (watchAppIcon != null) {
            binding.companionAppIcon.setImageDrawable(watchAppIcon)
        } else {
            NULog.d("CompanionAppsViewHolder", "bind", "name: ${app.packageName} icon is null")
            // The fallback asks for the icon of the app on
            // WatchConnectionManager.activeWatchDeviceId, so the result depends on which watch is
            // active when the row is bound.
            val companionAppIcon = CompanionServiceClient.getInstance().getAppPackageIcon(WatchConnectionManager.activeWatchDeviceId, app)
            // If both lookups fail, the icon view is cleared.
            if(companionAppIcon == null){
                NULog.d("CompanionAppsViewHolder", "bind", "name: ${app.packageName} byteArray is null")
                // Clearing matters because holders are reused; otherwise the previous row's icon
                // would stay visible.
                binding.companionAppIcon.setImageDrawable(null)
            } else {
                binding.companionAppIcon.bindWatchAppIcon(companionAppIcon)
            }
        }
    }

}
