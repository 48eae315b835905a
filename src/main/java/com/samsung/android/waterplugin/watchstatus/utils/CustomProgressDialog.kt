/*
 * A progress dialog centered horizontally on a transparent window. Back presses and outside
 * touches cannot close it, so the caller must dismiss it. A caller action runs only through the
 * cancel button, which is wired only when onCancel is given. showCancelButton shows or hides the
 * layout that holds that button.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import com.samsung.android.waterplugin.quicklaunch.dynamiclist.radiolist.RadioItemHolderClickListener
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.CardFrameLayout
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.LargeSizeTextView

class CustomProgressDialog(
    context: Context,
    onCancel: (() -> Unit)? = null
) : Dialog(context) {

    init {
        window!!.attributes = window!!.attributes.also { lp ->
            lp.gravity = Gravity.CENTER_HORIZONTAL
        }

        setTitle(null)
        // Because of this, the null cancel listener on the next lines never runs, and closing is
        // left to the caller or to onCancel.
        setCancelable(false)
        setOnCancelListener(null)

        val V = LayoutInflater.from(context)
            .inflate(R.layout.custom_progress_dialogue_layout, null)
        setContentView(V)

        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val button_cancel: LargeSizeTextView = V.findViewById(R.id.button_cancel)
        // When onCancel is null, the button gets no listener and tapping it does nothing.
        onCancel?.let {
            button_cancel.setOnClickListener(RadioItemHolderClickListener(onCancel, 2))
        }
    }

    fun showCancelButton(show: Boolean) {
        val button_layout: CardFrameLayout = findViewById<CardFrameLayout>(R.id.button_layout)

        // INVISIBLE rather than GONE, so the hidden button still takes up its space and the layout
        // does not shift.
        button_layout.setVisibility(if (show) View.VISIBLE else View.INVISIBLE)

    }


    companion object {
        /** The cancel button (RadioItemHolderClickListener mode 2) runs the dialog's onCancel. */
        @JvmStatic
        fun onCancelClick(onCancel: (() -> Any?)?, view: View?) {
            // Only the callback runs. The dialog is not dismissed here.
            onCancel?.invoke()
        }
    }
}
