package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The gesture screen that older watches (before One UI 8) open instead of ShakeFragment: the
 * dismiss alerts and reject calls and the answer calls switches follow the watch
 * ([GestureDetailObserver] kinds 0 and 1) and a tap sends the change.
 */
class GestureDetailPageFragment : AdvancedFragment() {

    /** The value its third observer kind last reported; null until reported. */
    var switchVisibility: Boolean? = null

    private var dismissAlertsRow: SettingDoubleTextWithSwitchItem? = null
    private var answerCallsRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = GestureDetailPageFragment::class.java.name

    override fun getScreenId(): String = PageId.GESTURES.id

    override fun getTitle(): String = getString(R.string.settings_gesture_details)

    override fun initView() {
        val vm = advancedViewModel
        dismissAlertsRow = addSwitchRow(R.string.settings_dismiss_alerts) { on ->
            putSetting(vm.dismissAlertsAndRejectCalls, Advanced.DISMISS_ALERTS_AND_REJECT_CALLS, on)
        }
        answerCallsRow = addSwitchRow(R.string.settings_answer_calls) { on -> putSetting(vm.answerCalls, Advanced.ANSWER_CALLS, on) }
    }

    override fun initViewModel() {
        observe(advancedViewModel.dismissAlertsAndRejectCalls, GestureDetailObserver(this, 0))
        observe(advancedViewModel.answerCalls, GestureDetailObserver(this, 1))
    }

    override fun onDestroyView() {
        dismissAlertsRow = null
        answerCallsRow = null
        super.onDestroyView()
    }

    companion object {
        /** Dismiss alerts and reject calls. */
        @JvmStatic
        fun onGestureEnabledChanged(fragment: GestureDetailPageFragment, value: Boolean?) {
            fragment.dismissAlertsRow?.isChecked = value == true
        }

        /** Answer calls. */
        @JvmStatic
        fun onGestureAvailableChanged(fragment: GestureDetailPageFragment, value: Boolean?) {
            fragment.answerCallsRow?.isChecked = value == true
        }

        @JvmStatic
        fun onSwitchVisibilityChanged(fragment: GestureDetailPageFragment, value: Boolean?) {
            fragment.switchVisibility = value
        }
    }
}
