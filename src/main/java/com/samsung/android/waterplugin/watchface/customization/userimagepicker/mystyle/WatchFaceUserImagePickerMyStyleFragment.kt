package com.samsung.android.waterplugin.watchface.customization.userimagepicker.mystyle

private const val TAG = "WatchFaceUserImagePickerMyStyleFragment"
/**
 * Sentinel meaning nothing is selected; -1 is never a valid list position.
 */
private const val NOT_SELECTED_INDEX = -1
