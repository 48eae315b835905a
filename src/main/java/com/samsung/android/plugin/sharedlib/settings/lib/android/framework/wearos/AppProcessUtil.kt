package com.samsung.android.plugin.sharedlib.settings.lib.android.framework.wearos

import com.samsung.android.plugin.sharedlib.settings.lib.android.framework.AppProcess

/**
 * 현재 프로세스가, [ProcessName.PERSISTENT] 프로세스인지 여부를 [Boolean] 값으로 반환한다.
 */
val isCompanionServiceProcess: Boolean
    get() = AppProcess.name == ProcessName.PERSISTENT

/**
 * 현재 프로세스가, [ProcessName.PLUGIN] 프로세스인지 여부를 [Boolean] 값으로 반환한다.
 */
val isUIProcess: Boolean
    get() = AppProcess.name == ProcessName.PLUGIN
