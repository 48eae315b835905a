package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment

/**
 * -1 is never a valid list index, so it cannot be mistaken for a real selection.
 */
private const val NOT_SELECTED_INDEX = -1

private const val TAG = "WatchFaceUserImagePickerBaseFragment"
