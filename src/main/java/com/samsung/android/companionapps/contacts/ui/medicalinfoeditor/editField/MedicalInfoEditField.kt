package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo

/**
 * One row of the medical info editor. The controller inflates it, lays it out, fills it from the
 * stored info, and later reads it back into a new info object.
 */
abstract class MedicalInfoEditField(val activity: Activity) {
    abstract fun inflateField(layoutInflater: LayoutInflater, parentLayout: LinearLayout): View

    abstract fun setFieldLayout(field: View, presenter: MedicalInfoEditorContract.Presenter)

    abstract fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo)

    abstract fun saveValues(currentMedicalInfo: EmergencyMedicalInfo)

    /**
     * Writes the field's own UI state (such as an open dialog) into outState; nothing by default.
     */
    open fun saveState(outState: Bundle?) {}

    /**
     * Reopens the field's dialog after a restore when its title id matches; nothing by default.
     */
    open fun checkShowingDialog(showingDialogTitleId: Int, bundle: Bundle?) {}

    /**
     * The view's text without leading and trailing blanks, or null when that leaves nothing.
     */
    fun getInputText(textView: TextView): String? {
        val text = textView.text?.toString()?.trim() ?: return null
        return text.ifEmpty { null }
    }
}
