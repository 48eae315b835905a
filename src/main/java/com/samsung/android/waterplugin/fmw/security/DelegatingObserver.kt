package com.samsung.android.waterplugin.fmw.security

import androidx.lifecycle.Observer

/**
 * An observer that hands each value on to handler; kind names the screen that registered it
 * (2 the V4 "when to detect falls" option, 5 the battery settings) and changes nothing here.
 */
class DelegatingObserver(val kind: Int, private val handler: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        handler(value)
    }
}
