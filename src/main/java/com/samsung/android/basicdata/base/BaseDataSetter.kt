/*
 * Base setter that logs the simple class name of the object it is built for and keeps only the
 * watch's Bluetooth address, not the object.
 */
package com.samsung.android.basicdata.base

import com.samsung.android.companionservice.log.Log

open class BaseDataSetter(obj: Any, btAddr: String) {
    private val mBtAddr: String

    init {
        Log.i(TAG, "BaseDataSetter init : " + obj.javaClass.simpleName)
        mBtAddr = btAddr
    }

    fun getBtAddr(): String {
        return mBtAddr
    }

    companion object {
        private const val TAG = "BaseDataSetter"
    }
}
