package com.samsung.android.waterplugin.sos.common.log

// The SOS main screen's menu taps, logged as they are: they carry nothing.

object LogSendSosMenuTask : com.samsung.android.sdk.smp.task.d()

object LogFallDetectionMenuTask : com.samsung.android.sdk.smp.task.d()

object LogMakeCallToSingleTask : com.samsung.android.sdk.smp.task.d()

object LogMakeCallToDoubleTask : com.samsung.android.sdk.smp.task.d()
