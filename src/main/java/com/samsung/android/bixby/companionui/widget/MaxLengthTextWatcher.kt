/*
 * Caps edited text at 1000 characters by trimming the inserted part of an edit rather than the
 * ends. beforeTextChanged saves the old text and the edit start when the result would exceed the
 * limit, and onTextChanged saves the new text and the inserted range. afterTextChanged then joins
 * the old prefix, as much of the insertion as fits, and the unchanged suffix. It hands that text
 * and a cursor position to onTrimmedTextListener, and otherwise passes the text to
 * onTextUpdatedListener.
 */
package com.samsung.android.bixby.companionui.widget

import android.text.Editable
import android.text.TextWatcher
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.DispatchFunction0
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.DispatchFunction2

class MaxLengthTextWatcher : TextWatcher {

    var onTrimmedTextListener: DispatchFunction2? = null
    var onBeforeTextChangedListener: DispatchFunction0? = null
    var onTextUpdatedListener: ((String) -> Any?)? = null

    var textBeforeChange: String? = null
    var textAfterChange: String? = null
    var changeStart = 0
    var beforeChangeStart = 0
    var changeEnd = 0

    override fun beforeTextChanged(string: CharSequence, start: Int, count: Int, after: Int) {
        // This is the length after the edit: 990 characters replacing 0 with 20 gives 1010, so the
        // snapshot is kept.
        val expectedSize = string.length - count + after
        if (expectedSize > 1000) {
            textBeforeChange = string.toString()
            beforeChangeStart = start
        }
        if (string.toString().isNotEmpty()) {
            // Fires on every change to non-empty text, whether or not the limit is reached.
            onBeforeTextChangedListener?.invoke()
        }
    }

    override fun onTextChanged(string: CharSequence, start: Int, before: Int, count: Int) {
        if (string.length > 1000) {
            textAfterChange = string.toString()
            changeEnd = start + count
            changeStart = start
        }
    }

    override fun afterTextChanged(editable: Editable) {
        val str = editable.toString()

        if (editable.length > 1000) {
            val beforeSlice = textBeforeChange?.subSequence(0, beforeChangeStart).toString()
            textAfterChange?.let { after ->
                val afterSlice = after.subSequence(changeEnd, after.length).toString()
                val remainSize =
                    1000 - beforeSlice.length - afterSlice.length
                val newText = beforeSlice +
                    after.subSequence(changeStart, changeStart + remainSize) +
                    afterSlice

                onTrimmedTextListener?.invoke(
                    newText,
                    newText.length - afterSlice.length
                )
                // Returning here means onTextUpdatedListener is not called for an over-limit edit.
                return
            }
        }
        onTextUpdatedListener?.invoke(str)
    }
}
