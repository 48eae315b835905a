package com.samsung.android.companionservice.sos.bnr

import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService

/**
 * Restores the SOS settings backed up from a Tizen watch: the backed-up preferences file is put
 * back as the SOS preferences of the watch (the reverse of the backup's copy), with no message to
 * the watch.
 */
class SOSTizenWatchRestoreHelper(val sosService: SOSService) {
    private val mTag = "SOSTizenWatchRestoreHelper"
    private val bnrHelper = SOSBnrHelper()

    /** deviceId is the watch MAC address, which names its preferences file. */
    fun startRestore(deviceId: String) {
        val source = bnrHelper.getBnrSosPreferenceFileLocation(sosService.context)
        val target = bnrHelper.getSosPreferenceFileLocation(sosService.context, deviceId)
        val isSuccessful = bnrHelper.copyFile(source, target)
        SOSLogManager.i2(mTag, "startRestore: [$deviceId] restored = $isSuccessful")
    }
}
