/*
 * Edits height through a button and a picker dialog, keeping the value in centimetres plus its
 * unit, both as strings. applyValuesToLayout loads them from the stored info, the picker's Done
 * callback replaces them, the minus button clears both, and saveValues copies them back.
 * setFieldLayout stores the region code that showDialog needs to choose a default unit. While the
 * picker is open, saveState puts its values in the bundle, and showDialog takes them from there
 * once.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.HeightPickerDialog
import com.samsung.android.companionapps.contacts.ui.util.MedicalInfoUtil

/**
 * The height row: a button showing the stored height (always kept in centimetres, shown in the
 * stored unit), a picker to change it and a minus button to clear it.
 */
class HeightField(activity: Activity)
    : SelectionField(activity, R.drawable.contacts_create_ic_medicalinfo_height,
        R.string.height, R.string.enter_medical_height) {
    private var heightInCm: String? = null
    private var heightUnit: String? = null
    /**
     * Empty until setFieldLayout copies the presenter's region code. An empty code is passed to
     * isUsingImperialSystem as it is.
     */
    private var currentIso = ""

    /**
     * Clears the value and the unit together and hides the minus button, so a later saveValues
     * writes null for both.
     */
    private fun removeButtonData() {
        setButtonText(button, null)
        minusButton.visibility = View.GONE
        heightInCm = null
        heightUnit = null
        minusButton.announceForAccessibility(activity.getString(R.string.minus_button_action))
    }

    override fun saveState(bundle: Bundle?) {
        if (dialog != null && dialog!!.isShowing && bundle != null) {
            // Stores the values currently in the open picker, which may differ from the field's
            // values until Done is pressed.
            bundle.putString(EXTRA_HEIGHT_INCM, (dialog as HeightPickerDialog).getHeightInCm())
            bundle.putString(EXTRA_HEIGHT_UNIT, (dialog as HeightPickerDialog).getHeightUnit())
            // R.string.height marks this field as the one whose picker was open.
            bundle.putInt(EXTRA_SHOWING_DIALOG_TITLE, R.string.height)
        }
    }

    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        heightUnit = medicalInfo.heightUnit
        heightInCm = medicalInfo.heightInCm
        applyValuesToLayout(heightInCm, heightUnit)
    }

    private fun applyValuesToLayout(heightInCm: String?, heightUnit: String?) {
        val heightValues =
                MedicalInfoUtil.Height.getHeightValues(activity.resources, heightInCm, heightUnit)
        setButtonText(button, heightValues[0], heightValues[1])
        // The first value decides both the button text and whether the minus button shows.
        setMinusButtonVisible(heightValues[0])
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        currentMedicalInfo.heightInCm = heightInCm
        currentMedicalInfo.heightUnit = heightUnit
    }

    override fun setFieldLayout(field: View, presenter: MedicalInfoEditorContract.Presenter) {
        currentIso = presenter.currentIso
        super.setFieldLayout(field, presenter)
    }

    override fun showDialog(bundle: Bundle?) {
        // Any picker already showing is closed first, so only one exists and dialog refers to the
        // one on screen.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }

        // With no stored unit, feet and inches ("fe") are used for imperial regions and
        // centimetres otherwise.
        var heightUnit = if (heightUnit.isNullOrEmpty()) {
            if (MedicalInfoUtil.Common.isUsingImperialSystem(currentIso)) "fe" else MedicalInfoUtil.Height.CM_UNIT
        } else heightUnit
        var heightInCm = heightInCm
        // Saved picker values override the field values once, then are cleared.
        if (bundle != null) {
            bundle.getString(EXTRA_HEIGHT_INCM)?.let { heightInCm = it }
            bundle.putString(EXTRA_HEIGHT_INCM, null)
            bundle.getString(EXTRA_HEIGHT_UNIT)?.let { heightUnit = it }
            bundle.putString(EXTRA_HEIGHT_UNIT, null)
            bundle.putInt(EXTRA_SHOWING_DIALOG_TITLE, 0)
        }

        val dlg = HeightPickerDialog(activity)
        // SOFT_INPUT_ADJUST_RESIZE makes the dialog window resize when the keyboard shows, so its
        // content stays in view.
        dlg.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dlg.setTitle(activity.getString(R.string.set_height))
        // heightInCm may be null when nothing is stored. heightUnit is never null here, because it
        // is the stored, default or saved unit.
        dlg.setHeight(heightInCm, heightUnit)
        dlg.setOnClickDoneListener(object : HeightPickerDialog.OnSelectedHeight {
            // Only Done commits; closing the picker any other way leaves the field unchanged.
            override fun setHeight(heightInCm: String, heightUnit: String) {
                this@HeightField.heightInCm = heightInCm
                this@HeightField.heightUnit = heightUnit
                applyValuesToLayout(heightInCm, heightUnit)
            }
        })
        dlg.show()
        // Kept so that saveState and the next showDialog can reach the open picker.
        dialog = dlg
    }

    companion object {
        private const val EXTRA_HEIGHT_INCM = "EXTRA_HEIGHT_INCM"
        private const val EXTRA_HEIGHT_UNIT = "EXTRA_HEIGHT_UNIT"
    }

    init {
        minusButtonClickListener = View.OnClickListener { removeButtonData() }
    }
}
