/*
 * Mutable holder for the three URLs read from the service's JSON reply; any of them may be null.
 */
package com.samsung.android.companionservice.common.tuhmsubscriber

class TuhmStubUrlResponse(
    var stubUrl: String?,
    var galaxyStoreUrl: String?,
    var dirServerUrl: String?
)
