package com.samsung.android.waterplugin.settings.module

import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * Adds a switch row to the screen's container (null before its views exist). A tap on the row
 * flips the switch and hands the new state to [onChanged]; the screen's handler sets the switch
 * to the watch's value.
 */
fun SettingsFragment.addSwitchRow(@StringRes title: Int, onChanged: (Boolean) -> Unit): SettingDoubleTextWithSwitchItem? =
    addSwitchRow(getString(title), onChanged)

/** A switch row as above, titled with the [title] text itself. */
fun SettingsFragment.addSwitchRow(title: String, onChanged: (Boolean) -> Unit): SettingDoubleTextWithSwitchItem? {
    val container = getRootBinding()?.settingsContainer ?: return null
    val row = SettingDoubleTextWithSwitchItem(requireContext())
    row.setText(title)
    row.setSwitchClickable(false)
    row.setOnClickListener {
        row.toggle()
        onChanged(row.isChecked)
    }
    container.addView(row)
    return row
}

/**
 * Adds a titled slider from 0 to [max] to the screen's container (null before its views exist);
 * a value the user sets goes to [onChanged]. The screen's handler moves it to the watch's value.
 */
fun SettingsFragment.addSliderRow(@StringRes title: Int, max: Int, onChanged: (Int) -> Unit): SeekBar? {
    val container = getRootBinding()?.settingsContainer ?: return null
    container.addView(TextView(requireContext()).apply { text = getString(title) })
    val slider = SeekBar(requireContext())
    slider.max = max
    slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) onChanged(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
        }
    })
    container.addView(slider)
    return slider
}

/** A change the user made: the view model's [value] takes it and the watch's [item] is set to it. */
fun <T : Any> SettingsFragment.putSetting(value: MutableLiveData<in T>?, item: DataItemInfo, newValue: T) {
    value?.value = newValue
    SettingsDataManager.putDataItem(deviceId, item, newValue)
}
