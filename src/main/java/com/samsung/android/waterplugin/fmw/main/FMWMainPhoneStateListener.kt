/*
 * Tracks telephony call state on behalf of the fragment. When the call state changes to a non-idle
 * value while the watch is being searched, it asks the view model to stop searching and posts
 * ShowCantFindFmwToastRunnable to the UI thread.
 */
package com.samsung.android.waterplugin.fmw.main

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

class FMWMainPhoneStateListener(val fragment: FMWMainFragment) : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        fragment.logInfo("onCallStateChanged: new=$state, old=${fragment.phoneState}")
        // Repeated reports of an unchanged call state are ignored.
        if (fragment.phoneState != state) {
            fragment.phoneState = state
            if (state != TelephonyManager.CALL_STATE_IDLE && fragment.viewModel.isSearching.value == true) {
                fragment.viewModel.turnOffWatchSearchingIfPossible("incoming call")
                fragment.activity?.apply {
                    runOnUiThread(ShowCantFindFmwToastRunnable(fragment))
                }
            }
        }
    }
}
