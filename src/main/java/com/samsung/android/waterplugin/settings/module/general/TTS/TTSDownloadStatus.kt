package com.samsung.android.waterplugin.settings.module.general.TTS

/**
 * Class defines the downloading status and result
 */
class TTSDownloadStatus(val status: Int, val result: Int)
