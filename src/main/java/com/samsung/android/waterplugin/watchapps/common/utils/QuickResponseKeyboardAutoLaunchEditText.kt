/*
 * EditText that opens the soft keyboard by itself and accepts images committed by keyboards. A
 * caller sets pendingFocusRequest, and each window focus change calls showKeyboardWhenFocused,
 * which posts a KeyboardToggleTask show once the window has focus. onCreateInputConnection
 * advertises the image MIME types and wraps the base connection, so committed content reaches
 * commitContentCallback.
 */
package com.samsung.android.waterplugin.watchapps.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import com.samsung.android.waterplugin.backuprestore.fragment.BatteryIssueLauncher

class QuickResponseKeyboardAutoLaunchEditText(
    context: Context,
    attrs: AttributeSet?
) : EditText(context, attrs) {

    /**
     * Cleared as soon as the window has focus, even when this view is not focused, so a request
     * gets only one window-focus check.
     */
    var pendingFocusRequest = false
    private var inputCallbackListener: WatchAppsFilter? = null

    /**
     * Shows the soft keyboard without a touch from the user once the view has window focus,
     * is focused and a focus request is pending.
     */
    fun showKeyboardWhenFocused() {
        if (hasWindowFocus() && pendingFocusRequest) {
            if (isFocused) {
                // Posted, not run at once, so the show runs from the view's message queue after
                // the current focus handling returns.
                post(KeyboardToggleTask(this, KeyboardToggleTask.ACTION_SHOW))
            }
            pendingFocusRequest = false
        }
    }

    private val supportedImageMimeTypes = arrayOf(
        "image/png",
        "image/gif",
        "image/jpeg",
        "image/webp"
    )

    private val commitContentCallback = BatteryIssueLauncher(this, 17)

    /**
     * Lets keyboards commit images/GIFs along with text and routes them to the commit callback.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)

        if (outAttrs != null) {
            // Lists only these four image types as accepted, so keyboards offer just PNG, GIF,
            // JPEG or WebP content here.
            EditorInfoCompat.setContentMimeTypes(outAttrs, supportedImageMimeTypes)
            return InputConnectionCompat.createWrapper(ic, outAttrs, commitContentCallback)
        }

        return null
    }

    fun getCallback(): InputConnectionCompat.OnCommitContentListener = commitContentCallback

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        showKeyboardWhenFocused()
    }

    fun setKeyBoardInputCallbackListener(inputCallbackListener: WatchAppsFilter) {
        this.inputCallbackListener = inputCallbackListener
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
