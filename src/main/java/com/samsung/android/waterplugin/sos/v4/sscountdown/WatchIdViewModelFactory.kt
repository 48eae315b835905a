/*
 * Builds SSCountDownViewModel for a watch id whatever class is requested, passing the id and 17 to
 * x.
 */
package com.samsung.android.waterplugin.sos.v4.sscountdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.reflect.x

class WatchIdViewModelFactory(private val watchId: String) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SSCountDownViewModel(x(watchId, 17)) as T
    }
}
