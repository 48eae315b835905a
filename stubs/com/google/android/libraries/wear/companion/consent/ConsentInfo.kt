// Stand-in for the wear companion SDK (not served): the privacy choices the user made for a
// watch: location, cloud sync and usage logging.
package com.google.android.libraries.wear.companion.consent

class ConsentInfo(
    val locationAccepted: Boolean,
    val cloudSyncAccepted: Boolean,
    val loggingAccepted: Boolean,
)
