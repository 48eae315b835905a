package com.samsung.android.waterplugin.sos.v5.detectfalls

import kotlinx.coroutines.delay

// Stops the test sound on the UI thread once the delay has passed.
suspend fun SOSDetectFallsFragmentV5.handleTestSoundClicked() {
    delay(stopDelayMillis)
    // With no activity attached, the block is skipped and the sound keeps playing.
    activity?.runOnUiThread {
        log("stopSound invoked")
        soundJob?.cancel()
        viewModel.initialized = false
        viewModel.setTestSoundEnabled(false)
    }
}
