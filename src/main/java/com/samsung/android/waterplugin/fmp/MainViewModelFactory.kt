/*
 * Builds a MainViewModel2 for one watch id whatever class is asked for, so the unchecked cast
 * holds only when callers request MainViewModel2.
 */
package com.samsung.android.waterplugin.fmp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelFactory(
    val watchId: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (MainViewModel2(watchId) as T)
    }

}
