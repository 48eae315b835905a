/*
 * Fills the header row of a notification app section, choosing watch or phone wording from
 * isWatchAppSection. onBind hands its arguments to init, which sets the title, the description,
 * the Allow all switch and that switch's visibility, and then the header visibility. The header
 * visibility step runs after the description is set, so an empty section can hide both the title
 * and the description. The Allow all state is read from AdapterUtils, and toggling the switch is
 * forwarded to onAllowAll on the click listener.
 */
package com.samsung.android.waterplugin.notifications.common.viewholder

import android.content.Context
import android.content.res.Configuration
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationAppItemHeaderWatch7Binding
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.common.view.interfaces.ItemCheckedChangeListener
import com.samsung.android.waterplugin.notifications.utils.AdapterUtils

class NotificationAppHeaderViewHolder(
        private val context: Context,
        private val itemView: View,
        private val isWatchAppSection: Boolean,
        private val binding: NotificationAppItemHeaderWatch7Binding,
        private val onClickListener: OnAppClickListener?
) : RecyclerView.ViewHolder(itemView) {

    private fun init(appCount: Int, modeType: Int, isLoading: Boolean, isSearchContext: Boolean) {
        setHeaderTitle()
        setHeaderDescription()
        initAllowAllButton(isWatchAppSection)
        setAllowAllButtonVisibility(isLoading)
        setHeaderVisibility(appCount, modeType, isSearchContext)
    }

    private fun initAllowAllButton(isWatchAppSection: Boolean) {
        // Watch and phone sections read separate allow-all flags from AdapterUtils.
        val allowAll = if (isWatchAppSection) AdapterUtils.getIsAllWatchAppAllowed() else AdapterUtils.getIsAllPhoneAppsAllowed()
        binding.allowAllSwitch.run {
            setStyleForAllApps()
            setText(context.getString(R.string.allow_all))
            setChecked(allowAll)
            // The switch reports each new value to onAllowAll; with a null click listener the
            // change is dropped.
            setListener(object : ItemCheckedChangeListener {
                override fun onCheckedChanged(value: Boolean) {
                    onClickListener?.onAllowAll(value)
                }
            })
        }
    }

    private fun setAllowAllButtonVisibility(isLoading: Boolean) {
        // The switch container is hidden while loading and whenever
        // AdapterUtils.shouldShowAllowAll is false; it shows only when neither applies.
        if (isLoading || !AdapterUtils.shouldShowAllowAll) {
            binding.allowAllSwitchContainer.visibility = View.GONE
        } else {
            binding.allowAllSwitchContainer.visibility = View.VISIBLE
        }
    }

    private fun setHeaderDescription() {
        // Only the phone section in portrait sets the description here; this method never hides
        // it, which is left to setHeaderVisibility.
        if (!isWatchAppSection && context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.sectionDescription.text = context.getString(R.string.phone_apps_section_description)
            binding.sectionDescription.visibility = View.VISIBLE
        }
    }

    private fun setHeaderTitle() {
        val sectionTitle = if (isWatchAppSection) {
            context.getString(R.string.notification_watch_apps_section_title)
        } else {
            context.getString(R.string.notification_phone_apps_section_title)
        }
        binding.sectionTitle.text = sectionTitle
    }

    private fun setHeaderVisibility(appCount: Int, modeType: Int, isSearchContext: Boolean) {
        // In search results the title stays visible even with zero apps, and the early return
        // leaves the description as setHeaderDescription left it.
        if (isSearchContext) {
            binding.sectionTitle.visibility = View.VISIBLE
            return
        }

        // Example: a non-search section with appCount 0 hides both the title and the description;
        // with 3 apps only the title is set visible.
        if(appCount > 0) {
            binding.sectionTitle.visibility = View.VISIBLE
        } else {
            binding.sectionTitle.visibility = View.GONE
            binding.sectionDescription.visibility = View.GONE
        }
    }

    fun onBind(itemCount: Int, parentModeType: Int, isSyncingWatchApps: Boolean, isSearchModeOn: Boolean) {
        // isSyncingWatchApps is passed as the loading flag, so the Allow all switch stays hidden
        // during a sync.
        init(itemCount, parentModeType, isSyncingWatchApps, isSearchModeOn)
    }
}
