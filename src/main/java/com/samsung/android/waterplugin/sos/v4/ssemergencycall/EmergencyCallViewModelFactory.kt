/*
 * Builds the screen's view model by wrapping watchId, with the argument 17, in an a_2 and passing
 * it to SSEmergencyCallViewModelV4.
 */
package com.samsung.android.waterplugin.sos.v4.ssemergencycall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.sdk.smp.common.sharedvariable.a_2

class EmergencyCallViewModelFactory(val watchId: String) : ViewModelProvider.NewInstanceFactory()  {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SSEmergencyCallViewModelV4(a_2(watchId, 17)) as T
    }
}
