package com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.log.logger.Logger
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.fmw.lockwatch.FragmentLookupFunction
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.ButtonAndGesturesSubFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.doublepinch.atwatchface.AtWatchFaceFragment
import com.samsung.android.waterplugin.settings.remotedataitem.RemoteDataItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import android.widget.CompoundButton

/**
 * One logger for this file, tagging every message DoublePinchFragment.
 */
private val LOG: Logger =
    SettingsTagLogger.of("DoublePinchFragment")

/**
 * The double pinch screen: the switch that turns the gesture on (the watch's quick action data
 * item) and the link to what a double pinch does at the watch face.
 */
class DoublePinchFragment : ButtonAndGesturesSubFragment() {

    /** True while the switch is being set from the watch's value, so that change is not written back. */
    var onSwitchBarChangedByDataItem: Boolean = false

    /** The watch's quick action data item, made on first use (FragmentLookupFunction 8). */
    @Suppress("UNCHECKED_CAST")
    private val dataQuickAction: RemoteDataItem<Boolean> by lazy { FragmentLookupFunction(this, 8).invoke() as RemoteDataItem<Boolean> }
    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = DoublePinchFragment::class.java.name

    override fun getScreenId(): String = PageId.DOUBLE_PINCH.id

    override fun getTitle(): String = getString(R.string.settings_double_pinch)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.settings_double_pinch))
        row.setOnClickListener(DoublePinchClickListener(this, 3))
        row.setSwitchCheckedChangeListener { _, isChecked -> onMainSwitchChanged(this, row.switch, isChecked) }
        container.addView(row)
        switchRow = row
        addLinkRows(R.string.settings_at_watch_face to AtWatchFaceFragment::class.java)

        dataQuickAction.flow.map { it == true }.onEach { isOn ->
            onSwitchBarChangedByDataItem = true
            row.isChecked = isOn
            onSwitchBarChangedByDataItem = false
        }.launchIn(lifecycleScope)
    }

    override fun onDestroyView() {
        switchRow = null
        super.onDestroyView()
    }

    companion object {
        /** The quick action data item of the screen's watch. */
        @JvmStatic
        fun provideValue(fragment: DoublePinchFragment): RemoteDataItem<Boolean> =
            RemoteDataItem(fragment.lifecycleScope, fragment.deviceId, Advanced.QUICK_ACTION)

        /** The switch, its row or the switch bar's header: the switch flips. */
        @JvmStatic
        fun onSwitchClicked(fragment: DoublePinchFragment, view: View?) {
            fragment.switchRow?.toggle()
        }

        @JvmStatic
        fun onRowClicked(fragment: DoublePinchFragment, view: View?) {
            fragment.switchRow?.toggle()
        }

        @JvmStatic
        fun onHeaderClicked(fragment: DoublePinchFragment, view: View?) {
            fragment.switchRow?.toggle()
        }

        /** The at-watch-face item and its button: what a double pinch does at the watch face. */
        @JvmStatic
        fun onItemClicked(fragment: DoublePinchFragment, view: View) {
            if (fragment.isViewClickable) SettingsNavigator.startActivity(view.context, AtWatchFaceFragment::class.java)
        }

        @JvmStatic
        fun onButtonClicked(fragment: DoublePinchFragment, view: View) {
            onItemClicked(fragment, view)
        }

        /** The main switch changed: the user's change goes to the watch, the watch's own does not. */
        @JvmStatic
        fun onMainSwitchChanged(fragment: DoublePinchFragment, switchBar: SwitchCompat, isChecked: Boolean) {
            if (fragment.onSwitchBarChangedByDataItem) return
            LOG.d("switch changed : $isChecked")
            fragment.dataQuickAction.value = isChecked
        }

        /** An option of a list was chosen (GoogleSetupResultHandler kind 10): the data item takes it. */
        @JvmStatic
        fun onOptionSelected(item: RemoteDataItem<Any?>, options: List<*>, index: Int): Any {
            item.value = options[index]
            return Unit
        }
    }
}
