package com.samsung.android.waterplugin.watchstatus.viewmodels

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.aidl.watchstatus.storage.models.StorageInfo

/** Hands the watch's storage use, as it arrives on the main thread, to the storage view model's data. */
object StorageInfoListener {
    @JvmStatic
    fun notifyStorageInfo(viewModel: StorageInfoViewModel, storageInfo: StorageInfo?) {
        if (storageInfo != null) {
            (viewModel.getStorageInfoData() as MutableLiveData<StorageInfo>).value = storageInfo
        }
    }
}
