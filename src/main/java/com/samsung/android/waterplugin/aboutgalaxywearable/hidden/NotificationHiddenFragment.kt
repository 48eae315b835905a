/*
 * Builds its screen in code from the "notification_hidden_menu" preferences file rather than from
 * a layout. It adds one SwitchCompat for each Boolean entry, in key order, with the key as both
 * label and tag. Each switch's listener is built with this fragment and the same preferences
 * object. onSwitchCheckedChanged finds the option through the switch's tag and stores the new
 * state under it.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleCheckChangeListener
import com.samsung.android.waterplugin.aboutgalaxywearable.fragments.AboutGalaxyWearableBaseFragment
import com.samsung.android.waterplugin.aboutgalaxywearable.utils.AGWLog

/**
 * Hidden menu of the notification options: one switch for each on/off option kept in the
 * notification hidden-menu preferences; a switch writes its option back when it is turned.
 */
class NotificationHiddenFragment : AboutGalaxyWearableBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        // toSortedMap orders the entries by key, so the list order is stable across opens. Entries
        // of any other type are skipped, and an empty file gives an empty list.
        for ((key, value) in preferences.all.toSortedMap()) {
            if (value !is Boolean) continue
            val switch = SwitchCompat(context)
            switch.text = key
            // The tag, not the label text, is what onSwitchCheckedChanged reads to find the
            // option.
            switch.tag = key
            // The state is set before the listener is attached, so loading the saved value writes
            // nothing back.
            switch.isChecked = value
            // Padding values are raw pixels, not dp.
            switch.setPadding(48, 32, 48, 32)
            switch.setOnCheckedChangeListener(CapsuleCheckChangeListener(this, preferences, 1))
            list.addView(switch)
        }
        return list
    }

    companion object {
        private const val TAG = "NotificationHiddenFragment"
        const val PREFERENCES_NAME = "notification_hidden_menu"

        /** A switch was turned: its option (the switch's tag) takes the new state. */
        @JvmStatic
        fun onSwitchCheckedChanged(fragment: NotificationHiddenFragment, preferences: SharedPreferences, view: CompoundButton, checked: Boolean) {
            // A switch without a String tag is ignored and nothing is written.
            val key = view.tag as? String ?: return
            AGWLog.i(TAG, "onSwitchCheckedChanged: $key=$checked")
            // apply() updates the in-memory value at once and writes to disk in the background;
            // the switch list is not rebuilt.
            preferences.edit().putBoolean(key, checked).apply()
        }
    }
}
