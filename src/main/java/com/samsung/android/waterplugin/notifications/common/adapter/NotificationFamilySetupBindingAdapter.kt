/*
 * Data-binding adapters for a family setup notification screen. Four of them each fill a
 * NotificationSettingsLayout with a title, a description and one flag from
 * NotificationSettings.advancedSettings. The list binder passes through to
 * familySetupBindDataList, which removes AppDetail entries with repeated package names and hands
 * the result to a NotificationAppsViewAdapter. The RecyclerView's layout manager, adapter,
 * animator and decoration are set up only on the first bind. Later binds reuse the existing
 * adapter and only refresh the filter position, the data and the saved search.
 */
package com.samsung.android.waterplugin.notifications.common.adapter

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.common.listeners.AppsViewAdapterInterface
import com.samsung.android.waterplugin.notifications.common.listeners.OnFamilySetupAppClickListener
import com.samsung.android.waterplugin.notifications.common.view.AppListItemDecorator
import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.getConnectedWatchMacAddress
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.UIUtils

private const val TAG = "NotificationFamilySetupBindingAdapter"

/**
 * The three attributes are bound together, and the values are handed on unchanged.
 */
@BindingAdapter(value = ["family_setup_bind_package_settings_data_list", "family_setup_current_filter", "family_setup_onAppItemClickListener"])
fun familySetupBindPackageSettingsDataList(
    recyclerView: RecyclerView,
    items: ObservableArrayList<AppDetail>?,
    filter: Int,
    onAppItemClickListener: OnFamilySetupAppClickListener
) {
    familySetupBindDataList(recyclerView, items, filter, onAppItemClickListener)
}

@BindingAdapter(value = ["family_setup_bind_read_notification_aloud"])
fun familySetupBindReadNotificationAloud(
    layout: NotificationSettingsLayout,
    settings: NotificationSettings?
) {
    bindSettingsLayoutMode(layout, 0)

    val headerText = layout.context.getString(R.string.settings_read_notifications_aloud)
    layout.setTitle(headerText)

    val descriptionText =
        layout.context.getString(R.string.settings_read_notifications_aloud_family_setup_description)
    layout.setDescription(descriptionText)

    // When settings or advancedSettings is null, the title and description are still set, but the
    // checked state keeps whatever the layout already had.
    settings?.advancedSettings?.let {
        layout.setChecked(it.readNotificationAloud)

        NULog.nuInfo(
            TAG,
            "familySetupBindReadNotificationAloud settings.advancedSettings is not null and read notification aloud status: ${it.readNotificationAloud}"
        )
    }
}

@BindingAdapter(value = ["family_setup_bind_indicator"])
fun familySetupBindIndicator(
    layout: NotificationSettingsLayout,
    settings: NotificationSettings?
) {
    bindSettingsLayoutMode(layout, 0)

    val headerText = layout.context.getString(R.string.notification_indicator_family_setup_title)
    layout.setTitle(headerText)

    val descriptionText =
        layout.context.getString(R.string.settings_notification_indicator_description)
    layout.setDescription(descriptionText)

    // The checked state follows advancedSettings.indicator only when both settings and
    // advancedSettings are present.
    settings?.advancedSettings?.let {
        layout.setChecked(it.indicator)

        NULog.nuInfo(
            TAG,
            "familySetupBindIndicator settings.advancedSettings is not null and indicator status: ${it.indicator}"
        )
    }
}

@BindingAdapter(value = ["family_setup_bind_show_with_details"])
fun familySetupBindShowWithDetails(
    layout: NotificationSettingsLayout,
    settings: NotificationSettings?
) {
    bindSettingsLayoutMode(layout, 0)

    val headerText = layout.context.getString(R.string.settings_show_with_details)
    layout.setTitle(headerText)

    val descriptionText =
        layout.context.getString(R.string.settings_show_with_details_description)
    layout.setDescription(descriptionText)

    // As in the other switch binders, only the checked state and the log line depend on settings.
    settings?.advancedSettings?.let {
        layout.setChecked(it.showWithDetails)

        NULog.nuInfo(
            TAG,
            "familySetupBindShowWithDetails settings.advancedSettings is not null and show with details status: ${it.showWithDetails}"
        )
    }
}

@BindingAdapter(value = ["family_setup_bind_turn_on_screen"])
fun familySetupBindTurnOnScreen(
    layout: NotificationSettingsLayout,
    settings: NotificationSettings?
) {
    bindSettingsLayoutMode(layout, 0)

    val headerText = layout.context.getString(R.string.settings_turn_screen_on)
    layout.setTitle(headerText)

    val descriptionText =
        layout.context.getString(R.string.settings_turn_screen_on_family_setup_description)
    layout.setDescription(descriptionText)

    // The turn-on-screen flag is applied only when advancedSettings is present.
    settings?.advancedSettings?.let {
        layout.setChecked(it.turnOnScreen)

        NULog.nuInfo(
            TAG,
            "familySetupBindTurnOnScreen settings.advancedSettings is not null and turn on screen status: ${it.turnOnScreen}"
        )
    }
}

fun familySetupBindDataList(
    recyclerView: RecyclerView,
    items: ObservableArrayList<AppDetail>?,
    type: Int,
    onAppItemClickListener: OnFamilySetupAppClickListener
) {
    // A null list leaves the RecyclerView untouched, including any adapter it already has.
    if (items != null) {
        // The items are copied into a plain ArrayList, so the dedupe and the adapter work on a
        // snapshot rather than the observable list.
        var newItems: ArrayList<AppDetail> = ArrayList(items)
        try {
            // Drop entries whose package name was already seen
            val packageNames = HashSet<String>()
            val populatedList: ArrayList<AppDetail> = ArrayList<AppDetail>()
            for (appDetail in newItems) {
                // HashSet.add returns false for a name already seen, so the first entry with each
                // name wins and order is kept. For example, packages a, b, a become a, b.
                if (packageNames.add(appDetail.packageName)) {
                    populatedList.add(appDetail)
                }
            }
            newItems = populatedList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Setup runs only while the RecyclerView has no adapter, so later binds go straight to the
        // refresh below.
        if (recyclerView.adapter == null) {
            val linearLayoutManager = LinearLayoutManager(recyclerView.context)
            linearLayoutManager.setItemPrefetchEnabled(false)
            recyclerView.layoutManager = linearLayoutManager
            val familySetupNotificationAppsViewAdapter =
                NotificationAppsViewAdapter(
                    recyclerView.context,
                    object : AppsViewAdapterInterface {
                        override fun onUpdateItems(count: Int) {
                            try {
                                // Climbs three parents to the view that holds no_apps_text_view.
                                // The text shows at count 0 and is hidden otherwise, and any
                                // exception, such as from a missing or differently nested parent,
                                // is caught and printed.
                                val rootView =
                                    recyclerView.parent.parent.parent as View
                                rootView.findViewById<TextView>(R.id.no_apps_text_view)?.apply {
                                    visibility = if (count > 0) View.GONE else View.VISIBLE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    },
                    onAppItemClickListener,
                    CompanionServiceClient.instance.isSetupWizardKidsMode(getConnectedWatchMacAddress(recyclerView.context)),
                )
            familySetupNotificationAppsViewAdapter.setFilterPosition(type)
            recyclerView.adapter = familySetupNotificationAppsViewAdapter
            // With no item animator, the per-row notifyItemChanged calls below redraw rows without
            // change animations.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(AppListItemDecorator(recyclerView.context))
        }
        val adapter =
            recyclerView.adapter as NotificationAppsViewAdapter<*>
        adapter.setFilterPosition(type)
        // The source list is set before setData so that replaying a saved keyword filters the new
        // data. The two lists stay separate because setData copies.
        adapter.originalItemsForSearch = newItems
        adapter.setData(newItems)
        // With a saved keyword, the filter's publishResults redraws everything. Otherwise each row
        // is notified in turn; for example, 5 items give notifyItemChanged for positions 0 through
        // 4.
        if (! adapter.setLastSearchKeyword() ) {
            for (index in newItems.indices) {
                adapter.notifyItemChanged(index)
            }
        }
    }
}
