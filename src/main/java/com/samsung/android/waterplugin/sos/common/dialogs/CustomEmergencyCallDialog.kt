/*
 * Dialog for entering a custom emergency number. It is built without BaseSosDialog but copies its
 * window background setup, sizing, bottom gravity and day/night dim. onCreate binds the views,
 * fills the field with customEmergencyNo and enables Set only for a non-empty value of at most
 * maxLength characters. Button clicks go to EmergencyCallButtonListener, which writes
 * emergencyContact and calls callBack. adjustLayoutMargin runs from onStart and from
 * ConfigChangeListener type 1, so the margins and keyboard are reapplied on each start and
 * configuration change.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.CardFrameLayout
import com.samsung.android.waterplugin.fmw.lockwatch.EditorDoneListener
import com.samsung.android.waterplugin.fmw.lockwatch.PinInputFilter
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import com.samsung.android.waterplugin.utils.UIUtils

class CustomEmergencyCallDialog(
    context: Context,
    val callBack: ErrorDialogListener,
    val customEmergencyNo: String
) : Dialog(context) {

    /**
     * Used both as the enable limit and as the quantity for the plural error text.
     */
    val maxLength = 100
    val logTag = "SOSCustomEmergencyCallPopUp"
    val configCallback = ConfigChangeListener(this,1)

    init {
        context.registerComponentCallbacks(configCallback)
    }

    // Views
    lateinit var emergencyCallTV: TextView
    lateinit var customNoInput: EditText
    lateinit var btnCancel: TextView
    lateinit var btnSet: TextView
    lateinit var tvEmergencyCallError: TextView
    /**
     * Set only by the Set button before callBack is told; reading it earlier throws.
     */
    lateinit var emergencyContact: String

    // Listeners
    val editorActionListener = EditorDoneListener(this,1)

    val filters = arrayOf<InputFilter>(PinInputFilter(this, context))


    /**
     * Shared with ConfigChangeListener and expects customNoInput to be bound already, which holds
     * after onCreate. It sets 10 dp side margins (for example, 26 px at density 2.625) and keeps
     * the vertical margins. It then focuses the input and asks for a visible keyboard with resize.
     */
    public fun adjustLayoutMargin(cardFrameLayout: CardFrameLayout) {
        // 10dp margin in pixels
        val margin = (10 * context.resources.displayMetrics.density).toInt()

        val params = cardFrameLayout.layoutParams as ViewGroup.MarginLayoutParams
        SosLogger.info(logTag, "setMargin invoked, margin [$margin]")
        params.setMargins(margin, params.topMargin, margin, params.bottomMargin)
        cardFrameLayout.layoutParams = params

        customNoInput.requestFocus()
        window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun dismiss() {
        super.dismiss()
        context.unregisterComponentCallbacks(configCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SosLogger.info(logTag, "onCreate invoked")
        super.onCreate(savedInstanceState)

        // Init content
        SosLogger.info(logTag, "initContentOnCreate invoked")
        // requestWindowFeature must precede setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.sos_make_emergency_call_pop_up)

        // Window setup
        val window = this.window
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.sos_add_contact_popup_background))

            val displayMetrics = window.context.resources.displayMetrics
            // Uses the same bands as BaseSosDialog: below 480 dp the dialog takes the full width,
            // below 673 dp 63%, otherwise 55%. For example, 1200 px at density 2 is 600 dp, giving
            // 756 px.
            val dpWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

            val width = when (dpWidth) {
                in 0 until 480 -> displayMetrics.widthPixels
                in 480 until 673 -> (displayMetrics.widthPixels * 0.63).toInt()
                else -> (displayMetrics.widthPixels * 0.55).toInt()
            }

            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            // A lighter dim when the user-mode string reads Day, and a heavier one otherwise.
            window.setDimAmount(
                if (context.getString(R.string.sos_module_user_mode) == "Day")
                    0.18f
                else
                    0.65f
            )
        }

        // View binding
        emergencyCallTV = findViewById(R.id.tv_custom_emergency_call)
        customNoInput = findViewById(R.id.sos_edit_text_custom_emergency_call)
        btnSet = findViewById(R.id.btn_sos_custom_emergency_call_set)
        btnCancel = findViewById(R.id.btn_sos_custom_emergecny_call_cancel)
        tvEmergencyCallError = findViewById(R.id.tv_sos_custom_make_call_error)

        // maxLength serves as both the plural count and the format argument, so the message shows
        // 100.
        tvEmergencyCallError.text = context.resources.getQuantityString(
            R.plurals.sos_emergency_call_popup_error, maxLength, maxLength
        )

        emergencyCallTV.setContentDescription(UIUtils.getString(R.string.sos_emergency_custom_number_popup_header))

        // Logic
        // Set existing custom emergency number value
        if (customEmergencyNo.isNotEmpty()) {
            customNoInput.setText(customEmergencyNo)
        }

        // Checked once at creation: an empty number or one over 100 characters leaves Set disabled
        // at alpha 0.4.
        if (customEmergencyNo.isEmpty() || customEmergencyNo.count() > maxLength) {
            btnSet.isEnabled = false
            btnSet.alpha = 0.4f
        } else {
            btnSet.isEnabled = true
            btnSet.alpha = 1.0f
        }

        // Set listeners
        setOnDismissListener(DismissDispatcher(this, 21))
        btnSet.setOnClickListener(EmergencyCallButtonListener(this, 0))
        btnCancel.setOnClickListener(EmergencyCallButtonListener(this, 1))

        customNoInput.setPrivateImeOptions("inputType=PredictionOff;disableEmoticonInput=true;disableImage=true;disableSticker=true;disableGifKeyboard=true")
        customNoInput.filters = filters
        customNoInput.setOnEditorActionListener(editorActionListener)
        customNoInput.onFocusChangeListener = View.OnFocusChangeListener { _, _ -> }
        // Tapping the field routes through action 2, which refocuses it and shows the cursor.
        customNoInput.setOnClickListener(EmergencyCallButtonListener(this, 2))
    }

    override fun onStart() {
        SosLogger.info(logTag, "onStart invoked")

        // Adjust margin
        val cardFrameLayout = findViewById<CardFrameLayout>(R.id.make_emergency_call_card_frame_layout)

        // Runs on every start, so the margins and keyboard state are set again each time the
        // dialog is shown.
        adjustLayoutMargin(cardFrameLayout)

        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(customNoInput.rootView, InputMethodManager.SHOW_IMPLICIT)
    }
}
