package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.advanced.addQuickLaunchRow
import com.samsung.android.waterplugin.settings.module.advanced.removeQuickLaunchRow
import com.samsung.android.waterplugin.settings.module.advanced.showQuickLaunchData

/**
 * The universal gestures screen: its switch turns the watch's universal gestures on or off; the
 * quick launch row shows what the watch's quick launch opens, while it is supported.
 */
class UniversalGesturesFragment : AccessibilitySettingsFragment() {

    /** The values its observers last reported; null until reported. */
    var universalGesturesEnabled: Boolean? = null
    var universalGesturesDelay: Int? = null
    var universalGesturesVisibility: Boolean? = null
    var universalGesturesMode: Int? = null
    var universalGesturesSwitch: Boolean? = null

    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    private var quickLaunchRow: SettingDoubleTextItem? = null

    override fun getClassName(): String = UniversalGesturesFragment::class.java.name

    override fun getScreenId(): String = PageId.UNIVERSAL_GESTURE.id

    override fun getTitle(): String = getString(R.string.universal_gestures)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.universal_gestures))
        row.setSwitchClickable(false)
        row.setOnClickListener {
            row.toggle()
            onSwitchChanged(this, row.isChecked)
        }
        container.addView(row)
        switchRow = row
        quickLaunchRow = addQuickLaunchRow(this, 9)
    }

    /** The watch's quick launch data (WebStoreActionRunnable's kind 9). */
    fun onQuickLaunchDataChanged(data: QuickLaunchData?) {
        showQuickLaunchData(quickLaunchRow, data)
    }

    override fun initViewModel() {
        val viewModel = accessibilityViewModel ?: return
        observe(viewModel.universalGestures) { on -> switchRow?.isChecked = on == true }
    }

    override fun onDestroyView() {
        switchRow = null
        quickLaunchRow = null
        removeQuickLaunchRow(this)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun updateUniversalGesturesEnabled(fragment: UniversalGesturesFragment, value: Boolean?) {
            fragment.universalGesturesEnabled = value
        }

        @JvmStatic
        fun updateUniversalGesturesDelay(fragment: UniversalGesturesFragment, value: Int?) {
            fragment.universalGesturesDelay = value
        }

        @JvmStatic
        fun updateUniversalGesturesVisibility(fragment: UniversalGesturesFragment, value: Boolean?) {
            fragment.universalGesturesVisibility = value
        }

        @JvmStatic
        fun updateUniversalGesturesMode(fragment: UniversalGesturesFragment, value: Int?) {
            fragment.universalGesturesMode = value
        }

        @JvmStatic
        fun updateUniversalGesturesSwitch(fragment: UniversalGesturesFragment, value: Boolean?) {
            fragment.universalGesturesSwitch = value
        }

        /** The switch was turned: the watch's universal gestures follow it. */
        @JvmStatic
        fun onSwitchChanged(fragment: UniversalGesturesFragment, isChecked: Boolean) {
            fragment.accessibilityViewModel?.universalGestures?.value = isChecked
            SettingsDataManager.putDataItem(fragment.deviceId, Accessibility.UNIVERSAL_GESTURES, isChecked)
        }
    }
}
