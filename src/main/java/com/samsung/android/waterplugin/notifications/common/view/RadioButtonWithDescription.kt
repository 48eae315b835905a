/*
 * Builds a radio-button row whose title and optional description are chosen by a string key read
 * from XML attributes when the view is inflated. The constructor runs initComponent, which
 * inflates the row layout into this LinearLayout, reads the key and fills the text views for that
 * key. After construction the key stays fixed, and callers change only the checked state through
 * setSelect.
 */
package com.samsung.android.waterplugin.notifications.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs
import com.samsung.android.waterplugin.databinding.NotificationsItemRadioButtonDescriptionBinding
import com.samsung.android.waterplugin.notifications.utils.emptyIfNull

class RadioButtonWithDescription
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    // Assigned in initComponent, which runs from init, so it is ready before any outside call such
    // as setSelect.
    private lateinit var binding: NotificationsItemRadioButtonDescriptionBinding
    // Public and lateinit, but initComponent assigns it during construction from emptyIfNull, so
    // it is set before the object is returned.
    lateinit var type: String


    init {
        initComponent(context, attrs)
    }

    private fun initComponent(context: Context, attrs: AttributeSet?) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated row as this layout's child, so no separate addView is
        // needed.
        binding = NotificationsItemRadioButtonDescriptionBinding.inflate(inflater, this, true)

        // Index 1 of this styleable array is read as the key, and recycle must follow the read
        // because a TypedArray is a pooled resource.
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.notification_radio_item, 0, 0)
        type = emptyIfNull(a.getString(1))
        a.recycle()

        // A key that matches no branch leaves the title and description as the layout defines
        // them. For example, "readBriefly" sets both texts and keeps the description visible,
        // while "iconOnly" sets only the title and hides the description with GONE, so it takes no
        // space.
        when(type){
            "whenPhoneNotInUse" -> {
                binding.title.text = context.getString(R.string.when_phone_not_in_use)
                binding.description.visibility = GONE
            }
            "iconOnly" -> {
                binding.title.text = context.getString(R.string.icon_only)
                binding.description.visibility = GONE
            }
            "readBriefly" -> {
                binding.title.text = context.getString(R.string.read_briefly)
                binding.description.text = context.getString(R.string.read_briefly_description)
            }
            "off" -> {
                binding.title.text = context.getString(R.string.notification_off_text)
                binding.description.visibility = GONE
            }
            "evenWhenPhoneInUse" -> {
                binding.title.text = context.getString(R.string.even_when_phone_in_use)
                binding.description.visibility = GONE
            }
            "iconWithText" -> {
                binding.title.text = context.getString(R.string.icon_with_text)
                binding.description.visibility = GONE
            }
            "alwaysShowBoth" -> {
                binding.title.text = context.getString(R.string.always_show_on_both)
                binding.description.text = context.getString(R.string.always_show_on_both_description)
            }
            "smartDeviceSelection" -> {
                binding.title.text = context.getString(R.string.smart_device_selection)
                binding.description.text = context.getString(R.string.smart_device_selection_description)
            }
            "readInDetail" -> {
                binding.title.text = context.getString(R.string.read_in_detail)
                binding.description.text = context.getString(R.string.read_in_detail_description)
            }
        }
    }

    // Only the inner radio button changes; nothing here unchecks sibling rows, so the caller must
    // clear the others itself.
    fun setSelect(selected : Boolean) {
        binding.radioButton.isChecked = selected
    }


}
