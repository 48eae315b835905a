/*
 * Builds a clickable row with a title beside a radio button, inflated from its own layout and set
 * up from XML attributes while the view is constructed. The constructor binds the three views,
 * sends row clicks to clickListener, applies the title and selected state, and then builds the
 * spoken description on the title view. Every setter works on the bound views, so none can be
 * called before the constructor has finished.
 */
package com.samsung.android.waterplugin.sos.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs
import com.samsung.android.waterplugin.sos.common.log.SosLogger

class MakeCallSingleTextRadioButton(
    mContext: Context?,
    attrs: AttributeSet?
) : RelativeLayout(mContext, attrs) {

    /**
     * Read at click time, so a listener assigned after construction still gets clicks; while it is
     * null a click does nothing.
     */
    var clickListener: OnClickListener? = null

    lateinit var parentLayout : LinearLayout
    lateinit var tvTitle : TextView
    lateinit var rbStatus : RadioButton

    init {
        receiveAttributes(mContext, attrs)

        setContentDescription()
    }

    private fun receiveAttributes(mContext: Context?, attrs: AttributeSet?) {
        // Must run first, because the lateinit views are only assigned here and reading them
        // earlier throws.
        setViewAndInitializeComponents(mContext)
        parentLayout.setOnClickListener { theView ->
            clickListener?.onClick(theView)
        }
        val typedArray = mContext?.obtainStyledAttributes(
            attrs, StyleableAttrs.SingleTextItemWithRadioButton
        )
        // The array is null only when no context was given; then no attribute is applied and the
        // error is logged.
        typedArray?.let {
            try {
                val n = typedArray.indexCount
                // Only attributes set in the XML are visited: index 1 sets the title, index 0 sets
                // the checked state, and any other index is skipped.
                for (i in 0 until n) {
                    val attr = typedArray.getIndex(i)
                    when (attr) {
                        // title attribute
                        1 -> {
                            val title = typedArray.getString(attr) ?: ""
                            setOptionTitle(title)
                        }
                        // selected state attribute
                        0 -> {
                            val isChecked = typedArray.getBoolean(attr, false)
                            setItemSelected(isChecked)
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure is logged and construction goes on with whatever was applied so far;
                // the finally block recycles the array either way.
                SosLogger.error(
                    "MakeCallSingleTextRadioButton",
                    "drawComponentsForTheFirstTime: problem occurs"
                )
                e.printStackTrace()
            } finally {
                it.recycle()
            }
        } ?: SosLogger.error(
            "MakeCallSingleTextRadioButton",
            "drawComponentsForTheFirstTime: typed array error"
        )
    }

    private fun setViewAndInitializeComponents(mContext: Context?) {
        View.inflate(mContext, R.layout.layout_make_call_single_text_radio_button, this)
        parentLayout = findViewById(R.id.parent_view)
        tvTitle = findViewById(R.id.tv_title)
        rbStatus = findViewById(R.id.rb_status)
    }

    fun setContentDescription() {
        val status = if (rbStatus.isChecked) resources.getString(R.string.selected)
        else resources.getString(R.string.accs_opt_not_selected_tts)

        // The parts are joined with no separator: title, then status, then the radio-button
        // string.
        tvTitle.contentDescription = "${tvTitle.text}" + status +
                resources.getString(R.string.radio_button_tts)
    }

    fun setItemEnableDisable(isEnable: Boolean) {
        parentLayout.isEnabled = isEnable
        // A disabled row is drawn at 40% opacity, and enabling it restores full opacity.
        val alpha = if (isEnable) 1f else 0.4f
        tvTitle.alpha = alpha
        rbStatus.alpha = alpha
    }

    fun setItemSelected(isSelected: Boolean) {
        rbStatus.isChecked = isSelected
        setContentDescription()
    }

    fun setOptionTitle(title: String) {
        // Only the text changes; the description keeps the old title until setContentDescription
        // or setItemSelected runs again.
        tvTitle.text = title
    }
}
