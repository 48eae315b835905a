/*
 * Builds the recipient view model for one watch from watchId. The requested modelClass is ignored,
 * and a RecipientViewModel is always returned.
 */
package com.samsung.android.waterplugin.sos.common.features.sosrecipient

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.reflect.x

class SOSRecipientViewModelFactory(val watchId: String) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RecipientViewModel(x(watchId, 16)) as T
    }
}
