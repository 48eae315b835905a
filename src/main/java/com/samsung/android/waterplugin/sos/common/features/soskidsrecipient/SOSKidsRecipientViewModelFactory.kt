/*
 * Returns SOSKidsRecipientViewModel, built from i_2(watchId), for any requested class. The
 * unchecked cast assumes the caller asked for that type.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidsrecipient

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.wear.protogen.manager.local.i_2

class SOSKidsRecipientViewModelFactory(val watchId: String) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SOSKidsRecipientViewModel(i_2(watchId)) as T
    }
}
