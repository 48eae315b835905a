/*
 * Lets the user edit a person's name for the medical info editor, either as one combined name box
 * or as separate first, middle and last boxes, switched by an arrow button. inflateField must run
 * before setFieldLayout, because it reads the display order and stores the container that
 * setFieldLayout and the arrow handler use. Text watchers keep both views in step: typing in a
 * structured box rebuilds the combined name with assembleName, and typing in the combined box
 * splits it with disassembleName. The shared ignoreTextChange flag stops these rewrites from
 * setting off each other's watchers. applyValuesToLayout loads the structured parts, and
 * saveValues writes the trimmed parts back.
 */
package com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.contacts.ui.commoninterface.MedicalInfoEditorContract
import com.samsung.android.companionapps.contacts.ui.datamodel.EmergencyMedicalInfo
import com.samsung.android.companionapps.contacts.ui.util.TextFilterUtil
import com.samsung.android.companionapps.contacts.ui.util.TransitionUtil

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MedicalInfoNameField(activity: Activity) : MedicalInfoEditField(activity) {
    /**
     * True while the structured boxes are shown and the combined box is hidden; each arrow click
     * flips it, and changeNameFieldState applies it.
     */
    var isExpanded = false
    /**
     * Set while code itself rewrites the boxes, so every NameTextWatcher returns at once instead
     * of starting another sync.
     */
    private var ignoreTextChange = false
    /**
     * Holds the three structured boxes in display order, which sets the join order in assembleName
     * and the first box focused under TalkBack.
     */
    private val structuredNameFields: MutableList<AppCompatEditText> = ArrayList()
    private lateinit var nameField : AppCompatEditText
    private lateinit var firstNameField : AppCompatEditText
    private lateinit var middleNameField : AppCompatEditText
    private lateinit var lastNameField : AppCompatEditText
    private lateinit var nameExpandButton : ImageButton
    private lateinit var nameContainer : View
    /**
     * True means first-middle-last order and false means last-middle-first; it picks both the
     * layout and the way a combined name is split.
     */
    private var displayOrderPrimary = false
    private lateinit var container : ViewGroup

    /**
     * Sets container and displayOrderPrimary as side effects, so this must run before
     * setFieldLayout.
     */
    override fun inflateField(layoutInflater: LayoutInflater, fieldsContainer: LinearLayout): View {
        container = fieldsContainer
        displayOrderPrimary = activity.resources.getBoolean(R.bool.config_editor_field_order_primary)
        return if (displayOrderPrimary) {
            layoutInflater.inflate(R.layout.medical_info_editor_name_field, fieldsContainer, false)
        } else {
            layoutInflater.inflate(R.layout.medical_info_editor_name_field_kcj, fieldsContainer, false)
        }
    }

    /**
     * Shows exactly one mode: the combined box when collapsed, or all three structured boxes when
     * expanded, with the arrow icon and its spoken label to match.
     */
    private fun changeNameFieldState(imageButton: ImageButton) {
        if (isExpanded) {
            imageButton.setImageResource(R.drawable.editor_arrow_btn_reverse)
            imageButton.contentDescription = activity.getString(R.string.hide_detailed_name_fields)
            nameField.visibility = View.GONE
            structuredNameFields.forEach { it.visibility = View.VISIBLE }
        } else {
            imageButton.setImageResource(R.drawable.editor_arrow_btn)
            imageButton.contentDescription = activity.getString(R.string.show_detailed_name_fields)
            nameField.visibility = View.VISIBLE
            structuredNameFields.forEach { it.visibility = View.GONE }
        }
    }

    /**
     * Replaces the click event with a spoken "expanded" or "collapsed" message fixed when the
     * delegate is built, so a new delegate is made on every click; other event types pass through
     * unchanged.
     */
    private fun createAccessibilityDelegateForArrowAction(isExpanded: Boolean): View.AccessibilityDelegate {
        return object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    val contentDebug = if (isExpanded) {
                        activity.getString(R.string.expanded)
                    } else {
                        activity.getString(R.string.collapsed)
                    }
                    host.announceForAccessibility(contentDebug)
                } else {
                    super.sendAccessibilityEvent(host, eventType)
                }
            }
        }
    }

    /**
     * Clears all structured boxes, then fills them from the trimmed combined name. With primary
     * order, "Ann Marie Lee Ross" gives first "Ann", middle "Marie" and last "Lee Ross".
     */
    private fun disassembleName() {
        structuredNameFields.forEach{ it.setText("") }
        // This code assumes only primitive separator " " is used.
        val name = getInputText(nameField)
        if (name != null) {
            // A limit of 3 keeps any further words in the last part; a doubled inner space yields
            // an empty part, so "Ann  Lee" leaves the middle box empty.
            val names =  name.split(" ", limit = 3)
            // split always returns at least one element, so names[0] exists here.
            if (names.size <= 1) {
                firstNameField.setText(names[0])
            } else if (names.size == 2) {
                if (displayOrderPrimary) {
                    firstNameField.setText(names[0])
                    lastNameField.setText(names[1])
                } else {
                    lastNameField.setText(names[0])
                    firstNameField.setText(names[1])
                }
            } else {
                if (displayOrderPrimary) {
                    firstNameField.setText(names[0])
                    middleNameField.setText(names[1])
                    lastNameField.setText(names[2])
                } else {
                    lastNameField.setText(names[0])
                    middleNameField.setText(names[1])
                    firstNameField.setText(names[2])
                }
            }
            // Moves each cursor to the end of its new text.
            structuredNameFields.forEach{
                it.setSelection(it.length())
            }
        }
    }

    private val firstName: String?
        get() = getInputText(firstNameField)

    /**
     * Trims leading and trailing characters at or below ' ', then returns null for null or blank
     * text. "  Ann " gives "Ann"; for "   ", startIndex moves past endIndex and the empty
     * substring becomes null.
     */
    private fun getInputText(appCompatEditText: AppCompatEditText): String? {
        if (appCompatEditText.text == null) {
            return null
        }
        var inTextTrim = false
        var startIndex = 0
        var endIndex: Int
        endIndex = appCompatEditText.text.toString().lastIndex
        val textString = appCompatEditText.text.toString()
        while (startIndex <= endIndex) {
            var isSpace: Boolean
            // The start is checked until the first visible character is found, and from then on
            // the end is checked.
            val spaceIndex = if (!inTextTrim) startIndex else endIndex
            isSpace = textString[spaceIndex] <= ' '

            if (!inTextTrim) {
                if (!isSpace) {
                    inTextTrim = true
                } else {
                    startIndex++
                }
            } else {
                if (!isSpace) {
                    break
                } else {
                    endIndex--
                }
            }
        }
        val inputText: String = textString.substring(startIndex, endIndex + 1)
        return if (inputText.isEmpty()) null else inputText
    }

    private val lastName: String?
        get() = getInputText(lastNameField)

    private val middleName: String?
        get() {
            return getInputText(middleNameField)
        }

    /**
     * With the flag set, the three setText calls do not each start an assemble; the combined name
     * is built once at the end.
     */
    override fun applyValuesToLayout(medicalInfo: EmergencyMedicalInfo) {
        ignoreTextChange = true
        firstNameField.setText(medicalInfo.firstName)
        middleNameField.setText(medicalInfo.middleName)
        lastNameField.setText(medicalInfo.lastName)
        assembleName()
        ignoreTextChange = false
    }

    /**
     * Joins the trimmed, non-blank structured parts with single spaces in list order. With primary
     * order, "Ann", a blank middle and "Lee" give "Ann Lee". The cursor then goes to the end.
     */
    fun assembleName() {
        val fullName : MutableList<String?> = ArrayList()
        structuredNameFields.forEach {
            val name = getInputText(it)
            if (name != null) {
                fullName.add(name)
            }
        }
        nameField.setText(TextUtils.join(" ", fullName))
        nameField.setSelection(nameField.length());
    }

    override fun checkShowingDialog(title: Int, bundle: Bundle?) {}

    companion object {
        /**
         * Starts the expand or collapse transition, flips the state, swaps the accessibility
         * delegate and redraws. Then it moves focus after a 400 ms timer; observeOn switches to
         * the main thread because focusing changes views.
         */
        private fun onArrowButtonClick(
            medicalInfoNameField: MedicalInfoNameField, medicalInfoEditorPresenter: MedicalInfoEditorContract.Presenter, view: View) {
            TransitionUtil.setFieldExpandOrCollapseTransition(medicalInfoNameField.activity, medicalInfoNameField.container)
            medicalInfoNameField.isExpanded = !medicalInfoNameField.isExpanded
            view.accessibilityDelegate =
                medicalInfoNameField.createAccessibilityDelegateForArrowAction(medicalInfoNameField.isExpanded)
            medicalInfoNameField.changeNameFieldState(view as ImageButton)
            Completable.complete().delay(
                400L, TimeUnit.MILLISECONDS).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    focusNameFieldAfterDelay(medicalInfoNameField, medicalInfoEditorPresenter)
                }
        }

        private fun focusNameFieldAfterDelay(
            medicalInfoNameField: MedicalInfoNameField, medicalInfoEditorPresenter: MedicalInfoEditorContract.Presenter) {
            // If expanded with TalkBack on, focus goes to the first box in display order, which is
            // the last name when the order is not primary. If expanded without TalkBack, it goes
            // to the first name box. If collapsed, it goes to the combined box.
            val appCompatEditText = if (medicalInfoNameField.isExpanded
                && medicalInfoEditorPresenter.isTalkbackEnabled) {
                //Make the first structured name field focused when talkback enabled
                medicalInfoNameField.structuredNameFields[0]
            } else if (medicalInfoNameField.isExpanded && !medicalInfoEditorPresenter.isTalkbackEnabled) {
                // On the time of expanded, set a focus on first name field
                medicalInfoNameField.firstNameField
            } else {
                medicalInfoNameField.nameField
            }
            medicalInfoNameField.requestFocusAndSetSelection(
                appCompatEditText
            )
        }

    }

    /**
     * Focuses the box and puts the cursor after its text; it does nothing when the text is null.
     */
    private fun requestFocusAndSetSelection(editText: AppCompatEditText) {
        val length = editText.text?.length
        if (length != null) {
            editText.requestFocus()
            editText.setSelection(length)
        }
    }

    /**
     * mNeedAssemble is true for the structured boxes, which rebuild the combined name, and false
     * for the combined box, which is split apart.
     */
    inner class NameTextWatcher(private val mNeedAssemble: Boolean) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // No code here
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            // No code here
        }

        /**
         * The flag stays set around the sync, so the setText calls inside it reach watchers that
         * return at once, and the boxes cannot keep updating one another.
         */
        override fun afterTextChanged(editable: Editable) {
            if (ignoreTextChange) {
                return
            }
            ignoreTextChange = true
            if (mNeedAssemble) {
                assembleName()
            } else {
                disassembleName()
            }
            ignoreTextChange = false
        }
    }


    /**
     * Lets the text wrap over any number of lines instead of scrolling sideways.
     */
    private fun setEditTextMultiLine(editText: EditText) {
        editText.maxLines = Int.MAX_VALUE
        editText.setHorizontallyScrolling(false)
    }
    /**
     * Binds the views, adds the structured boxes in display order with watchers and a length
     * limit, wires the arrow, then sets up the combined box.
     */
    override fun setFieldLayout(field: View, medicalInfoEditorPresenter: MedicalInfoEditorContract.Presenter) {
        val textView = field.findViewById<TextView>(
            R.id.medical_info_field_title)
        textView.contentDescription = activity.getString(R.string.header_description, activity
            .getString(R.string.name))
        nameContainer =
            field.findViewById(R.id.medial_info_name_field)
        firstNameField = field.findViewById(
            R.id.first_name)
        middleNameField = field.findViewById(
            R.id.middle_name)
        lastNameField = field.findViewById(
            R.id.last_name)
        if (displayOrderPrimary) {
            structuredNameFields.add(firstNameField)
            structuredNameFields.add(middleNameField)
            structuredNameFields.add(lastNameField)
        } else {
            structuredNameFields.add(lastNameField)
            structuredNameFields.add(middleNameField)
            structuredNameFields.add(firstNameField)
        }
        for (appCompatEditText in structuredNameFields) {
            setEditTextMultiLine(appCompatEditText)
            // Structured boxes use true, so any edit in them rebuilds the combined name.
            appCompatEditText.addTextChangedListener(NameTextWatcher(true))
            TextFilterUtil.setMaxLength(
                appCompatEditText,
                activity.resources.getInteger(R.integer.editor_input_max_length),
                activity.getString(R.string.cant_enter_any_more_characters))
        }
        nameExpandButton = field.findViewById(R.id.name_arrow_button)
        nameExpandButton.setOnClickListener { view ->
            onArrowButtonClick(this, medicalInfoEditorPresenter, view)
        }
        // When this is set, the arrow is hidden, so the user cannot switch modes.
        if (medicalInfoEditorPresenter.isUseUniNameField) {
            nameExpandButton.visibility = View.GONE
        }
        val nameField = field.findViewById<AppCompatEditText>(R.id.display_name)
        setEditTextMultiLine(nameField)
        nameField.addTextChangedListener(NameTextWatcher(false))
        TextFilterUtil.setMaxLength(
            nameField,
            activity.resources.getInteger(R.integer.editor_input_max_length),
            activity.getString(R.string.cant_enter_any_more_characters))
        // Assigned before the next line, because changeNameFieldState reads nameField.
        this.nameField = nameField
        changeNameFieldState(nameExpandButton)
    }

    override fun saveState(bundle: Bundle?) {}

    /**
     * Only the structured parts are stored, trimmed and null when blank; the combined box reaches
     * the model only through the split done by its watcher.
     */
    override fun saveValues(currentMedicalInfo: EmergencyMedicalInfo) {
        currentMedicalInfo.firstName = firstName
        currentMedicalInfo.middleName = middleName
        currentMedicalInfo.lastName = lastName
    }
}
