/*
 * Static checks that decide which marketplace features are shown, based on the device type, flags
 * from the config repository and a local preference override. ensureReady hands back the
 * repository's Completable status check, so callers can wait for it before reading the flags.
 * Report, review and search support all delegate to isMarketplaceSupported, so they always switch
 * on and off together.
 */
package com.samsung.android.bixby.companion.marketplace

import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils
import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import io.reactivex.Completable

object FeatureCriteria {

    @JvmStatic
    fun ensureReady(): Completable {
        return InjectionCompanion.provideConfigRepository().checkAndGetMarketplaceStatus()
    }

    @JvmStatic
    fun isCapsuleReportSupported(): Boolean = isMarketplaceSupported()

    @JvmStatic
    fun isCapsuleReviewSupported(): Boolean = isMarketplaceSupported()

    @JvmStatic
    fun isDefaultCapsuleFeatureOpen(): Boolean {
        // Short-circuits in order: a Bixby 3 device or a VST device opens the feature without the
        // config repository being consulted.
        return BixbyCompanionContext.isBixby3() ||
                BixbyCompanionContext.isVstDevice() ||
                InjectionCompanion.provideConfigRepository().isDefaultCapsuleFeatureOpen
    }

    /**
     * Checked in order: a VST device, then the config flag, then the "force_marketplace_ui"
     * boolean in "default-bixby-prefs", which defaults to false when absent.
     */
    @JvmStatic
    fun isMarketplaceSupported(): Boolean =
            (BixbyCompanionContext.isVstDevice() ||
                InjectionCompanion.provideConfigRepository().isMarketSupported ||
                PrefUtils.getBoolean("default-bixby-prefs",
                        "force_marketplace_ui", false))

    @JvmStatic
    fun isSearchSupported(): Boolean = isMarketplaceSupported()

}
