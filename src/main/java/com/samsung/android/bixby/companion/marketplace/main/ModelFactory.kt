package com.samsung.android.bixby.companion.marketplace.main

import com.samsung.android.bixby.companion.marketplace.FeatureCriteria

/**
 * Create the model for the Marketplace according to its feature criteria.
 */
internal object ModelFactory {

    fun createModel(): MarketplaceUseCases {

        // GlobalModel is used whenever the marketplace feature is not supported.
        return if (FeatureCriteria.isMarketplaceSupported()) MarketplaceModel() else GlobalModel()
    }
}
