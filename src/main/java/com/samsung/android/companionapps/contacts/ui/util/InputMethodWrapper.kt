/*
 * Wraps the system InputMethodManager to show or hide the soft keyboard and to query keyboard
 * state, logging each call. One manager, taken from the application context, lives in LazyHolder
 * and is shared by every method except isInputMethodShownCoverScreen, which asks the passed
 * context for its own manager. A null view skips the request, and the Boolean overloads then
 * return false. isSamsungKeyboard compares the system's default input method setting with three
 * fixed component names.
 */
package com.samsung.android.companionapps.contacts.ui.util

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

/**
 * Methods for interacting with the soft input
 */
object InputMethodWrapper {
    /**
     * These hold the same values as InputMethodManager.SHOW_IMPLICIT and HIDE_NOT_ALWAYS, for
     * callers of the flags overloads.
     */
    const val SHOW_IMPLICIT = 0x01
    const val HIDE_NOT_ALWAYS = 0x02
    const val TAG = "Utils-InputMethodWrapper"

    /**
     * Each name is in the package/class form stored in the default input method setting; a leading
     * dot puts the class in that package.
     */
    private const val SKBD_DEFAULT_PACKAGE_NAME = "com.sec.android.inputmethod/.SamsungKeypad"
    private const val SKBDN_DEFAULT_PACKAGE_NAME =
        "com.sec.android.inputmethod.beta/com.sec.android.inputmethod.SamsungKeypad"
    private const val SAMSUNG_HONEYBOARD_PKG_NAME =
        "com.samsung.android.honeyboard/.service.HoneyBoardService"

    /**
     * A Kotlin object initializes on first access, so the manager is fetched the first time any
     * method needs it, and the application context must be ready by then.
     */
    object LazyHolder {
        var sInputMethodManager: InputMethodManager =
            ApplicationUtil.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun hideSoftInputFromWindow(view: View?): Boolean {
        SaContactB2LogUtil.secI(TAG, "hideSoftInputFromWindow  view : $view")
        return if (view != null) {
            // Hides using the view's window token with no flags and returns the manager's result.
            LazyHolder.sInputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } else false
    }

    fun showSoftInput(view: View?): Boolean {
        SaContactB2LogUtil.secI(TAG, "showInputMethod  view : $view")
        return if (view != null) {
            LazyHolder.sInputMethodManager.showSoftInput(view, 0)
        } else false
    }

    /**
     * Unlike the one-argument overload, this one returns nothing, so callers cannot tell whether
     * the request was handled.
     */
    fun hideSoftInputFromWindow(view: View?, flags: Int) {
        SaContactB2LogUtil.secI(TAG, "hideSoftInputFromWindow  view : $view")
        if (view != null) {
            LazyHolder.sInputMethodManager.hideSoftInputFromWindow(view.windowToken, flags)
        }
    }

    fun showSoftInput(view: View?, flags: Int): Boolean {
        SaContactB2LogUtil.secI(TAG, "showInputMethod  view : $view")
        return if (view != null) {
            LazyHolder.sInputMethodManager.showSoftInput(view, flags)
        } else false
    }

    /**
     * Returns true if an accessory keyboard is connected
     *
     * @return if accessory keyboard is connected
     */
    val isBTPeripheralConnected: Boolean
        get() {
            // Asked afresh on every read; the property keeps no cached value.
            val flag = LazyHolder.sInputMethodManager.semIsAccessoryKeyboard()
            SaContactB2LogUtil.secI(TAG, "isBTPeripheralConnected : $flag")
            return flag
        }

    /**
     * Returns true if the soft input is shown
     *
     * @return if soft keyboard is shown
     */
    val isInputMethodShown: Boolean
        get() {
            val flag = LazyHolder.sInputMethodManager.semIsInputMethodShown()
            SaContactB2LogUtil.secI(TAG, "isInputMethodShown : $flag")
            return flag
        }

    /**
     * Returns true if soft keyboard is shown on cover screen
     *
     * @return if soft keyboard is shown on cover
     */
    fun isInputMethodShownCoverScreen(context: Context?): Boolean {
        if (null != context) {
            // The answer comes from this context's own manager, not the shared one in LazyHolder.
            val flag = (context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .semIsInputMethodShown()
            SaContactB2LogUtil.secI(TAG, "isInputMethodShownCoverScreen : $flag")
            return flag
        }

        return false
    }

    fun isSamsungKeyboard(): Boolean {
        // The setting is null when unset; null matches none of the three names, so the result is
        // false.
        val defaultInputMethod =
            Settings.Secure.getString(
                (ApplicationUtil.getAppContext().contentResolver),
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
        return SKBD_DEFAULT_PACKAGE_NAME == defaultInputMethod ||
                SKBDN_DEFAULT_PACKAGE_NAME == defaultInputMethod ||
                SAMSUNG_HONEYBOARD_PKG_NAME == defaultInputMethod
    }

}
