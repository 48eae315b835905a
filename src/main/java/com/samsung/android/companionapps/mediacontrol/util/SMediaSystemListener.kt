/*
 * Audio output and volume change callbacks; both default to no-ops.
 */
package com.samsung.android.companionapps.mediacontrol.util

interface SMediaSystemListener {
    fun onAudioOutputChanged() {}
    fun onVolumeSettingsChanged() {}
}
