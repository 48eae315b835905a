/*
 * Gives SOS dialogs a shared setup. The final onCreate builds a window without a title from the
 * subclass layout, then sizes it, places it and sets its dim. It then calls bindViews before
 * bindListeners, so the views exist before any listener touches them.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import com.samsung.android.heartplugin.R

abstract class BaseSosDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutResId(): Int
    abstract fun bindViews()
    abstract fun bindListeners()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutResId())
        window?.apply {
            setBackgroundDrawable(ContextCompat.getDrawable(this@BaseSosDialog.context, R.drawable.sos_base_dialog_background))
            val displayMetrics = context.resources.displayMetrics
            // The width in dp picks the band. For example, 1080 px at density 2.625 is 411 dp, so
            // the dialog takes the full width. At density 2, 1200 px is 600 dp, giving 756 px, and
            // 1600 px is 800 dp, giving 880 px.
            val dpWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

            val width = when (dpWidth) {
                in 0 until 480 -> displayMetrics.widthPixels
                in 480 until 673 -> (displayMetrics.widthPixels * 0.63).toInt()
                else -> (displayMetrics.widthPixels * 0.55).toInt()
            }

            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(
                if (this@BaseSosDialog.context.getString(R.string.sos_module_user_mode) == "Day") 0.18f else 0.65f
            )
        }

        setCanceledOnTouchOutside(false)
        bindViews()
        bindListeners()
    }
}
