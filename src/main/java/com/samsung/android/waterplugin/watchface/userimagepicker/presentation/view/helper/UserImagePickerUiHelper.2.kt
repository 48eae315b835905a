package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper

/**
 * Log tag for this file's log messages.
 */
private const val TAG ="UserImagePickerUiHelper"
