package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.os.Bundle
import android.view.View
import java.util.Locale

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.EditorDatePickerDialog
import com.samsung.android.companionapps.contacts.ui.util.DateToStringConverter

/**
 * The date-of-birth row: a button showing the stored date, a date picker (the year may be left
 * out) and a minus button to clear it. The date is kept as "yyyy-MM-dd", or "--MM-dd" without a
 * year, the form the picker reads and writes.
 */
class DateOfBirthField(activity: Activity)
    : SelectionField(activity, R.drawable.contacts_create_ic_medicalinfo_dateofbirth,
        R.string.date_of_birth, R.string.enter_medical_date_of_birth) {
    private var dateOfBirth: String? = null

    private fun removeButtonData() {
        setButtonText(button, null)
        minusButton.visibility = View.GONE
        dateOfBirth = null
        minusButton.announceForAccessibility(activity.getString(R.string.minus_button_action))
    }

    override fun saveState(bundle: Bundle?) {
        if (dialog != null && dialog!!.isShowing && bundle != null) {
            bundle.putString(EXTRA_DATE_OF_BIRTH, (dialog as EditorDatePickerDialog).date)
            bundle.putInt(EXTRA_SHOWING_DIALOG_TITLE, R.string.date_of_birth)
        }
    }

    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        dateOfBirth = medicalInfo.dateOfBirth
        applyValuesToLayout(dateOfBirth)
    }

    private fun applyValuesToLayout(dateOfBirth: String?) {
        // Index 0 is the shown date and index 1 the spoken one; an empty date shows the hint.
        val texts = DateToStringConverter.getDateFormatString(activity, dateOfBirth)
        val shown = texts[0].ifEmpty { null }
        setButtonText(button, shown, texts[1])
        setMinusButtonVisible(shown)
    }

    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        currentMedicalInfo.dateOfBirth = dateOfBirth
    }

    override fun showDialog(bundle: Bundle?) {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
            dialog = null
        }
        var date = dateOfBirth
        // A saved picker date overrides the field value once, then is cleared.
        if (bundle != null) {
            bundle.getString(EXTRA_DATE_OF_BIRTH)?.let { date = it }
            bundle.putString(EXTRA_DATE_OF_BIRTH, null)
            bundle.putInt(EXTRA_SHOWING_DIALOG_TITLE, 0)
        }

        val dlg = EditorDatePickerDialog(activity, EditorDatePickerDialog.YEAR_TYPE_OPTION)
        dlg.date = date
        dlg.setOnClickDoneListener(object : EditorDatePickerDialog.OnSelectedDate {
            // The month is 0-based; a year of 0 means none was chosen.
            override fun selectedDate(year: Int, month: Int, day: Int) {
                val picked = if (year == 0) {
                    String.format(Locale.US, "--%02d-%02d", month + 1, day)
                } else {
                    String.format(Locale.US, "%d-%02d-%02d", year, month + 1, day)
                }
                this@DateOfBirthField.dateOfBirth = picked
                applyValuesToLayout(picked)
            }
        })
        dlg.show()
        dialog = dlg
    }

    companion object {
        private const val EXTRA_DATE_OF_BIRTH = "EXTRA_DATE_OF_BIRTH"
    }

    init {
        minusButtonClickListener = View.OnClickListener { removeButtonData() }
    }
}
