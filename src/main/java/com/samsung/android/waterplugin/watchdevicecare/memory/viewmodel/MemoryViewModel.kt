package com.samsung.android.waterplugin.watchdevicecare.memory.viewmodel

import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.MemoryData
import com.samsung.android.companionservice.watchface.manager.datamanager.constants.IndexedValueProvider
import com.samsung.android.waterplugin.sos.v5.dfemergencycall.SwitchFunction0

class MemoryViewModel : ViewModel() {
    var items = arrayListOf<MemoryWatchApp>()
    /**
     * memoryData starts with all five fields at zero, and as a val this instance is never
     * replaced.
     */
    val memoryData = MemoryData(0, 0, 0, 0, 0)
    var selectedIndex = 0
    /** 1 once a clean was asked for, until the next usage report has been shown. */
    var cleanState = 0
    /** The watch's apps from the last usage report, less those cleaned since. */
    val watchApps = ArrayList<MemoryWatchApp>()
    /** The key the memory usage listener is registered and removed under. */
    val listenerKey: String by lazy { IndexedValueProvider(23)() as String }
    val switchValue by lazy(SwitchFunction0(this, 6))
    companion object {
        @JvmField
        val TAG = MemoryViewModel::class.simpleName
    }
}
