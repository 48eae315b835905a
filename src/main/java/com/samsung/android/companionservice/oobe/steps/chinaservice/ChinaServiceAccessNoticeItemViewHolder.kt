/*
 * Holds one agreement row's title, checkbox and permission text views, which are looked up once
 * when the holder is built. A checkbox tap goes through the static onCheckboxClick to the
 * listener. The listener is given no row position, so it must inspect the rows itself to learn
 * what changed.
 */
package com.samsung.android.companionservice.oobe.steps.chinaservice

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R

class ChinaServiceAccessNoticeItemViewHolder(
    itemView: View,
    listener: ChinaServiceAccessNoticeUIEventListener
) : RecyclerView.ViewHolder(itemView) {
        var itemTitle: TextView = itemView.findViewById(R.id.service_access_notice_item_title)
        var itemCheckBox: CheckBox = itemView.findViewById(R.id.service_access_notice_item_checkbox)
        var permissionText: TextView = itemView.findViewById(R.id.service_access_notice_item_permission_text)
        init {
            itemCheckBox.setOnClickListener { onCheckboxClick(listener, it) }
        }

    companion object {
        /** A checkbox tap. SetupWizardClickListener kind 5 hands taps here as well, with the row listener. */
        @JvmStatic
        fun onCheckboxClick(listener: ChinaServiceAccessNoticeUIEventListener, view: View?) {
            listener.onCheckboxClicked()
        }
    }
}
