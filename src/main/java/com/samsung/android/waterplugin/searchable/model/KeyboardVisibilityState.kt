/*
 * Two singleton states that mark whether the on-screen keyboard is shown or hidden.
 */
package com.samsung.android.waterplugin.searchable.model

sealed class KeyboardVisibilityState {
    object KeyboardVisible : KeyboardVisibilityState()
    object KeyboardHidden : KeyboardVisibilityState()
}
