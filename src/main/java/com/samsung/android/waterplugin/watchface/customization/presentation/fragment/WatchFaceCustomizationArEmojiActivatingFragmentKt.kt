package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

/**
 * Log tag, named after the fragment it serves.
 */
private const val TAG = "WatchFaceCustomizationArEmojiActivatingFragment"
