/*
 * Builds an SOSMainViewModel from the stored device id for whatever view-model class is requested.
 */
package com.samsung.android.waterplugin.sos.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.wear_companion.Cu

class SOSMainViewModelFactory(private val mDeviceId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSMainViewModel(Cu(mDeviceId, 1)) as T
    }
}
