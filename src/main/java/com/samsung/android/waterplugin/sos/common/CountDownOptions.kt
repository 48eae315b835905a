package com.samsung.android.waterplugin.sos.common

import android.view.View
import androidx.fragment.app.Fragment
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.dialogs.CustomCountDownDialog
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton

/**
 * The rows of a countdown screen: the 5, 10 and 20 second presets and the custom value, shown on
 * one line while no custom value is chosen and on two (with the value) when one is.
 */
class CountDownOptions(
    private val fragment: Fragment,
    private val presets: List<SingleTextItemWithRadioButton>,
    private val customSingle: SingleTextItemWithRadioButton,
    private val customDouble: DoubleTextItemWithRadioButton
) {
    /** Titles the presets; a tap on a preset sends its seconds, one on the custom rows opens the dialog. */
    fun setUp(onSelected: (Int) -> Unit, customValue: () -> String) {
        presets.forEachIndexed { index, row ->
            val seconds = PRESETS[index]
            row.setOptionTitle(
                fragment.resources.getQuantityString(R.plurals.sos_count_down_value_with_seconds, seconds, seconds)
            )
            row.setClickListener { if (!row.isChecked) onSelected(seconds) }
        }
        customSingle.setOptionTitle(fragment.getString(R.string.sos_custom_time_text))
        val openDialog = View.OnClickListener {
            fragment.context?.let { context ->
                CustomCountDownDialog(context, customValue()) { value -> onSelected(value) }.show()
            }
        }
        customSingle.setClickListener(openDialog)
        customDouble.setClickListener(openDialog)
    }

    /** Selects the row of the given seconds; any other value selects the custom row, which shows it. */
    fun show(seconds: Int?) {
        val presetIndex = PRESETS.indexOf(seconds)
        presets.forEachIndexed { index, row -> row.setItemSelected(index == presetIndex) }
        customSingle.setItemSelected(false)
        if (seconds == null || presetIndex >= 0) {
            customDouble.setItemSelected(false)
            customSingle.visibility = View.VISIBLE
            customDouble.visibility = View.GONE
        } else {
            customDouble.setItemSelected(true)
            customSingle.visibility = View.GONE
            customDouble.visibility = View.VISIBLE
            customDouble.setOptionTitle(fragment.getString(R.string.sos_custom_time_text))
            customDouble.setOptionSubTitle(
                fragment.resources.getQuantityString(R.plurals.sos_count_down_value_with_seconds, seconds, seconds)
            )
        }
    }

    /** Enables or disables every row together. */
    fun setEnabled(enabled: Boolean) {
        presets.forEach { it.setItemEnableDisable(enabled) }
        customSingle.setItemEnableDisable(enabled)
        customDouble.setItemEnableDisable(enabled)
    }

    companion object {
        val PRESETS = listOf(5, 10, 20)
    }
}
