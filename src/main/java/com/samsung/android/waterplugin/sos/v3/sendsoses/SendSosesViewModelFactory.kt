/*
 * Builds a SendSosesViewModelV3 around a Cu made from the watch id. The unchecked cast returns it
 * whatever modelClass is requested.
 */
package com.samsung.android.waterplugin.sos.v3.sendsoses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.internal.wear_companion.Cu

class SendSosesViewModelFactory(val watchId: String) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SendSosesViewModelV3(Cu(watchId, 2)) as T
    }
}
