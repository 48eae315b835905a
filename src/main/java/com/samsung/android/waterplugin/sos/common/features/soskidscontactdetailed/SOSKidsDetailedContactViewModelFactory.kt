/*
 * Creates SosKidsDetailedViewModel for any requested class, passing watchId through a_2 first; the
 * unchecked cast assumes callers only request that type.
 */
package com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SOSKidsDetailedContactViewModelFactory(
    private val watchId: String
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SosKidsDetailedViewModel(org.bouncycastle.jcajce.util.a_2(watchId)) as T
    }
}
