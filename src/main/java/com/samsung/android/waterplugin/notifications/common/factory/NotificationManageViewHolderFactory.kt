package com.samsung.android.waterplugin.notifications.common.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationsItemAppBinding
import com.samsung.android.waterplugin.notifications.common.factory.interfaces.ViewHolderTypeFactoryInterface
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppItemClickListener
import com.samsung.android.waterplugin.notifications.common.listeners.OnFamilySetupAppClickListener
import com.samsung.android.waterplugin.notifications.common.manager.NotificationAppDescriptionManager
import com.samsung.android.waterplugin.notifications.common.viewholder.BaseViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.FamilySetupNotificationAppsViewHolder
import com.samsung.android.waterplugin.notifications.common.viewholder.NotificationAppsViewHolder
import com.samsung.android.waterplugin.notifications.enum_.NotificationManageViewHolderType

/**
 * Rows of the app list before watch 7: a family setup (kids mode) row or a parent row, both on the
 * app item layout. The click listener is the one of the matching row kind.
 */
class NotificationManageViewHolderFactory : ViewHolderTypeFactoryInterface {

    override fun getViewHolderItemViewID(viewType: Int): Int = R.layout.notifications_item_app

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        onAppItemClickListener: Any
    ): BaseViewHolder<AppDetail> {
        val binding = NotificationsItemAppBinding.inflate(LayoutInflater.from(context), parent, false)
        return if (viewType == NotificationManageViewHolderType.KIDS_MODE.type) {
            FamilySetupNotificationAppsViewHolder(
                context, binding.root, binding, onAppItemClickListener as? OnFamilySetupAppClickListener
            )
        } else {
            NotificationAppsViewHolder(
                context, binding.root, binding, onAppItemClickListener as? OnAppItemClickListener,
                NotificationAppDescriptionManager(context)
            )
        }
    }
}
