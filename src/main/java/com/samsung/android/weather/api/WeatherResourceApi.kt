/*
 * Loads weather icon drawables from the resource package named by CorpAppUtils and formats
 * temperature strings. Both icon methods return null unless the check on context yields 1. Each
 * wraps its lookup in runCatching, so any failure is logged under the WPI tag and turned into
 * null. The temperature methods return "--" for 999 and otherwise fill a string resource with the
 * value.
 */
package com.samsung.android.weather.api

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.annotation.Keep
import provider.CorpAppUtils
import kotlin.math.abs

@Keep
object WeatherResourceApi {

    /**
     * The early return null leaves the whole function because runCatching is inline, so onFailure
     * does not run for it. icon is an index into the names from CorpAppUtils.getIconNames; an
     * out-of-range index or a name with no drawable throws and ends as null.
     */
    fun getIcon(context: Context, icon: Int, oneUiVersion: Int, nightMode: Boolean, theme: Resources.Theme? = null): Drawable? = kotlin.runCatching {
        if (1 != com.samsung.context.sdk.samsunganalytics.internal.policy.a_2.b(context)) {
            Log.e("WPI", "not authorized package : ${context.packageName}")
            return null
        }

        val names = CorpAppUtils.getIconNames(context, oneUiVersion, nightMode)
        val pkgName = CorpAppUtils.getResourcePackage(context)
        val res = context.packageManager.getResourcesForApplication(pkgName)
        @SuppressLint("UseCompatLoadingForDrawables")
        res.getDrawable(res.getIdentifier(names[icon], "drawable", pkgName), theme)
    }.onFailure {
        androidx.browser.trusted.c.x("getIcon] ", it.localizedMessage, "WPI")
    }.getOrNull()

    fun getMonoIcon(context: Context, icon: Int, oneUiVersion: Int, theme: Resources.Theme? = null): Drawable? = kotlin.runCatching {
        if (1 != com.samsung.context.sdk.samsunganalytics.internal.policy.a_2.b(context)) {
            Log.e("WPI", "not authorized package : ${context.packageName}")
            return null
        }

        val pkgName = CorpAppUtils.getResourcePackage(context)
        // Version 70000 or higher picks the one_ui_7_8 array, and 60000 to 69999 the one_ui_6
        // array. Below 60000 the array is empty, so indexing it throws and the call returns null.
        // Names come from this app's resources but are resolved in pkgName's resources.
        val monoIcons = if (oneUiVersion >= 70000) {
            context.resources.getStringArray(
                WeatherIconNames.weather_mono_icon_names_one_ui_7_8
            )

        } else if (oneUiVersion >= 60000) {
            context.resources.getStringArray(
                WeatherIconNames.weather_mono_icon_names_one_ui_6
            )
        } else emptyArray()
        val monoIconRes = context.packageManager.getResourcesForApplication(pkgName)
        @SuppressLint("UseCompatLoadingForDrawables")
        monoIconRes.getDrawable(monoIconRes.getIdentifier(monoIcons[icon], "drawable", pkgName), theme)
    }.onFailure {
        androidx.browser.trusted.c.x("getMonoIcon] ", it.localizedMessage, "WPI")
    }.getOrNull()

    /**
     * Negative values use the minus string with the absolute value, so -5 is formatted with
     * pd_minus_temp and 5, while 0 and above use pd_temp.
     */
    fun getTempPhrase(context: Context, temp: Int) = if (999 != temp) {
        if (0 <= temp) {
            com.bumptech.glide.c.b(
                context.getString(WeatherStrings.pd_temp),
                arrayOf<Any?>(abs(temp))
            )
        } else {
            com.bumptech.glide.c.b(
                context.getString(WeatherStrings.pd_minus_temp),
                arrayOf<Any?>(abs(temp))
            )
        }
    } else {
        "--"
    }

    /**
     * tempScale 1 selects temp_f_m and any other scale selects temp_f_c; unlike getTempPhrase, the
     * value is passed with its sign.
     */
    fun getTempPhraseOpt(context: Context, tempScale: Int, temp: Int) = if (999 != temp) {
        if (1 == tempScale) {
            com.bumptech.glide.c.b(
                context.getString(WeatherStrings.temp_f_m),
                arrayOf<Any?>(temp)
            )
        } else {
            com.bumptech.glide.c.b(
                context.getString(WeatherStrings.temp_f_c),
                arrayOf<Any?>(temp)
            )
        }
    } else "--"
}
