/*
 * Builds and drives the medical-info editor's input fields inside one container view, which it
 * looks up once at construction. buildAllFields must run first: it creates a fixed, ordered list
 * of fields through MedicalInfoFieldFactory, picks the starting data, then inflates, fills and
 * attaches each field in list order. getCurrentMedicalInfo and saveInstanceState later walk the
 * same list to collect edits into a fresh EmergencyMedicalInfo. saveInstanceState writes the
 * Bundle keys that buildAllFields reads back when no initial info is passed.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.ADDRESS_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.ALLERGIES_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.BLOOD_TYPE_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.CURRENT_MEDICATIONS_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.DATE_OF_BIRTH_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.HEIGHT_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.MEDICAL_CONDITIONS_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.MEDICAL_NOTES_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.NAME_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.ORGAN_DONOR_FIELD
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.MedicalInfoFieldFactory.WEIGHT_FIELD
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil
import java.util.ArrayList

class MedicalInfoEditFieldController(view: View) {
    /**
     * Kept apart from editFields because its expanded flag is saved and restored directly. Being
     * lateinit, calling saveInstanceState before buildAllFields throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nameField: MedicalInfoNameField
    private val fieldsContainer: LinearLayout
    /**
     * The list order is the on-screen order, because buildAllFields adds each inflated view to the
     * container in this sequence.
     */
    private var editFields = ArrayList<MedicalInfoEditField>()
    /**
     * No field writes the lock-screen flag, so the value from the starting data is held here and
     * copied back onto every collected EmergencyMedicalInfo.
     */
    private var isShowOnLockScreenEnabled = false

    private fun isInitialMedicalInfoValid(info: EmergencyMedicalInfo?): Boolean {
        return if (info != null) {
            true
        } else {
            false
        }
    }

    private fun isSavedInstanceStateValid(savedInstanceState: Bundle?): Boolean {
        return if (savedInstanceState != null) {
            true
        } else {
            false
        }
    }

    fun buildAllFields(
        activity: Activity,
        initialInfo: EmergencyMedicalInfo?,
        savedInstanceState: Bundle?,
        presenter: MedicalInfoEditorContract.Presenter
    ) {
        SaContactB2LogUtil.secI(TAG, "buildAllFields")
        // Clearing first stops a repeated call from keeping the previous build's fields.
        editFields.clear()
        // The cast holds because the factory maps NAME_FIELD to a MedicalInfoNameField.
        nameField = MedicalInfoFieldFactory.getField(
            NAME_FIELD,
            activity
        ) as MedicalInfoNameField
        editFields.add(nameField)
        editFields.add(MedicalInfoFieldFactory.getField(MEDICAL_CONDITIONS_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(BLOOD_TYPE_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(ALLERGIES_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(CURRENT_MEDICATIONS_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(WEIGHT_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(HEIGHT_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(DATE_OF_BIRTH_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(ADDRESS_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(ORGAN_DONOR_FIELD, activity))
        editFields.add(MedicalInfoFieldFactory.getField(MEDICAL_NOTES_FIELD, activity))
        // Fall back to the saved state when no initial info was given
        val initialInfo: EmergencyMedicalInfo =
            if (isInitialMedicalInfoValid(initialInfo)) {
                initialInfo!!
            } else if (isSavedInstanceStateValid(savedInstanceState)) {
                val savedInstanceState: Bundle =
                    savedInstanceState!!
                val info =
                    savedInstanceState.getParcelable<EmergencyMedicalInfo>(
                        EXTRA_CURRENT_MEDICAL_INFO
                    ) ?: return
                // The name field's expanded state is restored only on the saved-state path; with
                // passed-in info it keeps its default.
                nameField.isExpanded = savedInstanceState.getBoolean(EXTRA_IS_NAME_EXPANDED)
                info
            } else {
                return
            }
        isShowOnLockScreenEnabled = initialInfo.showOnLockscreen
        for (editField in editFields) {
            val field: View = editField.inflateField(activity.layoutInflater, fieldsContainer)
            editField.setFieldLayout(field, presenter)
            editField.applyValuesToLayout(initialInfo)
            fieldsContainer.addView(field)
            // This runs on both paths. With no Bundle the dialog title is 0, which lets each field
            // see that nothing was showing.
            editField.checkShowingDialog(
                savedInstanceState?.getInt(EXTRA_SHOWING_DIALOG_TITLE) ?: 0,
                savedInstanceState
            )
        }
    }

    /**
     * Builds a new object and has each field write its values into it. When outState is non-null,
     * each field also stores its own UI state there. The default null gathers values only.
     */
    fun getCurrentMedicalInfo(outState: Bundle? = null): EmergencyMedicalInfo {
        val medicalInfo = EmergencyMedicalInfo()
        for (editField in editFields) {
            editField.saveValues(medicalInfo)
            editField.saveState(outState)
        }
        medicalInfo.showOnLockscreen = isShowOnLockScreenEnabled
        return medicalInfo
    }

    fun saveInstanceState(outState: Bundle): Bundle {
        // Passing outState lets each field save its state into the same Bundle that buildAllFields
        // later hands to checkShowingDialog.
        outState.putParcelable(EXTRA_CURRENT_MEDICAL_INFO, getCurrentMedicalInfo(outState))
        outState.putBoolean(EXTRA_IS_NAME_EXPANDED, nameField.isExpanded)
        return outState
    }

    companion object {
        private const val TAG = "MedicalInfoEditFieldController"
        private const val EXTRA_CURRENT_MEDICAL_INFO = "EXTRA_CURRENT_MEDICAL_INFO"
        private const val EXTRA_SHOWING_DIALOG_TITLE = "EXTRA_SHOWING_DIALOG_TITLE"
        private const val EXTRA_IS_NAME_EXPANDED = "EXTRA_IS_NAME_EXPANDED"
    }

    /**
     * The init block runs on construction, so the container is resolved before buildAllFields can
     * use it.
     */
    init {
        fieldsContainer =
            view.findViewById(R.id.medical_info_edit_field_frame)
    }
}
