/*
 * Base for medical info fields that show a value on a button which opens a dialog. setFieldLayout
 * must run first: it fills the icon, title and hint, attaches the click listeners and sets the
 * lateinit button and minusButton used everywhere else. A button click calls showDialog, which
 * subclasses implement and which checkShowingDialog also calls when a saved bundle names this
 * field's title. setButtonText shows a value or the hint in different colors, and the two type
 * helpers translate between display and saved strings by their shared array position.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract

abstract class SelectionField constructor(act: Activity,
                                          private val iconId: Int,
                                          @param:StringRes private val title: Int,
                                          @param:StringRes private val hintText: Int) : MedicalInfoEditField(act) {
    lateinit var button: Button
    lateinit var minusButton: ImageButton
    /**
     * Dialog currently shown by this field; subclasses dismiss it before building a new one and
     * check isShowing when saving state.
     */
    var dialog: AlertDialog? = null
    /**
     * Checked index for the dialog; stays -1 until a subclass sets it.
     */
    var selectedIndexInDialog = -1
    lateinit var presenter: MedicalInfoEditorContract.Presenter
    /**
     * Created at construction and read once in setFieldLayout, so replacing it afterwards does not
     * change an already bound button.
     */
    var buttonClickListener: View.OnClickListener? = View.OnClickListener { onButtonClick(this, it) }
    /**
     * Null unless a subclass sets it before setFieldLayout, as WeightField does in its init block.
     */
    var minusButtonClickListener: View.OnClickListener? = null
    abstract fun showDialog(bundle: Bundle? = null)

    fun setButtonText(button: Button, value: String?) {
        setButtonText(button, value, null)
    }

    fun setButtonText(button: Button, value: String?, contentDescription: String?) {
        var buttonText = value
        // Null or empty shows the hint in the title color; any other value is shown in the value
        // color.
        if (buttonText == null || buttonText.isEmpty()) {
            buttonText = activity.getString(hintText)
            button.setTextColor(activity.getColor(R.color.editor_item_title_text))
        } else button.setTextColor(activity.getColor(R.color.about_page_title_text_color))
        button.text = buttonText
        // A null description clears any earlier one.
        button.contentDescription = contentDescription
    }

    override fun checkShowingDialog(showingDialogTitleId: Int, bundle: Bundle?) {
        // Reopens the dialog only in the field whose title id was saved under
        // EXTRA_SHOWING_DIALOG_TITLE; subclasses write 0 there once they restore.
        if (this.title == showingDialogTitleId) showDialog(bundle)
    }

    override fun inflateField(layoutInflater: LayoutInflater,
                              parentLayout: LinearLayout): View {
        // Not attached here; the caller adds the returned view to the parent.
        return layoutInflater.inflate(R.layout.medical_info_editor_button_field, parentLayout, false)
    }

    override fun setFieldLayout(field: View, presenter: MedicalInfoEditorContract.Presenter) {
        this.presenter = presenter
        (field.findViewById<View>(R.id.medical_info_icon) as ImageView).setImageResource(iconId)

        val titleView = field.findViewById<TextView>(R.id.medical_info_field_title)
        titleView.text = activity.getString(title)
        titleView.contentDescription = activity.getString(
                R.string.header_description, activity.getString(title))

        val buttonView = field.findViewById<Button>(R.id.medical_info_button)
        // Starts on the hint; subclasses replace it in applyValuesToLayout.
        buttonView.setText(hintText)
        buttonView.setOnClickListener(buttonClickListener)
        buttonView.semSetHoverPopupType(0)
        button = buttonView

        val minusButtonView = field.findViewById<ImageButton>(R.id.medical_minus_button)
        minusButtonView.setOnClickListener(minusButtonClickListener)
        minusButtonView.contentDescription = ("${minusButtonView.context.getString(title)} " +
                minusButtonView.context.getString(R.string.medical_info_minus_button_description))
        minusButton = minusButtonView
    }

    fun setMinusButtonVisible(title: String?) {
        // Only ever makes the button visible; a null or empty title leaves its visibility as it
        // was.
        if (title != null && title.isNotEmpty()) minusButton.visibility = View.VISIBLE
    }

    /**
     * Returns the label at the saved string's index, or the saved string unchanged if it is not
     * listed. Example: save [a, b], display [A, B]; b gives B and c gives c.
     */
    fun getTypeForDisplay(typeForSave: String?, typesForDisplay: Array<String>,
                          typesForSave: Array<String>): String? {
        typesForSave.indexOf(typeForSave).takeIf { it != -1 }?.let {
            return typesForDisplay[it]
        }
        return typeForSave
    }

    /**
     * Reverse lookup on the view's text, but returns null when the text matches no label, so only
     * listed values are saved.
     */
    fun getTypeForSave(editText: TextView, typesForDisplay: Array<String>,
                       typesForSave: Array<String>): String? {
        typesForDisplay.indexOf(getInputText(editText)).takeIf { it != -1 }?.let {
            return typesForSave[it]
        }
        return null
    }

    companion object {
        const val EXTRA_SHOWING_DIALOG_TITLE = "EXTRA_SHOWING_DIALOG_TITLE"

        private fun onButtonClick(field: SelectionField, view: View) {
            field.showDialog()
        }
    }
}
