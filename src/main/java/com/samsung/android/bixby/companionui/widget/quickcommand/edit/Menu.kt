/*
 * Inflates the quick command edit menu layout into this LinearLayout through data binding. It then
 * enables the same button shape setting on the menu's seven texts and buttons. Callers push a
 * StateData through setItem, and the layout's bindings draw the menu from it.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.seslSetButtonShapeEnabled
import androidx.databinding.DataBindingUtil
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandEditMenuLayoutBinding
import com.samsung.android.bixby.companionui.widget.base.StateData

class Menu
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: CompanionuiQuickCommandEditMenuLayoutBinding

    init {
        // attachToRoot is true, so the inflated views become children of this layout as soon as it
        // is constructed.
        binding = DataBindingUtil.inflate<CompanionuiQuickCommandEditMenuLayoutBinding>(
            LayoutInflater.from(context),
            CompanionUiLayoutIds.companionui_quick_command_edit_menu_layout,
            this,
            true
        )
        // Covers the add to home, share, delete, edit and save texts plus the save and cancel
        // buttons.
        binding.run {
            menuAddToHomeButtonText.seslSetButtonShapeEnabled(true)
            menuShareButtonText.seslSetButtonShapeEnabled(true)
            menuDeleteButtonText.seslSetButtonShapeEnabled(true)
            menuEditButtonText.seslSetButtonShapeEnabled(true)
            menuSaveButtonText.seslSetButtonShapeEnabled(true)
            saveButton.seslSetButtonShapeEnabled(true)
            cancelButton.seslSetButtonShapeEnabled(true)
        }
    }

    fun setItem(item: StateData?) {
        // A null item is handed to the binding unchanged.
        binding.setItem(item)
    }
}
