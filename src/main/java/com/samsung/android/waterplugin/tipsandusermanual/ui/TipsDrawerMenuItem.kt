package com.samsung.android.waterplugin.tipsandusermanual.ui

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs

/**
 * Menu items for TipsDrawer.
 * They each have an icon, a title, and boolean value method for selection
 */
class TipsDrawerMenuItem : LinearLayout {

    private val TAG : String = "TipsDrawerMenuItem"
    private val mContext : Context
    private var mIcon : ImageView? = null
    private var mTitle : TextView? = null
    private var mSelectionArea : ConstraintLayout? = null

    /**
     * This constructor skips initialize, so nothing is inflated and icon, title and selection area
     * stay null. The setters below then do nothing.
     */
    constructor(context : Context) : super(context) {
        mContext = context
    }

    constructor(context : Context, attrs : AttributeSet) : super(context, attrs) {
        mContext = context
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initialize(context, attrs)
    }

    /**
     * Receives the icon and text values for the item and inflates it as the view
     * */
    fun initialize(context : Context, attrs : AttributeSet) {

        // Load attributes
        var title = ""
        var icon: Drawable? = null
        val array = context.getTheme()
                .obtainStyledAttributes(
                        attrs,
                        StyleableAttrs.PluginCustomsAttributes,
                        0, 0)
        try {
            // Retrieve attributes
            title = array.getString(32) ?: ""
            icon = array.getDrawable(7)
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading throws.
            array.recycle()
        }

        //Inflate the menu xml
        val inflater : LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this item, so the findViewById calls below search its
        // children.
        inflater.inflate(R.layout.tips_drawer_menu_item, this, true)

        //Initialize the variables
        mTitle = findViewById<TextView>(R.id.tips_menu_title)
        mTitle?.setText(title)
        mIcon = findViewById<ImageView>(R.id.tips_menu_item_image)
        if(icon != null) {
            mIcon?.setImageDrawable(icon)
        }
        mSelectionArea = findViewById<ConstraintLayout>(R.id.tips_menu_item_selection_area)
    }

    /**
     * Selection state for the menu item
     * Different background is used instead of dimming the view
     */
    fun select(isSelected : Boolean) {
        if(isSelected) {
            mSelectionArea?.setBackgroundResource(R.drawable.tips_drawer_item_background_selected)
        } else {
            mSelectionArea?.setBackgroundResource(R.drawable.tips_drawer_item_background)
        }
    }

    fun setIconColorFilter(color: Int) {
        // color is a color resource id resolved here, while setTextColor takes an already resolved
        // color value.
        mIcon?.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }

    fun setTextColor(color: Int) {
        mTitle?.setTextColor(color)
    }
}
