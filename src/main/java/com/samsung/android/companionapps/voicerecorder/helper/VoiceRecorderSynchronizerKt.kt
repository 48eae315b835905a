package com.samsung.android.companionapps.voicerecorder.helper

import android.content.Context

private const val TAG = "Synchronizer"

internal lateinit var PARENT_PATH: String

internal var mInstance: VoiceRecorderSynchronizer? = null

internal lateinit var mAppContext: Context

internal var fileCount: Int = 0

internal var mTotalFileSizeTransfer: Long = 0

internal var mTotalSizeTransferred: Long = 0
