// Stand-in for the wear companion SDK (not served): whether one watch may move to a new phone.
// Enabling it is kept here; the answer is a result (a_2) telling that it was taken.
package com.google.android.libraries.wear.companion.phoneswitching

import com.google.android.libraries.wear.common.result.PendingResult
import com.google.android.libraries.wear.common.result.a_2

class PhoneSwitchingModel {
    @Volatile
    var isEnabled = false
        private set

    fun enable(): PendingResult<a_2> {
        isEnabled = true
        return PendingResult.success(a_2.success(Unit))
    }
}
