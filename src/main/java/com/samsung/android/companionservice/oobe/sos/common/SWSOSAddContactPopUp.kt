/*
 * Bottom-anchored dialog that offers two ways to add an SOS contact: picking an existing one or
 * creating a new one. Row clicks are wired to SWSOSAddContactClickListener with index 0 for select
 * and 1 for create, and dismissal is wired to DismissDispatcher. The static companion handlers
 * pass each outcome to the caller's CallBack. The create and select handlers clear the dismiss
 * listener before closing, so the dismissal they cause does not go through DismissDispatcher.
 */
package com.samsung.android.companionservice.oobe.sos.common

import android.view.View
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import android.content.DialogInterface
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher

/* Pop up when add from contact list button pressed in view */
class SWSOSAddContactPopUp(context: Context, private val callBack: CallBack) :
    Dialog(context) {

    /**
     * Both rows are lateinit and assigned in onCreate, so touching them before then throws.
     */
    private lateinit var selectContactTv: LinearLayout
    private lateinit var createContactTv: LinearLayout

    /* Used to relay button clicks to the caller */
    interface CallBack {
        fun onSelectContactButtonPressed()
        fun onCreateContactButtonPressed()
        fun onCancelButtonPressed()
    }

    private fun addHandlersAndListeners() {
        setOnDismissListener(DismissDispatcher(this, 1))

        selectContactTv.setOnClickListener(SWSOSAddContactClickListener(this@SWSOSAddContactPopUp, 0))

        createContactTv.setOnClickListener(SWSOSAddContactClickListener(this@SWSOSAddContactPopUp, 1))
    }

    private fun getBackgroundDrawable(): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.sos_add_contact_popup_background
        )
    }

    private fun getDimAmountBasedOnMode(): Float {
        // The mode comes from a string resource, so it can change with resource qualifiers, and
        // any value other than Day counts as night.
        val isDayMode = if (context.getString(R.string.sos_module_user_mode) == "Day") {
            true
        } else {
            false
        }

        // Day mode uses a light dim behind the dialog, and any other mode uses a heavier one.
        return if (isDayMode) {
            0.18F
        } else {
            0.65F
        }
    }

    private fun setContentDescriptionForViews() {
        selectContactTv.contentDescription = "${selectContactTv.stateDescription} Button"
        createContactTv.contentDescription = "${createContactTv.stateDescription} Button"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.sw_sos_add_contact_pop_up)

        var window: Window? = window
        if (window != null) {
            window.setBackgroundDrawable(getBackgroundDrawable())
            // The width comes from SWSOSUtils.getDialogWidth and depends on the screen, while the
            // height wraps the content.
            val customWindowSize: Int =
                SWSOSUtils.getDialogWidth(window.context)
            window.setLayout(customWindowSize, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)

            window.setDimAmount(getDimAmountBasedOnMode())
        }

        // The views are looked up only after setContentView, and before the two calls below, which
        // read the lateinit rows and attach listeners to them.
        selectContactTv = findViewById(R.id.tv_select_from_contacts)
        createContactTv = findViewById(R.id.tv_create_contact)

        setContentDescriptionForViews()
        addHandlersAndListeners()
    }

    companion object {
        /** Dismissed by back or a touch outside: reported as cancel. */
        @JvmStatic
        fun onCancelDismissed(popUp: SWSOSAddContactPopUp, dialog: DialogInterface?) {
            popUp.callBack.onCancelButtonPressed()
        }

        /** Create a contact. */
        @JvmStatic
        fun onCreateContactClicked(popUp: SWSOSAddContactPopUp, view: View?) {
            with(popUp) {
                // Clearing the dismiss listener first stops the dismiss() below from running
                // DismissDispatcher after the create callback.
                setOnDismissListener(null)
                callBack.onCreateContactButtonPressed()
                dismiss()
            }
        }

        /** Select a contact: the caller opens the contact picker. */
        @JvmStatic
        fun onSelectContactClicked(popUp: SWSOSAddContactPopUp, view: View?) {
            with(popUp) {
                // This follows the same order as the create handler: the listener is cleared, the
                // callback runs, then the dialog closes.
                setOnDismissListener(null)
                callBack.onSelectContactButtonPressed()
                dismiss()
            }
        }
    }
}
