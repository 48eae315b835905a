package com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle

/**
 * Log tag for every log call in this file.
 */
private const val TAG = "WatchFaceUserImagePickerMyStyleAdapter"
