/*
 * Edits the blood type through a single-choice dialog listing a display array, while a parallel
 * save array holds the stored forms. A pick moves through three places: selectingIndex while the
 * dialog is open, selectedIndexInDialog once OK confirms it, and the button text, which saveValues
 * maps back to the saved form. A stored value outside the save array is kept in customBloodType
 * and written back unchanged until a pick is confirmed. saveState and getInitIndex carry an open
 * dialog's pending pick across recreation through the bundle.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.util.InputMethodWrapper

class BloodTypeField(activity: Activity) :
    SelectionField(
        activity,
        R.drawable.contacts_create_ic_medicalinfo_blood_type,
        R.string.blood_type,
        R.string.enter_medical_blood_type
    ) {
    /**
     * Labels shown in the dialog; getTypeForDisplay and getTypeForSave translate between these and
     * bloodTypesForSave.
     */
    private var bloodTypes =
        activity.resources.getStringArray(R.array.blood_types)
    private var bloodTypesForSave =
        activity.resources.getStringArray(R.array.blood_types_for_save)

    /**
     * Pending pick in the open dialog, -1 before any; only confirmSelection copies it into
     * selectedIndexInDialog.
     */
    private var selectingIndex = -1
    private var customBloodType: String? = null

    private fun getCustomBloodType(savedType: String?): String? {
        return when (savedType) {
            // Null, empty and any value found in the save array yield null; a stored value missing
            // from that array is returned as is and kept as custom.
            null, in bloodTypesForSave -> null
            else -> {
                if (savedType.isEmpty()) {
                    null
                } else {
                    savedType
                }
            }
        }
    }

    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        customBloodType = getCustomBloodType(medicalInfo.bloodType)
        val bloodType = getTypeForDisplay(medicalInfo.bloodType, bloodTypes, bloodTypesForSave)
        selectedIndexInDialog = when {
            // A display value absent from the list falls back to index 0.
            bloodTypes.indexOf(bloodType) != -1 ->
                bloodTypes.indexOf(bloodType)
            else ->
                0
        }

        setButtonText(button, bloodType)
    }

    override fun showDialog(savedInstanceState: Bundle?) {
        // Dismisses any dialog still showing so at most one exists.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }

        val builder = AlertDialog.Builder(activity, R.style.EditorDialogTheme)
        builder.setTitle(activity.getString(R.string.blood_type))
        builder.setSingleChoiceItems(bloodTypes, getInitIndex(savedInstanceState), BloodTypeClickListener(this, 0))
        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.ok, BloodTypeClickListener(this, 1))

        val dlg = builder.create()
        // Hides the keyboard before the dialog appears.
        InputMethodWrapper.hideSoftInputFromWindow(button)
        dlg.show()
        dialog = dlg
    }

    private fun getInitIndex(bundle: Bundle?): Int {
        var index = -1
        // An index left in the bundle by saveState is used once, e.g. 3 opens the list on item 3;
        // the entry then becomes -1 and the title entry 0, so later opens use
        // selectedIndexInDialog.
        if (bundle != null && bundle.getInt(EXTRA_BLOOD_INDEX) > -1) {
            index = bundle.getInt(EXTRA_BLOOD_INDEX)
            bundle.putInt(EXTRA_BLOOD_INDEX, -1)
            bundle.putInt("EXTRA_SHOWING_DIALOG_TITLE", 0)
        }
        if (index <= -1) {
            index = selectedIndexInDialog
        }
        selectingIndex = index

        return index
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        // A custom stored value wins over the button text, so it survives saving unless
        // confirmSelection cleared it.
        currentMedicalInfo.bloodType = customBloodType
            ?: getTypeForSave(button, bloodTypes, bloodTypesForSave)
    }

    override fun saveState(savedInstanceState: Bundle?) {
        val isShowing = dialog?.isShowing ?: false
        // Only an open dialog's pending pick is stored; with no dialog, the next getInitIndex uses
        // selectedIndexInDialog.
        if (isShowing && savedInstanceState != null) {
            savedInstanceState.putInt(EXTRA_BLOOD_INDEX, selectingIndex)
            savedInstanceState.putInt("EXTRA_SHOWING_DIALOG_TITLE", R.string.blood_type)
        }
    }

    companion object {
        private const val EXTRA_BLOOD_INDEX = "EXTRA_BLOOD_INDEX"

        /** A blood type was picked in the list; it counts only once OK confirms it. */
        @JvmStatic
        fun onChoiceSelected(field: BloodTypeField, dialogInterface: DialogInterface?, which: Int) {
            field.selectingIndex = which
        }

        /** OK: the picked type becomes the field's value. */
        @JvmStatic
        fun confirmSelection(field: BloodTypeField, dialogInterface: DialogInterface?, which: Int) {
            with(field) {
                // Confirming any pick drops the custom value, so saveValues then derives the type
                // from the button.
                customBloodType = null
                if (selectingIndex > -1) {
                    selectedIndexInDialog = selectingIndex
                }
                setButtonText(button,
                    when {
                        // Index 0 sets null button text; index 2, for example, shows
                        // bloodTypes[2].
                        selectedIndexInDialog > 0 ->
                            bloodTypes[selectedIndexInDialog]
                        else -> null
                    }
                )
            }
        }
    }
}
