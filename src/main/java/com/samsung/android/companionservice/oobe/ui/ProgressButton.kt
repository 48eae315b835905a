/*
 * Wraps an inflated layout of a label and a progress container into a button that can swap its
 * label for a spinner while work runs. The style attribute read at construction picks a blue or
 * grey look, and setButtonStyle can change it later. Each style sets the background and text
 * colour and replaces the spinner inside the container. Calling showProgressbar(true) hides the
 * text and disables the button, and showProgressbar(false) restores both.
 */
package com.samsung.android.companionservice.oobe.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SeslProgressBar
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.SuwLayoutProgressButtonBinding

class ProgressButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = SuwLayoutProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton)
        try {
            // A missing attribute defaults to 0, which maps to BLUE; any value other than 0 or 1
            // makes fromId throw during inflation.
            setButtonStyle(ButtonStyle.fromId(ta.getInteger(R.styleable.ProgressButton_button_style, 0)))
        } finally {
            // Recycling in finally returns the TypedArray even when fromId throws.
            ta.recycle()
        }
    }

    fun showProgressbar(show: Boolean) {
        if (show) {
            showProgressbar()
        } else {
            hideProgressbar()
        }
    }

    private fun showProgressbar() {
        binding.progressbar.visibility = View.VISIBLE
        binding.textview.visibility = View.GONE
        // While disabled, the button cannot be tapped again during the pending work.
        isEnabled = false
    }

    private fun hideProgressbar() {
        binding.progressbar.visibility = View.GONE
        binding.textview.visibility = View.VISIBLE
        isEnabled = true
    }

    private fun setBlueButton() {
        with(binding) {
            root.background = ContextCompat.getDrawable(root.context, R.drawable.oobe_button_blue_background)
            textview.setTextColor(ContextCompat.getColor(textview.context, R.color.setupwizard_bottom_blue_button_text_color))
            // Clearing the container first keeps a single spinner in it when the style is set more
            // than once.
            progressbar.removeAllViews()
            // Wrapping the context in SeslCircleProgressBarWithWhiteDot gives this spinner that
            // style, while the grey style builds its spinner from the container's own context.
            progressbar.addView(
                SeslProgressBar(
                    ContextThemeWrapper(progressbar.context, R.style.SeslCircleProgressBarWithWhiteDot)
                )
            )
        }
    }

    private fun setGreyButton() {
        with(binding) {
            root.background = ContextCompat.getDrawable(root.context, R.drawable.oobe_button_gray_background)
            textview.setTextColor(ContextCompat.getColor(textview.context, R.color.setupwizard_bottom_skip_button_text_color))
            progressbar.removeAllViews()
            progressbar.addView(SeslProgressBar(progressbar.context))
        }
    }

    fun setButtonStyle(style: ButtonStyle) {
        when (style) {
            ButtonStyle.BLUE -> setBlueButton()
            ButtonStyle.GREY -> setGreyButton()
        }
    }

    fun setText(text: String) {
        binding.textview.text = text
    }

    enum class ButtonStyle {
        BLUE,
        GREY,
        ;

        companion object {
            /**
             * Matches the attribute integer to a style: 0 is BLUE and 1 is GREY.
             */
            fun fromId(id: Int): ButtonStyle = when (id) {
                0 -> BLUE
                1 -> GREY
                else -> throw IllegalArgumentException()
            }
        }
    }
}
