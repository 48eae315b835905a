/*
 * Two optional callbacks keyed by node id and app id, both defaulting to no-ops.
 */
package com.samsung.android.companionapps.mediacontrol.mediasession

interface SMediaResponseListener {
    fun onAppChangedOnWaiting(nodeId: String, appId: String?) {}
    fun onNoAppResponse(nodeId: String, appId: String) {}
}
