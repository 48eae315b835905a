package com.samsung.android.companionapps.musictransfer.ui

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger

/**
 * What launches the transfer main screen (TransferMainActivity) logs under. Only its logger is
 * reached from the code (ActivityLauncherSupplier 7).
 */
object TransferMainLauncher {
    @JvmStatic
    fun createLogger(): Logger = MessageLog.createLogger("TransferMainLauncher")
}
