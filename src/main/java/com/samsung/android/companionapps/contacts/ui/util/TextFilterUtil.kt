/*
 * Caps an EditText's length and shows a toast whenever typed or pasted input is cut off. The
 * filter defers to LengthFilter's decision and only adds the toast, cancelling any earlier one so
 * repeated overflows don't queue up.
 */
package com.samsung.android.companionapps.contacts.ui.util

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText
import android.widget.Toast

object TextFilterUtil {
    class MaxLengthFilter(
        context: Context,
        length: Int,
        maxMessage: String?
    ) : InputFilter.LengthFilter(length) {
        private val mContext: Context = context
        private var mToast: Toast? = null
        private val mMaxMessage: String? = maxMessage

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // LengthFilter returns null when the input fits, so a non-null result means it was
            // truncated or rejected.
            val result = super.filter(source, start, end, dest, dstart, dend)
            // Deletions arrive with an empty source, so they never raise the toast.
            if (result != null && "" != source.toString()) {
                if (mToast != null) {
                    mToast!!.cancel()
                }
                val toast = Toast.makeText(mContext, mMaxMessage, Toast.LENGTH_SHORT)
                toast.show()
                mToast = toast
            }
            return result
        }
    }

    /**
     * This replaces every filter already on the EditText with just this one.
     */
    fun setMaxLength(edit: EditText, length: Int, message: String?) {
        edit.filters = arrayOf<InputFilter>(
            MaxLengthFilter(edit.context, length, message)
        )
    }
}
