package com.samsung.android.waterplugin.watchface.common.util

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import java.util.Locale

private const val CATEGORY_NAME_SAMSUNG_HEALTH = "samsung health"

private const val COMPLICATION_CATEGORY_NAME_S_HEALTH_JPN = "wf_complication_category_name_s_health_jpn"

/**
 * Private top-level constants are file-scoped, so this TAG does not clash with the TAGs in other
 * files of this package.
 */
private const val TAG = "WatchFaceCustomizeUtils"

/**
 * String helpers of the customization screens: a string resource with optional format arguments,
 * the resource name of a complication category, and a tab's title.
 */
object WatchFaceCustomizeUtils {

    /** The string [resId] of the app, formatted with [formatArgs] when there are any; throws for an unknown id. */
    fun getString(resId: Int, formatArgs: Array<out Any?>?): String {
        val context = AppResourcesHolder.getAppContext()
        return if (formatArgs.isNullOrEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)
    }

    /**
     * The string resource name of a complication category, e.g. "Basic" gives
     * "wf_complication_category_name_basic"; Samsung Health has its own name on older Japanese phones.
     */
    fun getStringVariableforComplicationCategory(categoryName: String): String =
        ComplicationUtil.getStringVariableforComplicationCategory(categoryName)

    /**
     * A tab's title: a "@KEY" title is looked up as the string "wf_key_name" (the key itself when
     * there is none), and a tab number above 0 follows it.
     */
    fun getCustomizeTabTitle(title: String, titleNumber: Int): String {
        val name = if (title.startsWith("@")) {
            WatchfaceUtils.getStringByIdentifier(title, ComplicationUtil.getStringVariableforComplication(title))
        } else title
        WFLog.d(TAG, "getCustomizeTabTitle() $title -> $name, number: $titleNumber")
        return if (titleNumber > 0) "$name $titleNumber" else name
    }
}
