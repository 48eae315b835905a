/*
 * Shows the run-quickly switch row of the quick command editor, bound to a ContainerItem whose
 * data is a QuickCommandRunQuickly. Clicking the wrapper while editing flips the switch: the new
 * state is stored in the data, the item is rebound, and the state is reported through bindItem
 * with EDIT. Outside editing, a click performs the item's CONTENT action instead.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandRunQuicklyViewBinding
import com.samsung.android.bixby.companionui.widget.base.ContainerItem

class QuickCommandRunQuicklyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: CompanionuiQuickCommandRunQuicklyViewBinding

    init {
        val bd = DataBindingUtil.inflate<CompanionuiQuickCommandRunQuicklyViewBinding>(
            LayoutInflater.from(context),
            CompanionUiLayoutIds.companionui_quick_command_run_quickly_view,
            this,
            true
        )
        binding = bd
        bd.runQuicklyWrapper.setOnClickListener { onRunQuicklyClicked(this, context) }
    }

    companion object {
        private fun onRunQuicklyClicked(view: QuickCommandRunQuicklyView, context: Context) {
            view.binding.item?.apply {
                // Null data and editing false both lead to CONTENT; without an item the click does
                // nothing.
                val data = data as QuickCommandRunQuickly?
                if (data?.editing == true) {
                    // Inverts what the switch currently shows, so a checked switch becomes
                    // unchecked.
                    view.setSwitchChecked(!view.binding.runQuicklySwitch.isChecked)
                } else {
                    performAction(context, "CONTENT")
                }
            }
        }
    }

    private fun setSwitchChecked(isChecked: Boolean) {
        binding.item?.apply {
            (data as QuickCommandRunQuickly?)?.apply { this.checked = isChecked }
            // Rebinding before bindItem makes the switch show the new state at once.
            setItem(this)
            bindItem("EDIT", context, isChecked)
        }
    }

    fun setItem(item: ContainerItem) {
        binding.apply {
            setItem(item)
            // Applies the item immediately, so isChecked read on the next click matches the bound
            // data.
            executePendingBindings()
        }
    }
}
