/*
 * A single-method callback that delivers one integer result code to its implementer.
 */
package com.samsung.android.companionapps.musictransfer.dialog

interface OnResultListener {
    fun onResult(resultCode: Int)
}
