/*
 * Shows up to four SOS contacts as single-choice rows and reports which one the user picks.
 * onCreate sizes and places the window, fills one row per contact, and wires each row so that a
 * tap selects that index or, if it is already selected, clears it to -1. selectedIndex is the
 * state shared by the row clicks and the save button. Save compares it with initialSelection and
 * calls onCancelPressed when it is unchanged, otherwise onPersonSelected. Content descriptions are
 * rebuilt after every change so the spoken state matches the checkboxes.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R

class MakeCallContactDialog(
    context: Context,
    internal val contacts: List<SOSContact>,
    val initialSelection: Int
) :
    Dialog(context) {
    /**
     * When this is null, save still dismisses the dialog but reports nothing.
     */
    var callback: PersonSelectionListener? = null
    internal lateinit var contactLayout1: LinearLayout
    internal lateinit var contactLayout2: LinearLayout
    internal lateinit var contactLayout3: LinearLayout
    internal lateinit var contactLayout4: LinearLayout
    internal lateinit var checkBox1: CheckBox
    internal lateinit var checkBox2: CheckBox
    internal lateinit var checkBox3: CheckBox
    internal lateinit var checkBox4: CheckBox
    internal lateinit var nameTextView1: TextView
    internal lateinit var nameTextView2: TextView
    internal lateinit var nameTextView3: TextView
    internal lateinit var nameTextView4: TextView
    /**
     * Index of the checked row, from 0 to 3, or -1 when the user has cleared every row. It starts
     * equal to initialSelection so that an untouched dialog counts as unchanged on save.
     */
    internal var selectedIndex = initialSelection
    private val checkedWord = "checked"
    private val uncheckedWord = "not checked"
    private val checkBoxWord = "checkbox"

    /**
     * Builds each row's description from its checkbox state and name, for example "checked <name>
     * checkbox" or "not checked <name> checkbox". The views must already be bound in onCreate,
     * because the lateinit fields throw if they are read earlier. It also runs after every row
     * tap, so a screen reader never reads a stale state.
     */
    internal fun updateContentDescriptions() {
        if (checkBox1.isChecked) {
            contactLayout1.contentDescription =
                    "$checkedWord ${nameTextView1.text} $checkBoxWord"
        } else {
            contactLayout1.contentDescription =
                    "$uncheckedWord ${nameTextView1.text} $checkBoxWord"
        }
        if (checkBox2.isChecked) {
            contactLayout2.contentDescription =
                    "$checkedWord ${nameTextView2.text} $checkBoxWord"
        } else {
            contactLayout2.contentDescription =
                    "$uncheckedWord ${nameTextView2.text} $checkBoxWord"
        }
        if (checkBox3.isChecked) {
            contactLayout3.contentDescription =
                    "$checkedWord ${nameTextView3.text} $checkBoxWord"
        } else {
            contactLayout3.contentDescription =
                    "$uncheckedWord ${nameTextView3.text} $checkBoxWord"
        }
        if (checkBox4.isChecked) {
            contactLayout4.contentDescription =
                    "$checkedWord ${nameTextView4.text} $checkBoxWord"
        } else {
            contactLayout4.contentDescription =
                    "$uncheckedWord ${nameTextView4.text} $checkBoxWord"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features that are
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sos_make_call_to_dialog_layout)
        window?.run {
            setBackgroundDrawable(
                ContextCompat.getDrawable(context, R.drawable.sos_make_call_to_dialog_background)
            )
            // The width is chosen from the screen width in dp. For example, 1080 px at density 3.0
            // is 360 dp, so the dialog keeps the full 1080 px. 1200 px at 2.0 is 600 dp, which
            // gives 0.63, or 756 px. 1600 px at 2.0 is 800 dp, which gives 0.55, or 880 px.
            val w = context.resources.displayMetrics.widthPixels.let {
                val dpi = context.resources.displayMetrics.density
                val dp = (it / dpi).toInt()
                when (dp) {
                    in 0..479 -> {
                        return@let it
                    }
                    in 480..672 -> (it * 0.63).toInt()
                    else -> (it * 0.55).toInt()
                }
            }
            setLayout(
                w,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            // The dim is light only when the mode string reads exactly "Day". Any other value
            // gives the heavier 0.65 dim.
            val dayMode = context.getString(R.string.sos_module_user_mode) == "Day"
            val dim = if (dayMode) 0.18f else 0.65f
            setDimAmount(dim)
        }
        // A tap outside the dialog does not close it, so it closes only through save or any other
        // way the system dismisses it.
        setCanceledOnTouchOutside(false)

        // This listener is installed before any clicks are wired. Save clears it before it
        // dismisses the dialog, so it does not run on that path.
        setOnDismissListener(DismissDispatcher(this,22))

        contactLayout1 = findViewById(R.id.sos_contact_view1)
        contactLayout2 = findViewById(R.id.sos_contact_view2)
        contactLayout3 = findViewById(R.id.sos_contact_view3)
        contactLayout4 = findViewById(R.id.sos_contact_view4)
        checkBox1 = findViewById(R.id.sos_contact_view_check_box1)
        checkBox2 = findViewById(R.id.sos_contact_view_check_box2)
        checkBox3 = findViewById(R.id.sos_contact_view_check_box3)
        checkBox4 = findViewById(R.id.sos_contact_view_check_box4)
        nameTextView1 = findViewById(R.id.sos_contact_view_name1)
        nameTextView2 = findViewById(R.id.sos_contact_view_name2)
        nameTextView3 = findViewById(R.id.sos_contact_view_name3)
        nameTextView4 = findViewById(R.id.sos_contact_view_name4)
        // All rows are hidden first and one is revealed per contact. An empty list shows no rows,
        // and contacts past the fourth are ignored.
        contactLayout1.visibility = View.GONE
        contactLayout2.visibility = View.GONE
        contactLayout3.visibility = View.GONE
        contactLayout4.visibility = View.GONE

        // Only the row whose index equals initialSelection starts checked. An out-of-range value
        // such as -1 leaves every row unchecked.
        if (!contacts.isEmpty()) {
            val contact = contacts[0]
            nameTextView1.text = contact.name
            checkBox1.isChecked = initialSelection == 0
            contactLayout1.visibility = View.VISIBLE
        }
        if (contacts.size >= 2) {
            val contact = contacts[1]
            nameTextView2.text = contact.name
            checkBox2.isChecked = initialSelection == 1
            contactLayout2.visibility = View.VISIBLE
        }
        if (contacts.size >= 3) {
            val contact = contacts[2]
            nameTextView3.text = contact.name
            checkBox3.isChecked = initialSelection == 2
            contactLayout3.visibility = View.VISIBLE
        }
        if (contacts.size >= 4) {
            val contact = contacts[3]
            nameTextView4.text = contact.name
            checkBox4.isChecked = initialSelection == 3
            contactLayout4.visibility = View.VISIBLE
        }
        updateContentDescriptions()
        // Tapping the already selected contact clears the selection
        findViewById<LinearLayout>(R.id.sos_contact_view1).setOnClickListener {
            // The other three rows are unchecked first, so at most one stays checked. For example,
            // if selectedIndex is 2 and row 1 is tapped, rows 2 to 4 are unchecked and
            // selectedIndex becomes 0.
            checkBox2.isChecked = false
            checkBox3.isChecked = false
            checkBox4.isChecked = false
            if (selectedIndex == 0) {
                selectedIndex = -1
                checkBox1.isChecked = false
            } else {
                selectedIndex = 0
                checkBox1.isChecked = true
            }
            updateContentDescriptions()
        }

        // This is the same toggle for index 1. A second tap on the same row sets -1.
        findViewById<LinearLayout>(R.id.sos_contact_view2).setOnClickListener {
            checkBox1.isChecked = false
            checkBox3.isChecked = false
            checkBox4.isChecked = false
            if (selectedIndex == 1) {
                selectedIndex = -1
                checkBox2.isChecked = false
            } else {
                selectedIndex = 1
                checkBox2.isChecked = true
            }
            updateContentDescriptions()
        }

        // This is the same toggle for index 2.
        findViewById<LinearLayout>(R.id.sos_contact_view3).setOnClickListener {
            checkBox1.isChecked = false
            checkBox2.isChecked = false
            checkBox4.isChecked = false
            if (selectedIndex == 2) {
                selectedIndex = -1
                checkBox3.isChecked = false
            } else {
                selectedIndex = 2
                checkBox3.isChecked = true
            }
            updateContentDescriptions()
        }

        // This is the same toggle for index 3.
        findViewById<LinearLayout>(R.id.sos_contact_view4).setOnClickListener {
            checkBox1.isChecked = false
            checkBox2.isChecked = false
            checkBox3.isChecked = false
            if (selectedIndex == 3) {
                selectedIndex = -1
                checkBox4.isChecked = false
            } else {
                selectedIndex = 3
                checkBox4.isChecked = true
            }
            updateContentDescriptions()
        }

        val saveButton = findViewById<TextView>(R.id.save_button)
        // The spoken label is the button's visible text followed by " Button".
        saveButton.contentDescription = "${saveButton.text} Button"
        saveButton.setOnClickListener {
            // The dismiss listener is removed so that only the callback below reports the outcome
            // when save closes the dialog.
            setOnDismissListener(null)
            val position = selectedIndex
            // For example, with initialSelection 1, tapping row 2 twice leaves -1, so
            // onPersonSelected(-1) is called. Tapping row 2 and then row 2 again restores 1, which
            // equals initialSelection, so onCancelPressed is called.
            if (position == initialSelection) {
                callback?.onCancelPressed()
            } else {
                callback?.onPersonSelected(position)
            }
            dismiss()
        }
    }
}
