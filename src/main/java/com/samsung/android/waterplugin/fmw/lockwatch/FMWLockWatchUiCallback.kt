/*
 * Updates the lock watch fragment when an observed value changes, with kind picking the handler.
 * Every handler casts the incoming value, so a mismatched kind throws. The lock and owner handlers
 * write through the fragment's binding, which must not be null at that moment. The lock handler
 * also reads the view model's owner name, so both owner-info fields stay filled even before any
 * owner update arrives.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import android.view.View
import androidx.appcompat.widget.SeslSwitchBar
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator

/**
 * Observer for the fragment; [kind] selects the handled value:
 * 0 = lock state, 1 = owner info, anything else = connection state.
 */
class FMWLockWatchUiCallback(
    val fragment: FMWLockWatchFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as Boolean
                fragment.logInfo("handleLockStateChanged: state=$state")

                // The switch's spoken description joins the on or off text, the screen title and
                // the switch suffix, with no separators added between them.
                val mainSwitchItem: SeslSwitchBar = fragment.binding!!.mainSwitchItem
                val switchText = if (state) {
                    mainSwitchItem.resources.getString(R.string.fmw_lock_watch_switch_on_text)
                } else {
                    mainSwitchItem.resources.getString(R.string.fmw_lock_watch_switch_off_text)
                }
                val switchTts = mainSwitchItem.resources.getString(R.string.text_switch_tts)
                mainSwitchItem.setChecked(state)
                mainSwitchItem.contentDescription = switchText +
                    mainSwitchItem.resources.getString(R.string.fmw_fragment_title_lock_watch) + switchTts

                // The two views are always opposite: true shows connectedView and hides
                // disconnectedView, and false does the reverse.
                fragment.binding!!.disconnectedView.visibility = if (state) View.GONE else View.VISIBLE
                fragment.binding!!.connectedView.visibility = if (!state) View.GONE else View.VISIBLE

                // When no owner name has been published yet, the fragment's initialText fills both
                // fields instead.
                val ownerInfo = fragment.viewModel.ownerName.value ?: fragment.initialText
                fragment.binding!!.editContactInfo.setText(ownerInfo)
                fragment.binding!!.textContactInfo.setText(ownerInfo)
            }
            1 -> {
                val ownerInfo = value as String
                fragment.binding!!.editContactInfo.setText(ownerInfo)
                fragment.binding!!.textContactInfo.setText(ownerInfo)
            }
            else -> {
                val state = value as Int
                fragment.logInfo("handleConnectionStateChanged: state=$state")

                // Only state 2 closes the screen through Navigator; any other value is just
                // logged.
                if (state == 2) {
                    Navigator.dismissActivity(FMWLockWatchFragment::class.java)
                }
            }
        }
    }
}
