/*
 * Reset hook supplied by the host; ResetDelegator turns its nullable strings into empty ones.
 */
package com.samsung.android.bixby.companion.di

interface ResetProvider {

    fun setResetResult(errorCode: String) : Boolean

    fun getClientId() : String?

    fun getRedirectUrl() : String?
}
