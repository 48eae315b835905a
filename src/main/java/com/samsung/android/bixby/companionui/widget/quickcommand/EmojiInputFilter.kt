/*
 * Strips emoji-like characters from typed or pasted text: each char whose type is SURROGATE or
 * OTHER_SYMBOL is dropped, so both halves of a surrogate pair go. Returning null when nothing was
 * dropped keeps the original input unchanged.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand

import android.text.InputFilter
import android.text.Spanned

public class EmojiInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val sb = StringBuilder()
        var changed = false

        for (i in start until end) {
            val type: Int = Character.getType(source[i])
            if ((type == Character.SURROGATE.toInt()) || (type == Character.OTHER_SYMBOL.toInt())) {
                changed = true
            } else {
                sb.append(source[i])
            }
        }

        if (changed) {
            return sb
        } else {
            return null
        }
    }
}
