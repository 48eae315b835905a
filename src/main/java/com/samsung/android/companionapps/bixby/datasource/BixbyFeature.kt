/*
 * Reports Bixby feature support through one suspend ensureReady and three synchronous Boolean
 * checks.
 */
package com.samsung.android.companionapps.bixby.datasource

interface BixbyFeature {

    suspend fun ensureReady()
    fun isDefaultCapsuleFeatureOpen(): Boolean
    fun isMarketPlaceSupported(): Boolean
    fun isSearchSupported(): Boolean
}
