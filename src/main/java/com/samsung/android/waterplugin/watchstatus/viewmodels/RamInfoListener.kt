package com.samsung.android.waterplugin.watchstatus.viewmodels

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.watchstatus.ram.models.RamInfo

/** Hands the watch's memory use, as it arrives on the main thread, to the RAM view model's data. */
object RamInfoListener {
    @JvmStatic
    fun notifyRamInfo(viewModel: RamViewModel, ramInfo: RamInfo?) {
        if (ramInfo != null) {
            (viewModel.getRamInfoData() as MutableLiveData<RamInfo>).value = ramInfo
        }
    }
}
