package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

private const val TAG = "WatchFaceCustomizationMenuFragment"
