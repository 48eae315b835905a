package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.companionservice.aidl.backuprestore.BnRConstants
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.SSDownLoadType

/**
 * The state of the delete-backup screen: the tip card it shows and where the backup app is to be
 * downloaded from when it is missing or old. Both follow the values observed elsewhere
 * (ObserverAdapter index 22, FeatureCallbackDispatcher index 14).
 */
class SSDeleteBackupViewModel : ViewModel() {

    /** The tip card to be shown. */
    val tipsType = MutableLiveData(BnRConstants.SSBNRTipCardType.NONE)

    /** Where the backup app can be downloaded from; NONE while it needs none. */
    val downLoadType = MutableLiveData(SSDownLoadType.NONE)

    companion object {
        @JvmStatic
        fun onTipCardTypeChanged(viewModel: SSDeleteBackupViewModel, type: BnRConstants.SSBNRTipCardType) {
            viewModel.tipsType.value = type
        }

        @JvmStatic
        fun handleDownLoadType(viewModel: SSDeleteBackupViewModel, type: SSDownLoadType) {
            viewModel.downLoadType.value = type
        }
    }
}
