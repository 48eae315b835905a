/*
 * Receives activation results as a Bundle holding requestId, isSuccessful and cause.
 */
package com.samsung.android.companionservice.cmc.companion

import android.os.Bundle

interface CmcWearableActivationListener {
    fun onActivationResult(bundle: Bundle)
}
