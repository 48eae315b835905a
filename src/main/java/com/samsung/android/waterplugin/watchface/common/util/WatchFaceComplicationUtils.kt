/*
 * Reads watch face customization values from an ISelection's resultSubItem list: the monogram
 * text, the D-day date and the D-day title. Each is found by matching a sub-item's name exactly,
 * with the first match winning. When nothing matches, each falls back to a string resource or a
 * fixed date, except that an empty list gives the monogram "". getNoneSelection picks an entry
 * from a settings item's "Basic" complication category. No state is kept between calls, and
 * results are only logged.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.ISelection
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

private const val TAG = "WatchFaceComplicationUtils"

object WatchFaceComplicationUtils {
    /**
     * Sub-items that exist but contain no "monogram" entry give the default monogram string, yet
     * an empty list returns ""; resultSubItem must be non-null here.
     */
    fun extractMonogramText(selection: ISelection, context: Context): String? {
        WFLog.w(TAG, "extractMonogramText()")
        var title = ""
        val tmp_default_monogram_text = context.resources
            ?.getString(R.string.wf_customise_monogram_default_text)
        title = tmp_default_monogram_text ?: ""
        val subItemInfo = selection.resultSubItem
        if (subItemInfo!!.size == 0) {
            WFLog.w(TAG, "subItemInfo == null && subItemInfo.size() <= 0")
            return ""
        } else {
            for (subItem in subItemInfo) {
                // The name must equal "monogram" exactly, case included, and the loop stops at the
                // first match.
                if (subItem.name.toString() == "monogram") {
                    title = subItem.data.toString()
                    WFLog.w(TAG, "monogram_text : $title")
                    break
                }
            }
        }
        return title
    }

    /**
     * A null selection, an empty list, or no "dday_date" entry all give the default date; a match
     * is parsed and re-formatted, so the result is in yyyy.MM.dd form either way.
     */
    fun getDDayDate(selection: ISelection?): String? {
        WFLog.w(TAG, "getDDayDate()")
        var d_day_date = ""
        // Default D-day date: 2020.07.22
        val todayDate = Date(120, 6, 22)
        val sdf = SimpleDateFormat("yyyy.MM.dd")
        d_day_date = sdf.format(todayDate)
        if (selection != null) {
            val subItemInfo = selection.resultSubItem
            if (subItemInfo!!.size > 0) {
                for (subItem in subItemInfo) {
                    if (subItem.name.toString() == "dday_date") {
                        try {
                            // SimpleDateFormat is lenient by default, so "2021.7.5" becomes
                            // "2021.07.05" and "2021.13.01" rolls over to "2022.01.01";
                            // unparseable text keeps the default date.
                            val date = sdf.parse(subItem.data)
                            d_day_date = sdf.format(date!!)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        DashboardUtils2.logWarnConcat("D_DAY_SUBITEM_DATE:", d_day_date, TAG)
                        break
                    }
                }
            } else {
                WFLog.e(TAG, " subItemInfo.size() <= 0")
            }
        } else {
            WFLog.e(TAG, "selection == null")
        }
        return d_day_date
    }

    /**
     * Unlike extractMonogramText, an empty sub-item list keeps the default title from
     * wf_customise_dday_default_text instead of returning "".
     */
    fun getDDayTitle(selection: ISelection?, context: Context): String? {
        WFLog.w(
            TAG,
            "getDDayTitle()"
        )
        var title = ""
        val tmp_default_dday_text = context.resources
            .getString(R.string.wf_customise_dday_default_text)
        title = tmp_default_dday_text
        if (selection != null) {
            val subItemInfo = selection.resultSubItem
            if (subItemInfo!!.size > 0) {
                for (subItem in subItemInfo) {
                    if (subItem.name.toString() == "dday_title") {
                        title = subItem.data.toString()
                        WFLog.w(TAG, "D_DAY_SUBITEM_TITLE:$title")
                        break
                    }
                }
            } else {
                WFLog.e(TAG, " subItemInfo.size() <= 0")
            }
        } else {
            WFLog.e(TAG, "selection == null")
        }
        return title
    }

    /**
     * Returns null when no category is named "Basic" in any letter case, or when that category has
     * no selections; otherwise returns what getSelectionByIdContain gives for "none".
     */
    fun getNoneSelection(settingsItemInfo: SettingsItemInfo?): ISelection? {
        WFLog.w(TAG, "getNoneSelection()")
        var noneSelection: ISelection? = null
        val cs = settingsItemInfo
            ?.getmComplicationCategories()?.firstOrNull {
                it!!.name.equals("Basic", ignoreCase = true) }
        if (cs != null) {
            val elements = cs!!.selections
            if (elements != null) {
                noneSelection = elements.getSelectionByIdContain("none")
            }
        }
        return noneSelection
    }
}
