/*
 * Holds the registry of response handlers; the array is built once, on first access, and every
 * call to get returns that same instance.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager.constants

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.watchface.manager.datamanager.WatchFaceDataManagerResponse
import com.samsung.android.companionservice.watchface.manager.datamanager.messages.FrequentlyUsedComplications
import com.samsung.android.companionservice.watchface.manager.datamanager.messages.SettingsAndResultXmlResponse

@ExcludeJacocoCoverageGenerated
object ResponseList {
    /**
     * A new response handler must be added to this array to appear in the registry.
     */
    private val array: Array<WatchFaceDataManagerResponse> by lazy {
        // add response here
        arrayOf(
                SettingsAndResultXmlResponse(),
                FrequentlyUsedComplications()
        )
    }

    internal fun get(): Array<WatchFaceDataManagerResponse> {
        return array
    }
}
