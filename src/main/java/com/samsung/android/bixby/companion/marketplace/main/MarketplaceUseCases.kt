/*
 * Declares the marketplace loading contract, which returns Rx Singles, and the string constants
 * that identify the all-category entry and the two device filters.
 */
package com.samsung.android.bixby.companion.marketplace.main

import com.samsung.android.bixby.companion.discovery.CapsuleSummary
import io.reactivex.Single

const val CATEGORY_ID_ALL = "all"
const val DEVICE_FILTER_ALL_DEVICES = "all_devices"
const val DEVICE_FILTER_THIS_DEVICE = "this_device"

interface MarketplaceUseCases {

    fun loadCategories(deviceFilter: String): Single<List<Category>>

    fun loadCapsules(category: Category, forMoreCapsules: Boolean): Single<List<CapsuleSummary>>
}
