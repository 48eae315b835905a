/*
 * Adapts the FeatureCriteria checks to the BixbyFeature interface. ensureReady suspends until the
 * readiness call completes, and it logs any failure instead of rethrowing it. Callers should call
 * ensureReady before the remaining checks, which pass FeatureCriteria results through unchanged.
 */
package com.samsung.android.companionapps.bixby.infrastructure

import com.samsung.android.bixby.companion.marketplace.FeatureCriteria
import com.samsung.android.companionapps.bixby.datasource.BixbyFeature
import com.samsung.android.companionapps.bixby.util.BLog

import kotlinx.coroutines.rx2.await

class BixbyFeatureImpl : BixbyFeature {

    override suspend fun ensureReady() {
        runCatching {
            // The await bridges the Rx readiness result into this coroutine. A failure is
            // swallowed, so the caller proceeds with whatever state FeatureCriteria holds.
            FeatureCriteria.ensureReady().await()
        }.onFailure {
            BLog.e(TAG ,"BixbyFeatureImpl.ensureReady()", it)
        }
    }

    override fun isDefaultCapsuleFeatureOpen(): Boolean {
        return FeatureCriteria.isDefaultCapsuleFeatureOpen()
    }

    override fun isMarketPlaceSupported(): Boolean {
        return FeatureCriteria.isMarketplaceSupported()
    }

    override fun isSearchSupported(): Boolean {
        return FeatureCriteria.isSearchSupported()
    }

    companion object {
        private const val TAG = "BixbyFeatureImpl"
    }
}
