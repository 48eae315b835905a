/*
 * Limits typed text with Android's LengthFilter and adds feedback when input is cut: for a
 * LimitedLengthEditText target it may show a toast, and for the lock watch fragment it shows or
 * hides the contact error message.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.report

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.Toast
import com.samsung.android.bixby.companionui.R
import com.samsung.android.waterplugin.fmw.lockwatch.FMWLockWatchFragment

class LengthLimitInputFilter : InputFilter.LengthFilter {

    // True when the filter guards the lock watch contact field instead of a LimitedLengthEditText
    private val forLockWatch: Boolean

    /**
     * With the length constructor this must be a LimitedLengthEditText or null, since filter casts
     * it.
     */
    var target: Any? = null

    constructor(maxLength: Int) : super(maxLength) {
        forLockWatch = false
    }

    constructor(target: FMWLockWatchFragment) : super(REQUIRED_DIGIT) {
        forLockWatch = true
        this.target = target
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dEnd: Int): CharSequence? {
        // LengthFilter returns null when the input fits, and otherwise the part that fits,
        // possibly empty; so a non-null result means input was cut.
        val message = super.filter(source, start, end, dest, dstart, dEnd)
        if (!forLockWatch) {
            if (message != null) {
                val editText = this.target as LimitedLengthEditText?
                if (editText != null && editText.showMaxLengthExceededToast) {
                    editText.context?.let {
                        Toast.makeText(it, it.resources.getQuantityString(R.plurals.companionui_report_edit_text_warning_plural, MAX_LENGTH, MAX_LENGTH), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            return message
        }
        // The error hides again as soon as an edit fits; returning source for a null message keeps
        // the input as typed.
        val errorMsgVisibility = (if (message == null) View.INVISIBLE else View.VISIBLE)
        (this.target as FMWLockWatchFragment).binding!!.contactInfoErrorMsg.visibility = errorMsgVisibility
        return message ?: source
    }

    companion object {
        const val MAX_LENGTH = 1000
        // Maximum length of the contact info field on the lock watch screen
        const val REQUIRED_DIGIT = 32
    }
}
