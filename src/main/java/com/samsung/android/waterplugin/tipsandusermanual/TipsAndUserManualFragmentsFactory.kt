package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsId
import com.samsung.android.waterplugin.tipsandusermanual.enums.TipsImage

/**
 * The page of each tip: its title (the tip's id in words) and its picture (the TipsImage of the
 * same name, where there is one). The small tips that open a category show the tip last visited
 * there.
 */
object TipsAndUserManualFragmentsFactory {

    private val smallTips = setOf(TipsId.SMALL_TIP_WHATS_NEW, TipsId.SMALL_TIP_BASIC_FEATURES, TipsId.SMALL_TIP_WHATS_NEW_ONEUI6)

    /** "MAKE_MINDFULNESS_A_HABIT" reads "Make mindfulness a habit". */
    private fun titleOf(tipsId: TipsId): String =
        tipsId.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

    private fun imageOf(tipsId: TipsId): Any? =
        TipsImage.entries.firstOrNull { it.name == tipsId.name }?.imageResource

    /** The builder of a tip's page; null for the ids that are no tip (the banner, unknown). */
    fun getTipsFragmentBuilder(tipsId: TipsId, context: Context, deviceId: String, isFromOOBE: Boolean): TipsPageBuilder? {
        if (tipsId == TipsId.TIPS_BANNER || tipsId == TipsId.UNKNOWN) return null
        return TipsPageBuilder()
            .setTitle(titleOf(tipsId))
            .setImageBackground(imageOf(tipsId))
            .setSmallTip(tipsId in smallTips)
    }

    /** The page of a tip; a small tip shows lastVisitedTip, the tip last read in its category. */
    fun getTipsFragment(
        tipsId: TipsId,
        activity: FragmentActivity,
        deviceId: String,
        fromOOBE: Boolean,
        lastVisitedTip: TipsId? = null
    ): Fragment {
        val builder = getTipsFragmentBuilder(tipsId, activity, deviceId, fromOOBE) ?: TipsPageBuilder()
        if (tipsId in smallTips && lastVisitedTip != null && lastVisitedTip != TipsId.UNKNOWN) {
            builder.setSubTitle(titleOf(lastVisitedTip)).setThumbnailImage(imageOf(lastVisitedTip))
        }
        return builder.build()
    }
}
