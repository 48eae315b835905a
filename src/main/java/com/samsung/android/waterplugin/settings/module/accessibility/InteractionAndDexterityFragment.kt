/*
 * Builds the interaction and dexterity screen as a column of rows: a link row to tap duration, the
 * ignore repeated touches row, then link rows to touch and hold delay and time to take action. The
 * ignore repeated touches row takes two kinds of tap: its switch reports its new state through a
 * dispatcher, and a tap on the row itself opens that feature's own screen. After initView has
 * built the row, the observer set up in initViewModel keeps its switch in step with the view
 * model. onSwitchChanged writes one state to both the view model and the watch's data item.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.FeatureCallbackDispatcher
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.addLinkRows

/**
 * The interaction and dexterity screen of the accessibility settings: tap duration, ignore
 * repeated touches (its switch follows the watch and sends a change; the row opens its screen),
 * touch and hold delay and time to take action.
 */
class InteractionAndDexterityFragment : AccessibilitySettingsFragment() {

    /**
     * Held so the observer can reach the switch. It is null before initView, after onDestroyView,
     * and when initView found no container.
     */
    private var ignoreRepeatedTouchesRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = InteractionAndDexterityFragment::class.java.name

    override fun getScreenId(): String = PageId.INTERACTION_AND_DEXTERITY.id

    override fun getTitle(): String = getString(R.string.interaction_and_dexterity)

    override fun initView() {
        // With no binding, no rows are added and the row field stays null, so later observer
        // updates change nothing.
        val container = rootBinding?.settingsContainer ?: return
        addLinkRows(R.string.settings_tap_duration_wp_face to TapDurationFragment::class.java)
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.settings_ignore_repeated_touches_wp_face))
        // Only the switch reports the checked state; a tap on the rest of the row navigates
        // instead.
        row.switch.setOnClickListener { FeatureCallbackDispatcher(this, 26).invoke(row.isChecked) }
        // The screen opens only while isViewClickable is true; otherwise the tap does nothing.
        row.setOnClickListener { view ->
            if (isViewClickable) SettingsNavigator.startActivity(view.context, IgnoreRepeatedTouchesFragment::class.java)
        }
        container.addView(row)
        ignoreRepeatedTouchesRow = row
        // These are added after the switch row, so it sits second on screen between the two groups
        // of link rows.
        addLinkRows(
            R.string.settings_touch_and_hold_delay_wp_face to TouchAndHoldDelayFragment::class.java,
            R.string.settings_time_to_take_action_wp_face to TimeToTakeAtionFragment::class.java,
        )
    }

    override fun initViewModel() {
        val vm = accessibilityViewModel ?: return
        // A null value from the view model counts as off, because of the on == true test.
        observe(vm.ignoreRepeatedTouches) { on -> ignoreRepeatedTouchesRow?.isChecked = on == true }
    }

    override fun onDestroyView() {
        // The reference is dropped with the view, so a later update through the safe call writes
        // nothing.
        ignoreRepeatedTouchesRow = null
        super.onDestroyView()
    }

    companion object {
        /** The screen's switch was turned: the watch's "ignore repeated touches" follows it. */
        @JvmStatic
        fun onSwitchChanged(fragment: InteractionAndDexterityFragment, isChecked: Boolean) {
            // Both the local view model and the watch's data item receive the same isChecked, with
            // the view model first.
            fragment.accessibilityViewModel?.ignoreRepeatedTouches?.value = isChecked
            SettingsDataManager.putDataItem(fragment.deviceId, Accessibility.IGNORE_REPEATED_TOUCHES, isChecked)
        }
    }
}
