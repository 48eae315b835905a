/*
 * Creates the screen's view model for one watch. Whatever modelClass is asked for, it returns a
 * WhenToDetectFallsV5ViewModel whose holder is a c built from watchId.
 */
package com.samsung.android.waterplugin.sos.v5.whentodetectfalls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WatchViewModelFactory(
    val watchId: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WhenToDetectFallsV5ViewModel(
            holder = com.google.firebase.platforminfo.c(watchId)
        ) as T
    }
}
