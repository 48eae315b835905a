/*
 * Process-wide singleton holding the last result code with its Intent and a last state string, so
 * separate components can hand them over. Nothing resets the values; each one stays until it is
 * overwritten or the process ends.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import android.content.Intent

object SaMetaDataManager {
    data class Result(val resultCode: Int, val resultData: Intent?)

    private var lastState: String? = null
    private var result: Result? = null

    fun setResult(resultCode: Int, resultData: Intent?) {
        result = Result(resultCode, resultData)
    }

    fun setResult(result: Result) {
        this.result = result
    }

    /**
     * Returns null until one of the setResult overloads has been called.
     */
    fun getResult(): Result? = result

    fun getState(): String? = lastState

    fun setState(state: String) {
        lastState = state
    }
}
