/*
 * Callback interface that receives media controllers; each method has an empty default body, so
 * implementers override only the events they need.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

import android.media.session.MediaController

interface SMediaSessionListener {
    fun onActiveControllerSet(active: MediaController?, queueChanged: Boolean) {}
    fun onActiveControllerInfoNeeded(active: MediaController?) {}
    fun onActiveSessionsChanged(active: MediaController?, controllers: List<MediaController>) {}
}
