/*
 * Base for medical info rows edited as free text. inflateField builds the row from the input-field
 * layout without attaching it. setFieldLayout then fills in the icon, title and hint, and stores
 * the text box in editText, which subclasses read and write in applyValuesToLayout and saveValues.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract

/**
 * A field typed in directly: an icon, a title and one text box that shows hintText while empty.
 */
abstract class EditTextField(act: Activity,
                             private val iconId: Int,
                             @param:StringRes private val title: Int,
                             @param:StringRes private val hintText: Int) : MedicalInfoEditField(act) {
    /**
     * Assigned only in setFieldLayout. Because it is lateinit, reading it before that call throws.
     */
    lateinit var editText: EditText

    override fun inflateField(layoutInflater: LayoutInflater, parentLayout: LinearLayout): View {
        // parentLayout only supplies layout params here; the view is returned without being added
        // to it.
        return layoutInflater.inflate(R.layout.medical_info_editor_input_field, parentLayout, false)
    }

    override fun setFieldLayout(field: View, presenter: MedicalInfoEditorContract.Presenter) {
        field.findViewById<ImageView>(R.id.medical_info_icon).setImageResource(iconId)

        val titleView = field.findViewById<TextView>(R.id.medical_info_field_title)
        titleView.text = activity.getString(title)
        // The title is announced by wrapping its text in the header_description format.
        titleView.contentDescription = activity.getString(
                R.string.header_description, activity.getString(title))

        editText = field.findViewById(R.id.medical_info_edit_text)
        editText.setHint(hintText)
    }
}
