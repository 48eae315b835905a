/*
 * Edits weight as a value in kilograms plus a unit, kept in two fields that saveValues copies into
 * the medical info. showDialog opens a WeightPickerDialog seeded from those fields, or from a
 * bundle filled by saveState, and the picker's done callback writes the fields back and refreshes
 * the button. The minus button clears both fields and the button. setFieldLayout must run before
 * showDialog, since it stores the region code used to choose a default unit.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.WeightPickerDialog
import com.samsung.android.companionapps.contacts.ui.util.MedicalInfoUtil

class WeightField(activity: Activity)
    : SelectionField(activity, R.drawable.contacts_create_ic_medicalinfo_weight,
        R.string.weight, R.string.enter_medical_weight) {
    /**
     * Null when no weight is stored or after the minus button clears it.
     */
    private var weightInKg: String? = null
    private var weightUnit: String? = null
    /**
     * Region code from the presenter; empty until setFieldLayout runs.
     */
    private var currentIso = ""

    /**
     * Clears the shown and stored weight, so the next saveValues writes nulls, then announces the
     * action and moves accessibility focus back to the value button.
     */
    private fun removeButtonData() {
        setButtonText(button, null)
        minusButton.visibility = View.GONE
        weightInKg = null
        weightUnit = null
        minusButton.announceForAccessibility(activity.getString(R.string.minus_button_action))
        button.semRequestAccessibilityFocus()
    }

    override fun saveState(bundle: Bundle?) {
        if (dialog != null && dialog!!.isShowing && bundle != null) {
            // Saves the picker's current values rather than the field's, so unconfirmed edits
            // survive recreation.
            bundle.putString(EXTRA_WEIGHT_INKG, (dialog as WeightPickerDialog).weightInKg)
            bundle.putString(EXTRA_WEIGHT_UNIT, (dialog as WeightPickerDialog).weightUnit)
            bundle.putInt(EXTRA_SHOWING_DIALOG_TITLE, R.string.weight)
        }
    }

    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        weightUnit = medicalInfo.weightUnit
        weightInKg = medicalInfo.weightInKg
        applyValuesToLayout(weightInKg, weightUnit)
    }

    private fun applyValuesToLayout(weightInKg: String?, weightUnit: String?) {
        // Index 0 is the button text and index 1 its content description; a null or empty text
        // shows the hint and leaves the minus button's visibility unchanged.
        val weightValues =
                MedicalInfoUtil.Weight.getWeightValues(activity.resources, weightInKg, weightUnit)
        setButtonText(button, weightValues[0], weightValues[1])
        setMinusButtonVisible(weightValues[0])
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        currentMedicalInfo.weightInKg = weightInKg
        currentMedicalInfo.weightUnit = weightUnit
    }

    override fun setFieldLayout(field: View, presenter: MedicalInfoEditorContract.Presenter) {
        // Stored here so showDialog can choose a default unit.
        currentIso = presenter.currentIso
        super.setFieldLayout(field, presenter)
    }

    override fun showDialog(bundle: Bundle?) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }

        // With no stored unit: lb when the region uses the imperial system, otherwise kg.
        var weightUnit = if (weightUnit.isNullOrEmpty()) {
            if (MedicalInfoUtil.Common.isUsingImperialSystem(currentIso)) "lb" else "kg"
        } else weightUnit
        var weightInKg = weightInKg
        // Bundle values override the stored ones, then are cleared and the title reset to 0, so a
        // later open uses the stored values again.
        if (bundle != null) {
            bundle.getString(EXTRA_WEIGHT_INKG)?.let { weightInKg = it }
            bundle.putString(EXTRA_WEIGHT_INKG, null)
            bundle.getString(EXTRA_WEIGHT_UNIT)?.let { weightUnit = it }
            bundle.putString(EXTRA_WEIGHT_UNIT, null)
            bundle.putInt(EXTRA_SHOWING_DIALOG_TITLE, 0)
        }

        val dlg = WeightPickerDialog(activity)
        dlg.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dlg.setTitle(activity.getString(R.string.set_weight))
        dlg.setWeight(weightInKg, weightUnit)
        // The done callback is the only path in this class that updates the stored weight and the
        // button from the picker.
        dlg.setOnClickDoneListener(object : WeightPickerDialog.OnSelectedWeight {
            override fun setWeight(weightInKg: String?, weightUnit: String?) {
                this@WeightField.weightInKg = weightInKg
                this@WeightField.weightUnit = weightUnit
                applyValuesToLayout(weightInKg, weightUnit)
            }
        })
        dlg.show()
        dialog = dlg
    }

    companion object {
        private const val EXTRA_WEIGHT_INKG = "EXTRA_WEIGHT_INKG"
        private const val EXTRA_WEIGHT_UNIT = "EXTRA_WEIGHT_UNIT"

        private fun onMinusButtonClick(field: WeightField, view: View) {
            field.removeButtonData()
        }
    }

    init {
        // Set in init, which runs after SelectionField's initializers, so it is in place before
        // setFieldLayout reads it.
        minusButtonClickListener = View.OnClickListener { onMinusButtonClick(this, it) }
    }
}
