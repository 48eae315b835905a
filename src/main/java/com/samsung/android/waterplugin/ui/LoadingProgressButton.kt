/*
 * Shows either a text label or a progress bar from one inflated layout, swapping them through
 * showProgressbar. The constructor reads the label from a styled attribute array, sets it and an
 * accessibility description, then recycles the array.
 */
package com.samsung.android.waterplugin.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs

class LoadingProgressButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var progressbar: SeslProgressBar
    private lateinit var textview: TextView
    var text: String
        get() = textview.text.toString()
        set(value) {
            textview.text = value
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.PluginCustomsAttributes, 0, 0)
        inflate(context, R.layout.layout_loading_progress_button, this)
        textview = findViewById(R.id.textview)
        progressbar = findViewById(R.id.progressbar)
        // index 32 of PluginCustomsAttributes holds the button text
        textview.text = typedArray.getString(32)
        // The description is the label followed by the button string resource; when the attribute
        // is absent, only the resource text is used.
        textview.contentDescription = (typedArray.getString(32) ?: "") +
                context.resources.getString(R.string.button_tts)
        typedArray.recycle()
    }

    fun showProgressbar(status: Boolean) {
        // With status true the spinner shows and the label is GONE; false reverses this.
        progressbar.visibility = if (status) View.VISIBLE else View.GONE
        textview.visibility = if (status) View.GONE else View.VISIBLE
    }
}
