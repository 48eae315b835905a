package com.samsung.android.waterplugin.quickresponses.emojiresponses.ui

import android.content.Context
import android.graphics.Rect
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView

/**
 * The emoji row's input field: an editable text (as an EditText is) that opens the keyboard once
 * it has the focus. [pendingFocusRequest] keeps the request when the focus comes after the call.
 */
class EmojiInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var pendingFocusRequest = false

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override fun getDefaultEditable(): Boolean = true

    override fun getDefaultMovementMethod(): MovementMethod = ArrowKeyMovementMethod.getInstance()

    /** Opens the keyboard now when focused, else when the focus arrives. */
    fun showKeyboardWhenFocused() {
        if (isFocused) {
            pendingFocusRequest = false
            context.getSystemService(InputMethodManager::class.java)
                ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused && pendingFocusRequest) {
            showKeyboardWhenFocused()
        }
    }
}
