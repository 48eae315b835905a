/*
 * Builds a ConstraintLayout that inflates a fixed item layout and fills its icon and title from
 * XML attributes. Each constructor that takes attributes first reads them into the two fields and
 * only then calls initView, which copies them into the inflated views. Reversing that order would
 * show an empty title and no icon.
 */
package com.samsung.android.waterplugin.maininfo.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs

class CustomizationItemLayout : ConstraintLayout {

    private var mTitleText: String = ""
    private var mIconDrawable: Drawable? = null

    /**
     * Without an AttributeSet, the title stays empty and the icon null.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun getAttrs(attrs: AttributeSet?) {
        val typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.customization_item_attr)
        setTypeArray(typedArray)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        getAttrs(attrs)
        initView(context)
    }

    private fun getAttrs(attrs: AttributeSet?, defStyle: Int) {
        val typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.customization_item_attr, defStyle, 0)
        setTypeArray(typedArray)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        getAttrs(attrs, defStyle)
        initView(context)
    }

    private fun initView(context: Context) {
        val infService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        val layoutInflater = infService as LayoutInflater
        // The layout is inflated with attachToRoot false and then added by addView below, so its
        // root becomes this layout's child.
        val view = layoutInflater.inflate(R.layout.customization_item_layout, this, false)

        val iconView = view.findViewById<ImageView>(R.id.customization_item_icon)
        val titleTextView = view.findViewById<TextView>(R.id.customization_item_title)
        iconView?.setImageDrawable(mIconDrawable)
        titleTextView?.text = mTitleText

        this.addView(view)
    }

    private fun setTypeArray(typedArray: TypedArray) {
        // Indices are positions in StyleableAttrs.customization_item_attr: 1 is the title and 0
        // the icon. A missing title becomes an empty string.
        mTitleText = typedArray.getString(1).orEmpty()
        mIconDrawable = typedArray.getDrawable(0)

        // The array is recycled once both values are read and must not be used afterwards.
        typedArray.recycle()
    }
}
