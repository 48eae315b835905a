package com.samsung.android.waterplugin.sos.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs
import com.samsung.android.waterplugin.sos.common.log.SosLogger

/**
 * Radio-style row that reads the same styleable as MakeCallSingleTextRadioButton. Its description
 * sits on the clickable parent layout, which also gets a pressed-state rounded background.
 */
class SingleTextItemWithRadioButton(
    mContext: Context?,
    attrs: AttributeSet?
) : RelativeLayout(mContext, attrs) {

    private var clickListener: OnClickListener? = null

    /** The listener the row's clicks go to; null makes a click do nothing. */
    fun setClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    lateinit var parentLayout : LinearLayout
    lateinit var tvTitle: TextView
    lateinit var rbStatus: RadioButton

    init {
        receiveAttributes(mContext, attrs)

        setContentDescription()
    }

    private fun receiveAttributes(mContext: Context?, attrs: AttributeSet?) {
        // Views must exist before the attribute loop, because setOptionTitle and setItemSelected
        // use the lateinit fields.
        setViewAndInitializeComponents(mContext)
        // The listener is looked up at click time. A null clickListener makes the click a no-op.
        parentLayout.setOnClickListener { theView ->
            clickListener?.onClick(theView)
        }
        val typedArray = mContext?.obtainStyledAttributes(
            attrs, StyleableAttrs.SingleTextItemWithRadioButton
        )
        // A null context yields no typed array. Only the error is logged, and the inflated
        // defaults remain.
        typedArray?.let {
            try {
                val n = typedArray.indexCount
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
                SosLogger.error(
                    "SingleTextItemWithRadioButton",
                    "drawComponentsForTheFirstTime: problem occurs"
                )
                e.printStackTrace()
            } finally {
                // The finally block returns the TypedArray even if an attribute read fails.
                it.recycle()
            }
        } ?: SosLogger.error(
            "SingleTextItemWithRadioButton",
            "drawComponentsForTheFirstTime: typed array error"
        )
    }

    private fun setViewAndInitializeComponents(mContext: Context?) {
        View.inflate(
            mContext, R.layout.layout_single_text_item_with_radio_button,
            this
        )
        parentLayout = findViewById(R.id.single_text_parent_view)

        // If loading the drawable fails, the error is only printed and the row keeps the
        // background from the layout.
        try {
            val background = ResourcesCompat.getDrawable(
                parentLayout.resources, R.drawable.background_list_pressed_rounded_effect, null
            )
            parentLayout.background = background
        }catch (e: Exception){
            e.printStackTrace()
        }

        tvTitle = findViewById(R.id.tv_single_text_title)
        rbStatus = findViewById(R.id.rb_single_text_status)
    }

    /**
     * Read-only view of the radio button's state. Use setItemSelected to change it.
     */
    val isChecked : Boolean
        get() = rbStatus.isChecked

    fun setContentDescription() {
        val status = if (rbStatus.isChecked) resources.getString(R.string.selected) else resources.getString(R.string.accs_opt_not_selected_tts)
        // Spoken order is status, title, role, separated by the comma string, on the view that
        // receives clicks.
        parentLayout.contentDescription = status + resources.getString(R.string.comma) +
                tvTitle.text + resources.getString(R.string.comma) +
                resources.getString(R.string.radio_button_tts)
    }

    fun setItemEnableDisable(isEnable: Boolean) {
        parentLayout.isEnabled = isEnable
        // Only parentLayout loses its enabled state. The title and radio button are just drawn at
        // 40% opacity.
        val alpha = if (isEnable) 1f else 0.4f
        tvTitle.alpha = alpha
        rbStatus.alpha = alpha
    }

    fun setItemSelected(isSelected: Boolean) {
        // setOptionTitle does not refresh the description. Set the title before the state, or call
        // setContentDescription after changing it.
        rbStatus.isChecked = isSelected
        setContentDescription()
    }

    fun setOptionTitle(title: String) {
        tvTitle.text = title
    }
}
