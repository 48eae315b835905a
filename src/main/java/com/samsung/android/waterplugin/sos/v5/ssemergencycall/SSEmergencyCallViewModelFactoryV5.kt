/*
 * Builds an SSEmergencyCallViewModelV5 for one watch from x(watchId, 18); it returns that model
 * whatever modelClass is asked for.
 */
package com.samsung.android.waterplugin.sos.v5.ssemergencycall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.reflect.x

class SSEmergencyCallViewModelFactoryV5(val watchId: String)
    : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SSEmergencyCallViewModelV5(
            x(watchId, 18)) as T
    }
}
