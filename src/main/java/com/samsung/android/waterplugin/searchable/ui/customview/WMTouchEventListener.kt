/*
 * A touch listener that, on each finger-down, hides the soft keyboard and reports through
 * isScrollEnabled whether the keyboard state reads as hidden; it never consumes the event.
 */
package com.samsung.android.waterplugin.searchable.ui.customview

import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.asLiveData

import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.searchable.model.KeyboardVisibilityState
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil

import kotlinx.coroutines.flow.StateFlow

class WMTouchEventListener(
    private val tag: String,
    private val keyboardStateFlow: StateFlow<KeyboardVisibilityState>,
    private val isScrollEnabled: (Boolean) -> Unit
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        SearchLog.d(tag, "WMTouchEventListener::onTouch() event: $event")
        if (event.action == MotionEvent.ACTION_DOWN) {
            SearchUIUtil.hideKeyboard(view, view.context)
            // The state is read by turning the StateFlow into LiveData and comparing its current
            // value with KeyboardHidden. Any other value, including none, gives false.
            val isKeyboardHidden = keyboardStateFlow.asLiveData()
                .value == KeyboardVisibilityState.KeyboardHidden
            LogUtils.searchInfoBool(
                "WMTouchEventListener::onTouch() isKeyboardHidden: ",
                tag,
                isKeyboardHidden
            )
            isScrollEnabled(isKeyboardHidden)
        }
        // Returning false lets the view and its parents keep handling the touch, such as scrolling
        // or clicks.
        return false
    }
}
