/*
 * Edits the organ donor entry of the medical info through a single-choice dialog of display
 * labels, and saves the entry at the same position in a second array of save strings.
 * applyValuesToLayout maps the stored value to a label, sets the dialog's starting index and sets
 * the button text. selectIndex records a pending index while the dialog is open, and
 * confirmSelection copies it into selectedIndexInDialog and the button. While the dialog is open,
 * saveState writes the pending index and this field's title to a bundle, and getInitIndex consumes
 * them when the dialog is built again.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.util.InputMethodWrapper

class OrganDonorField(activity: Activity)
    : SelectionField(activity, R.drawable.contacts_create_ic_medicalinfo_organ_donor,
        R.string.organ_donor, R.string.enter_medical_status) {
    /**
     * Labels and save strings are matched by position, so both resource arrays must list their
     * entries in the same order.
     */
    private var organDonorTypes: Array<String> = activity.resources.getStringArray(R.array.organ_donor_types)
    private var organDonorTypesForSave: Array<String> = activity.resources.getStringArray(R.array.organ_donor_types_for_save)
    /**
     * Pending choice in the open dialog; -1 means none has been set.
     */
    private var selectingIndex = -1


    /**
     * A bundle index of 0 or more wins and is then reset to -1 with the title set to 0, so a later
     * show does not restore it again; otherwise the confirmed index is used. Example: bundle holds
     * 2, so the dialog opens on item 2 and the bundle afterwards holds -1.
     */
    private fun getInitIndex(bundle: Bundle?): Int {
        var selectIndex = -1
        if (bundle != null && bundle.getInt(EXTRA_ORGAN_DONOR_INDEX) > -1) {
            selectIndex = bundle.getInt(EXTRA_ORGAN_DONOR_INDEX)
            bundle.putInt(EXTRA_ORGAN_DONOR_INDEX, -1)
            bundle.putInt(EXTRA_SHOWING_DIALOG_TITLE, 0)
        }
        selectIndex = if (selectIndex > -1) selectIndex else selectedIndexInDialog
        // Seeds the pending index, so pressing OK without a new click confirms the index the
        // dialog opened on.
        selectingIndex = selectIndex
        return selectIndex
    }

    override fun saveState(bundle: Bundle?) {
        // Writes only while the dialog is open; the title id lets checkShowingDialog reopen this
        // field's dialog.
        if (dialog != null && dialog!!.isShowing && bundle != null) {
            bundle.putInt(EXTRA_ORGAN_DONOR_INDEX, selectingIndex)
            bundle.putInt(EXTRA_SHOWING_DIALOG_TITLE, R.string.organ_donor)
        }
    }

    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        val type = getTypeForDisplay(medicalInfo.organDonor, organDonorTypes,
                organDonorTypesForSave)
        selectedIndexInDialog = organDonorTypes.indexOf(type)
        // A stored value that matches no label falls back to index 0.
        if (selectedIndexInDialog == -1) {
            selectedIndexInDialog = 0
        }
        setButtonText(button, type)
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        currentMedicalInfo.organDonor = getTypeForSave(button, organDonorTypes, organDonorTypesForSave)
    }

    override fun showDialog(bundle: Bundle?) {
        // Dismisses any open dialog first, so the dialog field tracks only one.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }

        val builder = AlertDialog.Builder(activity, R.style.EditorDialogTheme)
        builder.setTitle(activity.getString(R.string.organ_donor))
        // The resource strings are cast to CharSequence and passed as the choice items.
        builder.setSingleChoiceItems(organDonorTypes as Array<CharSequence>, getInitIndex(bundle), OrganDonorClickListener(this, 0))

        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.ok, OrganDonorClickListener(this, 1))

        val dlg = builder.create()

        InputMethodWrapper.hideSoftInputFromWindow(button)
        dlg.show()
        dialog = dlg
    }

    companion object {
        private const val EXTRA_ORGAN_DONOR_INDEX = "EXTRA_ORGAN_DONOR_INDEX"

        /** OK: the picked entry becomes the field's value. */
        @JvmStatic
        fun confirmSelection(field: OrganDonorField, di: DialogInterface?, i: Int) {
            with(field) {
                if (selectingIndex > -1) selectedIndexInDialog = selectingIndex
                // An index of 0 or below shows the hint instead of a label, so entry 0 acts as the
                // no-value choice.
                val value = if (selectedIndexInDialog <= 0) null else organDonorTypes[selectedIndexInDialog]
                setButtonText(button, value)
            }
        }

        @JvmStatic
        fun selectIndex(field: OrganDonorField, di: DialogInterface?, selectingIndex: Int) {
            field.selectingIndex = selectingIndex
        }
    }
}
