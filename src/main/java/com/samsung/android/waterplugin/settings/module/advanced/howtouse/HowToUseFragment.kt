package com.samsung.android.waterplugin.settings.module.advanced.howtouse

import android.content.ActivityNotFoundException
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.fmw.lockwatch.FragmentLookupFunction
import com.samsung.android.waterplugin.settings.module.advanced.AdvancedFragment
import com.samsung.android.waterplugin.settings.module.advanced.contract.HealthActionButtonContract

/**
 * How to use an action button feature (the action button screen opens it for a feature): the
 * feature's row; for the health app's exercise feature a tap opens the health app's how-to-use.
 */
class HowToUseFragment : AdvancedFragment() {

    /** The feature the screen was opened for (FragmentLookupFunction 7). */
    private val feature: String? by lazy { FragmentLookupFunction(this, 7).invoke() as String? }

    override fun getClassName(): String = HowToUseFragment::class.java.name

    override fun getScreenId(): String = PageId.ACTION.id

    override fun getTitle(): String = getString(R.string.settings_action_button)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val name = feature ?: return
        val row = SettingDoubleTextItem(requireContext())
        row.setText(name)
        if (name.startsWith(HEALTH_FEATURE) && HealthActionButtonContract.isSupportedHealthApp()) {
            row.setOnClickListener {
                val healthId = activity?.intent?.getStringExtra(EXTRA_HEALTH_ID)
                try {
                    startActivity(HealthActionButtonContract.createTutorialIntent(healthId, null, deviceId))
                } catch (e: ActivityNotFoundException) {
                    row.isEnabled = false
                }
            }
        }
        container.addView(row)
    }

    companion object {
        const val EXTRA_FEATURE = "action_button_feature"
        const val EXTRA_HEALTH_ID = "action_button_health_id"

        /** The health app's feature names the health app's package. */
        private const val HEALTH_FEATURE = "com.sec.android.app.shealth"

        /** The feature named in the intent that opened the screen; null when none was. */
        @JvmStatic
        fun provideValue(fragment: HowToUseFragment): String? =
            fragment.activity?.intent?.getStringExtra(EXTRA_FEATURE)
    }
}
