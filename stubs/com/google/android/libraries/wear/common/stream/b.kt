// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). A subscription to a stream; dispose() stops its deliveries.
package com.google.android.libraries.wear.common.stream

fun interface b {
    fun dispose()
}
