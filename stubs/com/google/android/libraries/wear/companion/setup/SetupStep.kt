// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): one step of the watch setup that the SDK runs. With no watch here,
// a step moves only when its owner finishes or skips it.
package com.google.android.libraries.wear.companion.setup

abstract class SetupStep {
    var isFinished = false
        private set
    var isSkipped = false
        private set

    open fun finish() {
        isFinished = true
    }

    open fun skip() {
        isSkipped = true
    }
}
