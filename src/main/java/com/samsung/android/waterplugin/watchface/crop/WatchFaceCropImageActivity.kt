package com.samsung.android.waterplugin.watchface.crop

private const val TAG : String = "WatchFaceCropImageActivity"
