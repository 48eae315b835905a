package com.samsung.android.waterplugin.watchface.customization.model

/**
 * Save flag: true -> Save options data changed until this moment
 *            false -> Discard options data changed until this moment
 * goToPhotoWF flag: true -> Go to photo watchFace list
 *                   false -> Do NOT go to photo watchFace list
 */
data class OnStopEditRequest (
    val save : Boolean,
    val goToPhotoWF : Boolean
)
