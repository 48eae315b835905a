/*
 * Creates the send-SOS view model for one watch, whatever class is requested, passing it a new k
 * built from watchId and the constant 5.
 */
package com.samsung.android.waterplugin.sos.v5.sendsoses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.datatransport.cct.internal.k

class SendSosesViewModelFactory(
    val watchId: String,
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSSendSosesViewModelV5(k(watchId, 5)) as T
    }
}
