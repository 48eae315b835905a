package com.samsung.android.waterplugin.settings.module.advanced

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.DispatchFunction2
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.remotedataitem.RemoteDataItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The modes screen: the theater mode switch (the watch's value; a change goes through
 * ModesCheckedListener and DispatchFunction2 8 to checkedChangeLambda), and bedtime mode.
 */
class ModesFragment : AdvancedFragment() {

    private lateinit var theaterMode: RemoteDataItem<Boolean>
    private var theaterRow: SettingDoubleTextWithSwitchItem? = null

    /** True while the switch is set from the watch's value, so that change is not written back. */
    private var updatingFromWatch = false

    override fun getClassName(): String = ModesFragment::class.java.name

    override fun getScreenId(): String = PageId.MODES.id

    override fun getTitle(): String = getString(R.string.tile_category_modes)

    override fun setViewModel() {
        super.setViewModel()
        theaterMode = RemoteDataItem(lifecycleScope, deviceId, Advanced.THEATER_MODE_IS_CHECKED)
    }

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val row = SettingDoubleTextWithSwitchItem(requireContext())
        row.setText(getString(R.string.settings_theater_mode))
        row.setOnClickListener { row.toggle() }
        row.setSwitchCheckedChangeListener(ModesCheckedListener(DispatchFunction2(this, 8), 0))
        container.addView(row)
        theaterRow = row
        addLinkRows(R.string.bedtime_mode_title_text to BedtimeModeFragment::class.java)
        theaterMode.flow.map { it == true }.onEach { isOn ->
            updatingFromWatch = true
            row.isChecked = isOn
            updatingFromWatch = false
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        theaterRow = null
        super.onDestroyView()
    }

    companion object {
        /** A mode's switch changed: the handler the listener holds gets the button and the state. */
        @JvmStatic
        fun onSwitchCheckedChanged(handler: Function2<Any?, Any?, Any?>, button: CompoundButton, isChecked: Boolean) {
            handler.invoke(button, isChecked)
        }

        /** A mode's check box changed: as for a switch. */
        @JvmStatic
        fun onCheckBoxCheckedChanged(handler: Function2<Any?, Any?, Any?>, button: CompoundButton, isChecked: Boolean) {
            handler.invoke(button, isChecked)
        }

        /** The user turned theater mode on or off: the watch gets it. */
        @JvmStatic
        fun checkedChangeLambda(fragment: ModesFragment, button: CompoundButton, isChecked: Boolean) {
            if (fragment.updatingFromWatch) return
            fragment.theaterMode.value = isChecked
        }
    }
}
