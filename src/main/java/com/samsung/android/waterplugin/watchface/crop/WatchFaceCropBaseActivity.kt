package com.samsung.android.waterplugin.watchface.crop

private const val TAG : String = "WatchFaceCropBaseActivity"

const val DEFAULT_COMPRESS_QUALITY = 100
const val VIEW_CREATED_BEFORE = "viewCreatedBefore"
/**
 * 700 * 1024 = 716,800 bytes, below the 1,048,576 bytes of MAX_PHOTO_SIZE.
 */
const val MAX_PHOTO_SIZE_LIMIT = 700 * 1024
const val MAX_PHOTO_SIZE: Long = 1 * 1024 * 1024 // 1MB
const val MAX_PHOTO_HEIGHT_WIDTH_SIZE = 1024
