/*
 * Binds one home settings row, filling its icon, title, optional subtext, enabled state, badge and
 * click handler from the shared position-keyed item map. bind fills the common fields and then
 * calls setItemSpec. setItemSpec first resets the row to enabled with no badge, then applies the
 * rules for the find-my-watch, watch-settings and tips rows, each matched by comparing the
 * position with that category's id. A click reports the row position to the callback supplied by
 * the adapter.
 */
package com.samsung.android.waterplugin.maininfo.views.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.fmw.log.FMWLogManager
import com.samsung.android.waterplugin.databinding.SettingsItemLayoutBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.model.FmwJumpingDestination.NotPossible
import com.samsung.android.waterplugin.maininfo.data.model.HomeSettingItemInfo
import com.samsung.android.waterplugin.maininfo.data.model.HomeSettingItemInfo.SettingsItemCategory

class SettingListItemHolder(val activity: MainInfoActivity,
                            var items: HashMap<Int, HomeSettingItemInfo>,
                            val onClickListener: (Int) -> Unit,
                            var bindings: SettingsItemLayoutBinding) : RecyclerView.ViewHolder(bindings.root) {
    companion object {
        private val TAG = SettingListItemHolder::class.java.simpleName
    }

    private val iconView: ImageView = bindings.settingsItemIcon
    private val titleView: TextView = bindings.settingsItemTitle
    private val subTextView: TextView = bindings.settingsItemSubDesc
    private val badge: RelativeLayout = bindings.badgeView
    private val layout: ConstraintLayout = bindings.homeSettingItemLayout

    fun bind(position: Int) {
        val item = items[position]
        // A position with no entry in the map leaves the recycled views showing whatever was bound
        // to them before.
        item?.let { it ->
            iconView.background = activity.getDrawable(it.iconId)
            titleView.text = it.titleText
            subTextView.text = it.subText
            // TextUtils.isEmpty is true for both null and zero-length text, so rows without
            // subtext collapse that line.
            subTextView.visibility = if (TextUtils.isEmpty(subTextView.text)) View.GONE else View.VISIBLE
            setItemSpec(position)

            // The listener captures the position at bind time; a disabled row is made unclickable
            // by enableDisableView, so it does not call back.
            layout.setOnClickListener {
                onClickListener(position)
            }
        }
    }

    private fun setItemSpec(position: Int) {
        // Holders are reused across rows, so this reset keeps a dimmed state or badge from an
        // earlier row from carrying over to this one.
        enableDisableView(true)
        setBadgeIcon(View.GONE)
        if (position == SettingsItemCategory.FIND_MY_WATCH.id) {
            val item = items[SettingsItemCategory.FIND_MY_WATCH.id]
            val newDestination = item?.fmwJumpingDestination

            FMWLogManager.i(TAG, "new jumping destination = $newDestination")

            // Only NotPossible disables the row; a missing entry gives a null destination, and
            // null !is NotPossible is true, so that row stays enabled.
            if (newDestination !is NotPossible) {
                enableDisableView(true)
            } else {
                enableDisableView(false)
            }
        } else if (position == SettingsItemCategory.WATCH_SETTINGS.id) {
            val item = items[SettingsItemCategory.WATCH_SETTINGS.id]
            // The badge shows only when the entry exists and reports an updatable firmware; a
            // missing entry hides it.
            setBadgeIcon(if (item != null && item.isUpdatableFota) {
                View.VISIBLE
            } else {
                View.GONE
            })
        } else if (position == SettingsItemCategory.TIPS.id) {
            val item = items[SettingsItemCategory.TIPS.id]
            // Same rule as above, driven by the tips entry's isRequiredToShowBadge.
            setBadgeIcon(if (item != null && item.isRequiredToShowBadge) {
                View.VISIBLE
            } else {
                View.GONE
            })
        }
    }

    private fun setBadgeIcon(visibility: Int) {
        badge.visibility = visibility
    }

    /**
     * false dims icon, title and subtext to 0.4 alpha and turns off enabled, focusable and
     * clickable on the row layout; true restores full opacity and all three flags.
     */
    private fun enableDisableView(flag: Boolean) {
        val alpha = if (flag) 1.0f else 0.4f
        iconView.setAlpha(alpha)
        titleView.setAlpha(alpha)
        subTextView.setAlpha(alpha)
        layout.setEnabled(flag)
        layout.setFocusable(flag)
        layout.setClickable(flag)
    }
}
