/*
 * Callback told which supported pay app type is now in effect.
 */
package com.samsung.android.companionservice.service.pay

interface PayAppTypeChangeListener {
    fun onAppTypeChanged(appType: WatchPayConstants.Companion.SupportedApp)
}
