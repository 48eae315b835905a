/*
 * Describes one terms-and-conditions checkbox row: id, essential or optional type, checked state,
 * title, optional sub text, and optional listeners for opening details and reacting to check
 * changes. The secondary constructors fill these fields, and hasDetails and
 * hasCheckedChangeListener report whether each listener was supplied.
 */
package com.samsung.android.companionservice.oobe.steps.tnc

import android.view.View

class TncCheckBoxItem() {
    /**
     * Neither secondary constructor sets this, so it stays false unless assigned directly.
     */
    var defaultOn: Boolean = false
    var type: Type = Type.OPTIONAL
    var id: Int = 0
    var isChecked: Boolean = false
    /**
     * Null only after the no-argument constructor; both secondary constructors require a title.
     */
    var title: CharSequence? = null
    var onClickDetails: View.OnClickListener? = null
    var onCheckedChange: OnCheckedChangeListener? = null
    /**
     * Set only by the seven-argument constructor; otherwise null.
     */
    var subText: CharSequence? = null

    constructor(
        id: Int,
        type: Type,
        isChecked: Boolean,
        title: CharSequence,
        onClickDetails: View.OnClickListener?,
        onCheckedChange: OnCheckedChangeListener?,
    ) : this() {
        this.id = id
        this.type = type
        this.isChecked = isChecked
        this.title = title
        this.onClickDetails = onClickDetails
        this.onCheckedChange = onCheckedChange
    }

    constructor(
        id: Int,
        type: Type,
        isChecked: Boolean,
        title: CharSequence,
        subText: CharSequence,
        onClickDetails: View.OnClickListener?,
        onCheckedChange: OnCheckedChangeListener?,
    ) : this() {
        this.id = id
        this.type = type
        this.isChecked = isChecked
        this.title = title
        this.subText = subText
        this.onClickDetails = onClickDetails
        this.onCheckedChange = onCheckedChange
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(checked: Boolean)
    }

    enum class Type {
        ESSENTIAL, OPTIONAL
    }

    fun hasDetails(): Boolean {
        // True exactly when a details listener was given, even if it does nothing.
        return this.onClickDetails != null
    }

    fun hasCheckedChangeListener(): Boolean {
        return this.onCheckedChange != null
    }
}
