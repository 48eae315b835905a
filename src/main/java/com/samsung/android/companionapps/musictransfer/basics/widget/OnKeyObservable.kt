/*
 * Lets a component accept or drop listeners that are told of key presses and releases, each
 * returning a Boolean.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.view.KeyEvent

interface OnKeyObservable {
    fun addOnKeyListener(l: OnKeyListener)

    fun removeOnKeyListener(l: OnKeyListener)

    interface OnKeyListener {
        fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
        fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean
    }
}
