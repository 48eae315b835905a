/*
 * Callback that SaDelegator.requestToken passes on to the provider to report the outcome.
 */
package com.samsung.android.bixby.companion.di

interface DelegatedSaTokenResultListener {
    fun onResult()
    fun onError(type: Int)
}
