/*
 * Returns a MakeCallViewModel built from b(watchId) for any requested modelClass. The unchecked
 * cast holds only when MakeCallViewModel is the class asked for.
 */
package com.samsung.android.waterplugin.sos.v3.makecallto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.sdk.smp.spsclient.b

class WatchIdViewModelFactory (
    private val watchId: String
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MakeCallViewModel(
            b(watchId)
        ) as T
    }
}
