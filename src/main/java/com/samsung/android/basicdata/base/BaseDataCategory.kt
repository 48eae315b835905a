/*
 * Abstract per-watch data category that keeps a Bluetooth address; subclasses supply a setter for
 * a given object.
 */
package com.samsung.android.basicdata.base

abstract class BaseDataCategory(btAddr: String) {
    private val mBtAddr: String

    init {
        mBtAddr = btAddr
    }

    abstract fun getSetter(obj: Any): BaseDataSetter?
    fun getBtAddr(): String {
        return mBtAddr
    }
}
