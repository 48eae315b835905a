package com.samsung.android.waterplugin.notifications.common.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationAppItemHeaderWatch7Binding
import com.samsung.android.waterplugin.databinding.NotificationAppItemWatch7Binding
import com.samsung.android.waterplugin.databinding.NotificationAppListSyncingLoaderLayoutBinding
import com.samsung.android.waterplugin.databinding.NotificationLayoutNoAppsBinding
import com.samsung.android.waterplugin.databinding.NotificationsLayoutBlockedOnPhoneMenuBinding
import com.samsung.android.waterplugin.notifications.common.factory.interfaces.ViewHolderTypeFactoryInterfaceWatch7
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationAppHeaderViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationBlockedOnPhoneMenuViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationNoAppsViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationPhoneAppsViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationSearchAppsNoResultFoundViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationSyncingLoaderViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationWatchAppsViewHolder
import com.samsung.android.waterplugin.notifications.enum_.NotificationManageViewHolderType
import com.samsung.android.waterplugin.notifications.utils.getConnectedWatchMacAddress

/**
 * Rows of the watch 7 app list, by NotificationManageViewHolderType: the watch and phone app rows,
 * the two section headers, the blocked-on-phone menu, the syncing row, the no-apps rows and the
 * no-search-result row. The click listener is an OnAppClickListener.
 */
class NotificationManageViewHolderFactoryWatch7 : ViewHolderTypeFactoryInterfaceWatch7 {

    override fun getViewHolderItemViewID(viewType: Int): Int = when (viewType) {
        NotificationManageViewHolderType.PARENT_WATCH.type,
        NotificationManageViewHolderType.PARENT_PHONE.type -> R.layout.notification_app_item_watch7
        NotificationManageViewHolderType.BLOCK_ON_PHONE_MENU.type -> R.layout.notifications_layout_blocked_on_phone_menu
        NotificationManageViewHolderType.HEADER_VIEW_WATCH_APP.type,
        NotificationManageViewHolderType.HEADER_VIEW_PHONE_APP.type -> R.layout.notification_app_item_header_watch7
        NotificationManageViewHolderType.SYNCING.type -> R.layout.notification_app_list_syncing_loader_layout
        NotificationManageViewHolderType.NO_RESULT_FOUND.type -> R.layout.notification_search_no_result_found
        else -> R.layout.notification_layout_no_apps
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        onAppItemClickListener: Any
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val listener = onAppItemClickListener as? OnAppClickListener
        return when (viewType) {
            NotificationManageViewHolderType.PARENT_WATCH.type -> {
                val binding = NotificationAppItemWatch7Binding.inflate(inflater, parent, false)
                NotificationWatchAppsViewHolder(context, deviceId(context), binding.root, binding, listener)
            }
            NotificationManageViewHolderType.PARENT_PHONE.type -> {
                val binding = NotificationAppItemWatch7Binding.inflate(inflater, parent, false)
                NotificationPhoneAppsViewHolder(context, deviceId(context), binding.root, binding, listener)
            }
            NotificationManageViewHolderType.BLOCK_ON_PHONE_MENU.type -> {
                val binding = NotificationsLayoutBlockedOnPhoneMenuBinding.inflate(inflater, parent, false)
                NotificationBlockedOnPhoneMenuViewHolder(context, binding.root, binding)
            }
            NotificationManageViewHolderType.HEADER_VIEW_WATCH_APP.type,
            NotificationManageViewHolderType.HEADER_VIEW_PHONE_APP.type -> {
                val binding = NotificationAppItemHeaderWatch7Binding.inflate(inflater, parent, false)
                NotificationAppHeaderViewHolder(
                    context, binding.root,
                    viewType == NotificationManageViewHolderType.HEADER_VIEW_WATCH_APP.type, binding, listener
                )
            }
            NotificationManageViewHolderType.SYNCING.type -> {
                val binding = NotificationAppListSyncingLoaderLayoutBinding.inflate(inflater, parent, false)
                NotificationSyncingLoaderViewHolder(context, binding.root, binding)
            }
            NotificationManageViewHolderType.NO_RESULT_FOUND.type -> NotificationSearchAppsNoResultFoundViewHolder(
                inflater.inflate(R.layout.notification_search_no_result_found, parent, false)
            )
            else -> {
                val binding = NotificationLayoutNoAppsBinding.inflate(inflater, parent, false)
                NotificationNoAppsViewHolder(
                    context, binding.root, viewType == NotificationManageViewHolderType.NO_APPS_WATCH.type, binding
                )
            }
        }
    }

    private fun deviceId(context: Context): String = getConnectedWatchMacAddress(context) ?: ""
}
