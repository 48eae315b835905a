/*
 * Binds a fixed list of watch app service agreements to checkbox rows, with each row showing the
 * app name and permission text. Every bind sets the row's checkbox from the single
 * agreeToAllButton flag, so any rebind overwrites a per-row choice with that flag. Row checkbox
 * taps reach the listener passed to each view holder.
 */
package com.samsung.android.companionservice.oobe.steps.chinaservice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsServiceAgreementModel

class ChinaServiceAccessNoticeAdapter(
    private var appList: List<WatchAppsServiceAgreementModel>,
    var listener: ChinaServiceAccessNoticeUIEventListener
) : RecyclerView.Adapter<ChinaServiceAccessNoticeItemViewHolder?>() {
    var agreeToAllButton: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChinaServiceAccessNoticeItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.china_service_access_notice_item, parent, false)
        return ChinaServiceAccessNoticeItemViewHolder(v, listener)
    }

    override fun onBindViewHolder(holder: ChinaServiceAccessNoticeItemViewHolder, position: Int) {
        holder.itemTitle.text = appList[position].appName
        holder.permissionText.text = appList[position].permissionDescription
        // Per-row ticks are not stored here, so a row that is bound again comes back with the
        // shared flag.
        holder.itemCheckBox.isChecked = agreeToAllButton
    }

    override fun getItemCount(): Int = appList.size

    fun getAgreeToAllButtonStatus() = agreeToAllButton

    fun setAgreeToAllButtonStatus(status: Boolean) {
        agreeToAllButton = status
    }
}
