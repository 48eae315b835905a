// Stand-in for the wear companion SDK (not served): the voice assistant of one watch. Its setup
// runs on the watch; here a request to start it is only counted.
package com.google.android.libraries.wear.companion.assistant

import java.util.concurrent.atomic.AtomicInteger

class GoogleAssistantModel {
    val setupRequests = AtomicInteger()

    fun startAssistantSetup() {
        setupRequests.incrementAndGet()
    }
}
