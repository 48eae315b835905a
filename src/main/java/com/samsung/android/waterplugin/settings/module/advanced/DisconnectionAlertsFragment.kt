package com.samsung.android.waterplugin.settings.module.advanced

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The disconnection alerts screen of the advanced features. */
class DisconnectionAlertsFragment : AdvancedFragment() {

    /** The values its observers last reported; null until reported. */
    var optionSelected: Int? = null
    var switchToggled: Boolean? = null

    override fun getClassName(): String = DisconnectionAlertsFragment::class.java.name

    override fun getScreenId(): String = PageId.DISCONNECTION_ALERT.id

    override fun getTitle(): String = getString(R.string.settings_disconnection_alerts)

    companion object {
        @JvmStatic
        fun onOptionSelected(fragment: DisconnectionAlertsFragment, value: Int?) {
            fragment.optionSelected = value
        }

        @JvmStatic
        fun onSwitchToggled(fragment: DisconnectionAlertsFragment, value: Boolean?) {
            fragment.switchToggled = value
        }
    }
}
