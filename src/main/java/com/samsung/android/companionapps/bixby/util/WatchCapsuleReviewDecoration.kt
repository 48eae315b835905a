package com.samsung.android.companionapps.bixby.util

import android.content.Context
import com.samsung.android.bixby.companionui.extension.ExtensionBase
import com.samsung.android.bixby.companionui.extension.HeaderExtension
import com.samsung.android.companionapps.R
import kotlin.reflect.KClass

/**
 * OneUI Watch exclusive
 * Capsule review showing string generator in the header.
 */
class WatchCapsuleReviewDecoration : HeaderExtension {

    override fun getExtensionType(): KClass<out ExtensionBase> {
        // Registered under the interface type, so it replaces any other HeaderExtension in the
        // registry.
        return HeaderExtension::class
    }

    /**
     * Specify the header review title.
     * @param context Context is used to get localized strings
     * @param count Review count
     * @param averageScore Review average score
     */
    override fun getHeaderTitle(
        context: Context,
        count: Int,
        averageScore: Float
    ): String {
        // count is unused. The score uses Float.toString, so 4.5f shows "4.5" and 4f shows "4.0".
        return context.getString(R.string.bixby_capsule_star_rating, averageScore.toString())
    }

    override fun isLightMode() = true
}
