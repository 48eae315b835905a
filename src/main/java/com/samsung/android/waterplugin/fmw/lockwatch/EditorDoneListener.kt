/*
 * Handles the keyboard's done action by casting the shared listener to the screen chosen by kind
 * and acting on it. Any other action returns false, so the editor's default handling still runs.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.samsung.android.companionservice.aidl.fmw.SimpleSafeRunner
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.dialogs.CustomEmergencyCallDialog

/**
 * Handles the IME "done" action (6); [kind] 0 is for the lock watch fragment,
 * anything else for the custom emergency call dialog.
 */
class EditorDoneListener(
    val listener: View.OnCreateContextMenuListener,
    val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The cast throws if kind is 0 but the listener is not the lock watch
                    // fragment, so whoever builds this listener must pair the two correctly.
                    val fragment = listener as FMWLockWatchFragment
                    // The fragment and selector 25 are wrapped in a DispatchingRunnable, which is
                    // handed to SimpleSafeRunner under the fragment's log tag; nothing here uses
                    // the result.
                    val action = DispatchingRunnable(fragment, 25)
                    SimpleSafeRunner(fragment.logTag, action)

                    return true
                }

                return false
            }
            else -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val dialog = listener as CustomEmergencyCallDialog
                    // A missing input method service skips hiding the keyboard, and the rest of
                    // the reset still runs.
                    val inputMethodManager =
                        dialog.context.getSystemService("input_method") as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(dialog.customNoInput.windowToken, 0)
                    // Clearing focus and hiding the cursor leaves the number field idle. The error
                    // text turns INVISIBLE, so it keeps its layout space, the underline background
                    // is restored, and the Set button becomes usable again at full opacity.
                    dialog.customNoInput.clearFocus()
                    dialog.customNoInput.isCursorVisible = false
                    dialog.tvEmergencyCallError.visibility = View.INVISIBLE
                    dialog.customNoInput.background =
                        dialog.context.resources.getDrawable(R.drawable.sos_edit_text_underline_shape)
                    dialog.btnSet.isEnabled = true
                    dialog.btnSet.alpha = 1.0f

                    return true
                }

                return false
            }
        }
    }
}
