package com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel

/**
 * Created once when the file loads, so every use shares one exception object and its stack trace.
 */
internal val AR_EMOJI_DATA_ERROR_EXCEPTION = Exception("Received error from Service")
private const val TAG = "WatchFaceCustomizationArEmojiViewModel"

private const val AR_EMOJI_DEACTIVATED_STATUS = 0
private const val AR_EMOJI_ACTIVATED_STATUS = 1
private const val AR_EMOJI_TEMP_FOLDER_PATH = "tempGalleyFolder/"
private const val AR_EMOJI_CUSTOMIZE_DELETE = "delete"
private const val AR_EMOJI_CUSTOMIZE_UPDATE = "update"
private const val AR_EMOJI_CUSTOMIZE_ADD = "add"
