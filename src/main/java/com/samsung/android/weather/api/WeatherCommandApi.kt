/*
 * Lets other apps drive the weather app through Intents: the screen commands build an Intent with
 * a fixed action and flags and hand it to startActivity, the refresh commands send broadcasts, and
 * setCurrentLocationToTop reorders stored locations through content provider batches. Every
 * command first checks WeatherInsideCache.commandLevel. Screens need at least 1, while refreshing
 * and reordering need at least 2. Screen and refresh commands also need a positive externalFrom
 * value for the caller's package, which is then passed along under EXTERNAL_FROM. Screen commands
 * return an Int status (0 on success, negative on denial or failure), and refresh commands return
 * a Boolean.
 */
package com.samsung.android.weather.api

import android.content.ActivityNotFoundException
import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.annotation.Keep
import com.google.android.material.shape.n_2
import com.samsung.android.weather.api.entity.weather.getObservationExpireTime
import dao.LifeIndexDao
import dao.SettingDao
import forecastdao.AlertDao
import forecastdao.DailyDao
import forecastdao.HourlyDao
import forecastdao.WeatherDao
import unnamed.StringFormatter
import db.WeatherDataDb
import provider.CorpAppUtils
import impl.WeatherLoader

@Keep
object WeatherCommandApi {
    /**
     * Extra key that carries the location key passed to goToDetail.
     */
    private const val LOCATION = "location_key"
    /**
     * Extra key for the optional anchor type in goToDetail.
     */
    private const val ANCHOR_TYPE = "type"
    /**
     * Set to the caller's package in startActivity, together with FROM.
     */
    private const val PACKAGE_NAME = "package_name"
    /**
     * Carries the caller's package. startActivity and intervalRefresh use it, but directRefresh
     * uses PACKAGE instead.
     */
    private const val FROM = "from"
    /**
     * Extra key for the caller's package, used only by directRefresh.
     */
    private const val PACKAGE = "PACKAGE"
    /**
     * Carries the positive externalFrom value that startActivity, intervalRefresh and
     * directRefresh each compute for the caller.
     */
    private const val EXTERNAL_FROM = "externalFrom"

    /**
     * Opens the search screen and returns startActivity's status code. SINGLE_TOP with CLEAR_TOP
     * brings back an existing instance instead of stacking a new one, and NEW_TASK is needed
     * because the context may not be an Activity.
     */
    fun gotoSearch(context: Context): Int {
        val intent = Intent()
        intent.action = "com.samsung.android.weather.intent.action.SEARCH"
        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return startActivity(context, intent)
    }

    /**
     * Opens settings. NEW_TASK with CLEAR_TASK empties the target task first, so settings become
     * its only activity.
     */
    fun goToSetting(context: Context): Int {
        val intent = Intent()
        intent.action = "com.samsung.android.weather.intent.action.SETTING"
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return startActivity(context, intent)
    }

    /**
     * Opens the detail screen for the given location key. A null anchor leaves the type extra out,
     * so the receiver falls back to its own default.
     */
    fun goToDetail(context: Context, key: String, anchor: WeatherDetailAnchor? = null): Int {
        val intent = Intent()
        intent.action = "com.samsung.android.weather.intent.action.DETAIL"
        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(LOCATION, key)
        // Inside apply, type is read from the anchor.
        anchor?.apply {
            intent.putExtra(ANCHOR_TYPE, type)
        }
        return startActivity(context, intent)
    }

    /**
     * Opens the location list, with the same reuse flags as gotoSearch.
     */
    fun goToLocations(context: Context): Int {
        val intent = Intent()
        intent.action = "com.samsung.android.weather.intent.action.CITYLIST"
        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return startActivity(context, intent)
    }

    /**
     * Opens the use-current-location screen in a cleared task, like goToSetting.
     */
    fun goToUseCurrentLocation(context: Context): Int {
        val intent = Intent()
        intent.action = "com.samsung.android.weather.intent.action.USE_CURRENT_LOCATION"
        intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return startActivity(context, intent)
    }

    /**
     * First tries the interval broadcast, and falls back to directRefresh only when that returns
     * false (no permission, no positive externalFrom, or no receivers). In that case the
     * fallback's result is returned. For example, with commandLevel 1 both fail and the result is
     * false.
     */
    fun refresh(context: Context): Boolean {
        val intervalRefresh = intervalRefresh(context)
        if (!intervalRefresh) {
            return directRefresh(context)
        }
        return true
    }

    /**
     * Requests a direct refresh only when the stored observation has expired. The method returns
     * true whenever a refresh was attempted, because directRefresh's own result is ignored here.
     */
    fun refreshObservation(context: Context): Boolean {
        var handled = false
        WeatherLoader.load(context).getObservationExpireTime().run {
            // A zero expire time counts as unset and never triggers a refresh. For example, with
            // expire 1000 and now 2000 it refreshes, but with expire 0 it does nothing.
            if (0L != this && this <  System.currentTimeMillis()) {
                directRefresh(context)
                handled = true
            }
        }
        return handled
    }

    /**
     * Needs commandLevel 2 or more, otherwise it only logs. It marks "cityId:current" as the last
     * selected location, sorts it to the top, renumbers every entry's order, and writes each
     * entity's rows back table by table. It does nothing when the current location was already
     * last selected, or when the daos.g lookup for "cityId:current" returns null.
     */
    fun setCurrentLocationToTop() {
        if (WeatherInsideCache.commandLevel < 2) {
            Log.e("WPI", "has no refresh permission")
        } else {
            /**
             * save key(cityId:current) to settings
             */
            WeatherDataDb.settings.apply {
                // 1. get last location key
                val lastLocationKey = queryLastSelectedLocation()?.let {
                    // This is null when no last selection is stored, and null counts as different
                    // from "cityId:current", so the update goes ahead.
                    it.getAsString("COL_SETTING_LAST_SEL_LOCATION")
                }

                // 2. check last location is switched
                if (lastLocationKey != "cityId:current" && (WeatherDataDb.daos.g as n_2).a("cityId:current") != null) {
                    // 3. update last location key
                    updateLastSelectedLocation(
                        "cityId:current",
                        "COL_SETTING_LAST_SEL_LOCATION"
                    )

                    // 4. set to top
                    WeatherDataDb.all().takeIf { it.isNotEmpty() }?.run {
                        // Sorting works on a new mutable list built from the result of all().
                        val sorted = toMutableList()
                        // current location first, the others keep their saved order
                        sorted.sortWith { left, right ->
                            val leftCurrent = left.forecast?.key == "cityId:current"
                            // The comparator puts the current-location entry before all others.
                            // Entries in the same group compare by stored order, and compareValues
                            // ranks a null order first. For example, A=0, B=1 and current=2 sort
                            // to current, A, B.
                            val rightCurrent = right.forecast?.key == "cityId:current"
                            if (leftCurrent != rightCurrent) {
                                if (leftCurrent) -1 else 1
                            } else {
                                compareValues(left.forecast?.order, right.forecast?.order)
                            }
                        }

                        // 4.1. updateSort
                        sorted.forEachIndexed { index, entity ->
                            entity.forecast?.run {
                                // Renumbers from zero in sorted order, so current, A and B become
                                // 0, 1 and 2, and any gaps or duplicate orders are removed.
                                order = index
                            }
                        }

                        // 4.2. replace all
                        sorted.forEach { entity ->
                            val daos = WeatherDataDb.daos
                            // Entities without a forecast are skipped entirely, since every detail
                            // row below needs the forecast's key.
                            val forecast = entity.forecast ?: return@forEach

                            // forecast
                            val weatherDao = daos.c_3 as WeatherDao
                            val forecastOps = arrayListOf<ContentProviderOperation>()
                            // The forecast table URI is the DAO's provider URI with "weatherinfo"
                            // appended.
                            val forecastUri = android.net.Uri.withAppendedPath(weatherDao.uriProvider, "weatherinfo")
                            // A one-element list, so the single forecast row is built the same way
                            // as the multi-row tables below.
                            for (row in listOf(forecast)) {
                                val values = ContentValues().apply {
                                    put("COL_WEATHER_KEY", row.key)
                                    put("COL_WEATHER_ORDER", row.order)
                                    put("COL_WEATHER_LOCATION", row.location)
                                    put("COL_WEATHER_NAME", row.name)
                                    put("COL_WEATHER_NAME_ENG", row.nameEng)
                                    put("COL_WEATHER_STATE", row.state)
                                    put("COL_WEATHER_STATE_ENG", row.stateEng)
                                    put("COL_WEATHER_COUNTRY", row.country)
                                    put("COL_WEATHER_COUNTRY_ENG", row.countryEng)
                                    put("COL_WEATHER_COUNTRY_CODE", row.countryCode)
                                    put("COL_WEATHER_POSTAL_CODE", row.postalCode)
                                    put("COL_WEATHER_TIME", row.time)
                                    put("COL_WEATHER_TIMEZONE", row.timezone)
                                    put("COL_WEATHER_IS_DAYLIGHT_SAVING", row.isDaylightSaving)
                                    put("COL_WEATHER_UPDATE_TIME", row.updateTime)
                                    put("COL_WEATHER_SUNRISE_TIME", row.sunriseTime)
                                    put("COL_WEATHER_SUNSET_TIME", row.sunsetTime)
                                    put("COL_WEATHER_MOONRISE_TIME", row.moonriseTime)
                                    put("COL_WEATHER_MOONSET_TIME", row.moonsetTime)
                                    put("COL_WEATHER_IS_DAY_OR_NIGHT", row.isDayOrNight)
                                    put("COL_WEATHER_CURRENT_TEMP", row.currentTemp)
                                    put("COL_WEATHER_HIGH_TEMP", row.highTemp)
                                    put("COL_WEATHER_LOW_TEMP", row.lowTemp)
                                    put("COL_WEATHER_YESTERDAY_HIGH_TEMP", row.yesterdayHighTemp)
                                    put("COL_WEATHER_YESTERDAY_LOW_TEMP", row.yesterdayLowTemp)
                                    put("COL_WEATHER_ICON_NUM", row.iconNum)
                                    put("COL_WEATHER_CONVERTED_ICON_NUM", row.convertedIconNum)
                                    put("COL_WEATHER_WEATHER_TEXT", row.weatherText)
                                    put("COL_WEATHER_FORECAST_TEXT", row.forecastText)
                                    put("COL_WEATHER_AQI_INDEX", row.aqiIndex)
                                    put("COL_WEATHER_URL", row.url)
                                    put("COL_WEATHER_HAS_INDEX", row.hasIndex)
                                    put("COL_WEATHER_BROADCAST", row.broadcast)
                                    put("COL_WEATHER_10MIN", row.tenMinutes)
                                    put("COL_WEATHER_PROVIDER_NAME", row.providerName)
                                    put("COL_WEATHER_FEELSLIKE_TEMP", row.feelsLikeTemp)
                                    put("COL_WEATHER_DAY_PRECIPITATION_PROBABILITY", row.dayPrecipitationProbability)
                                    put("COL_WEATHER_DAY_HAIL_PROBABILITY", row.dayHailProbability)
                                    put("COL_WEATHER_DAY_RAIN_PROBABILITY", row.dayRainProbability)
                                    put("COL_WEATHER_DAY_SNOW_PROBABILITY", row.daySnowProbability)
                                    put("COL_WEATHER_DAY_PRECIPITATION_AMOUNT", row.dayPrecipitationAmount)
                                    put("COL_WEATHER_DAY_HAIL_AMOUNT", row.dayHailAmount)
                                    put("COL_WEATHER_DAY_RAIN_AMOUNT", row.dayRainAmount)
                                    put("COL_WEATHER_DAY_SNOW_AMOUNT", row.daySnowAmount)
                                    put("COL_WEATHER_NIGHT_PRECIPITATION_PROBABILITY", row.nightPrecipitationProbability)
                                    put("COL_WEATHER_NIGHT_HAIL_PROBABILITY", row.nightHailProbability)
                                    put("COL_WEATHER_NIGHT_RAIN_PROBABILITY", row.nightRainProbability)
                                    put("COL_WEATHER_NIGHT_SNOW_PROBABILITY", row.nightSnowProbability)
                                    put("COL_WEATHER_NIGHT_PRECIPITATION_AMOUNT", row.nightPrecipitationAmount)
                                    put("COL_WEATHER_NIGHT_HAIL_AMOUNT", row.nightHailAmount)
                                    put("COL_WEATHER_NIGHT_RAIN_AMOUNT", row.nightRainAmount)
                                    put("COL_WEATHER_NIGHT_SNOW_AMOUNT", row.nightSnowAmount)
                                    put("COL_WEATHER_ARCTIC_NIGHT_TYPE", row.arcticNightType)
                                    put("COL_WEATHER_LOCATION_SHORT_ADDRESS", row.locationShortAddress)
                                    put("COL_WEATHER_LOCATION_LABEL", row.locationLabel)
                                    put("COL_WEATHER_LOCATION_LABEL_TYPE", row.locationLabelType)
                                }
                                // Each row becomes one insert operation, and the whole list is
                                // sent as a single batch under the URI's authority.
                                forecastOps.add(ContentProviderOperation.newInsert(forecastUri).withValues(values).build())
                            }
                            // Exceptions are logged under a tag for each table, so a failed table
                            // does not stop the later tables or the next entity. A null authority
                            // skips the batch.
                            runCatching {
                                forecastUri.authority?.let { weatherDao.contentResolver.applyBatch(it, forecastOps) }
                            }.exceptionOrNull()?.let { Log.e("ForecastToCV", it.localizedMessage) }

                            // Every daily, hourly, life index, alert and lifestyle row stores this
                            // key in COL_WEATHER_KEY, which ties it to the forecast row.
                            val key = forecast.key

                            // daily
                            val dailyDao = daos.e as DailyDao
                            val dailyOps = arrayListOf<ContentProviderOperation>()
                            val dailyUri = android.net.Uri.withAppendedPath(dailyDao.uriProvider, "weatherinfo_daily")
                            // Null entries in dailyForecasts are skipped. An empty list gives an
                            // empty batch.
                            for (daily in entity.dailyForecasts) {
                                if (daily != null) {
                                    val values = androidx.work.impl.e_2.e("COL_WEATHER_KEY", key).apply {
                                        put("COL_DAILY_TIME", daily.time)
                                        put("COL_DAILY_HIGH_TEMP", daily.highTemp)
                                        put("COL_DAILY_LOW_TEMP", daily.lowTemp)
                                        put("COL_DAILY_CURRENT_TEMP", daily.currentTemp)
                                        put("COL_DAILY_ICON_NUM", daily.iconNum)
                                        put("COL_DAILY_CONVERTED_ICON_NUM", daily.convertedIconNum)
                                        // The day icon number is copied from the daily entry,
                                        // like the other icon columns.
                                        put("COL_DAILY_ICON_DAY_NUM", daily.iconDayNum)
                                        put("COL_DAILY_CONVERTED_ICON_DAY_NUM", daily.convertedIconDayNum)
                                        put("COL_DAILY_ICON_NIGHT_NUM", daily.iconNightNum)
                                        put("COL_DAILY_CONVERTED_ICON_NIGHT_NUM", daily.convertedIconNightNum)
                                        put("COL_DAILY_PROBABILITY", daily.probability)
                                        put("COL_DAILY_PROBABILITY_NIGHT", daily.probabilityNight)
                                        put("COL_DAILY_WEATHER_TEXT", daily.weatherText)
                                        put("COL_DAILY_WEATHER_TEXT_NIGHT", daily.weatherTextNight)
                                        put("COL_DAILY_NARRATIVE_TEXT", daily.narrativeText)
                                        put("COL_DAILY_NARRATIVE_TEXT_NIGHT", daily.narrativeTextNight)
                                        put("COL_DAILY_PM10", daily.pm10)
                                        put("COL_DAILY_PM10LEVEL", daily.pm10Level)
                                        put("COL_DAILY_PM25", daily.pm25)
                                        put("COL_DAILY_PM25LEVEL", daily.pm25Level)
                                        put("COL_DAILY_URL", daily.url)
                                    }
                                    dailyOps.add(ContentProviderOperation.newInsert(dailyUri).withValues(values).build())
                                }
                            }
                            runCatching {
                                // Unlike the forecast batch, a null authority here throws at !!.
                                // runCatching catches it and it is logged under DailyToCV.
                                dailyDao.contentResolver.applyBatch(dailyUri.authority!!, dailyOps)
                            }.exceptionOrNull()?.let { Log.e("DailyToCV", it.localizedMessage) }

                            // hourly
                            val hourlyDao = daos.d as HourlyDao
                            val hourlyOps = arrayListOf<ContentProviderOperation>()
                            val hourlyUri = android.net.Uri.withAppendedPath(hourlyDao.uriProvider, "weatherinfo_hour")
                            // Null hourly entries are skipped, and the key is written into each
                            // row the same way as for daily rows.
                            for (hourly in entity.hourlyForecasts) {
                                if (hourly != null) {
                                    val values = androidx.work.impl.e_2.e("COL_WEATHER_KEY", key).apply {
                                        put("COL_HOURLY_TIME", hourly.time)
                                        put("COL_HOURLY_IS_DAY_OR_NIGHT", hourly.isDayOrNight)
                                        put("COL_HOURLY_CURRENT_TEMP", hourly.currentTemp)
                                        put("COL_HOURLY_HIGH_TEMP", hourly.highTemp)
                                        put("COL_HOURLY_LOW_TEMP", hourly.lowTemp)
                                        put("COL_HOURLY_ICON_NUM", hourly.iconNum)
                                        put("COL_HOURLY_CONVERTED_ICON_NUM", hourly.convertedIconNum)
                                        put("COL_HOURLY_RAIN_PROBABILITY", hourly.rainProbability)
                                        put("COL_HOURLY_RAIN_PRECIPITATION", hourly.rainPrecipitation)
                                        put("COL_HOURLY_PRECIPITATION_TYPE", hourly.precipitationType)
                                        put("COL_HOURLY_WIND_DIRECTION", hourly.windDirection)
                                        put("COL_HOURLY_WIND_SPEED", hourly.windSpeed)
                                        put("COL_HOURLY_HUMIDITY", hourly.humidity)
                                        put("COL_HOURLY_WEATHER_TEXT", hourly.weatherText)
                                        put("COL_HOURLY_PM25F", hourly.pm25f)
                                        put("COL_HOURLY_PM25FLEVEL", hourly.pm25fLevel)
                                        put("COL_HOURLY_AQI", hourly.aqi)
                                        put("COL_HOURLY_URL", hourly.url)
                                    }
                                    hourlyOps.add(ContentProviderOperation.newInsert(hourlyUri).withValues(values).build())
                                }
                            }
                            // Failures in the hourly batch are logged as HourlyToCV, and
                            // processing moves on to life indices.
                            runCatching {
                                hourlyDao.contentResolver.applyBatch(hourlyUri.authority!!, hourlyOps)
                            }.exceptionOrNull()?.let { Log.e("HourlyToCV", it.localizedMessage) }

                            // life index
                            val lifeIndexDao = daos.b as LifeIndexDao
                            val lifeIndexOps = arrayListOf<ContentProviderOperation>()
                            val lifeIndexUri = android.net.Uri.withAppendedPath(lifeIndexDao.uriProvider, "weatherinfo_life")
                            // Null life index entries are skipped, and each remaining entry
                            // becomes one insert.
                            for (lifeIndex in entity.lifeIndices) {
                                if (lifeIndex != null) {
                                    val values = androidx.work.impl.e_2.e("COL_WEATHER_KEY", key).apply {
                                        put("COL_LIFE_INDEX_CATEGORY", lifeIndex.category)
                                        put("COL_LIFE_INDEX_TYPE", lifeIndex.type)
                                        put("COL_LIFE_INDEX_TEXT", lifeIndex.text)
                                        put("COL_LIFE_INDEX_VALUE", lifeIndex.value)
                                        put("COL_LIFE_INDEX_PRIORITY", lifeIndex.priority)
                                        put("COL_LIFE_INDEX_LEVEL", lifeIndex.level)
                                        put("COL_LIFE_INDEX_URL", lifeIndex.url)
                                        put("COL_LIFE_INDEX_EXTRA", lifeIndex.extra)
                                        put("COL_LIFE_INDEX_DESCRIPTION", lifeIndex.description)
                                    }
                                    lifeIndexOps.add(ContentProviderOperation.newInsert(lifeIndexUri).withValues(values).build())
                                }
                            }
                            runCatching {
                                lifeIndexDao.contentResolver.applyBatch(lifeIndexUri.authority!!, lifeIndexOps)
                            }.exceptionOrNull()?.let { Log.e("LifeIndexToCV", it.localizedMessage) }

                            // alert
                            val alertDao = daos.f as AlertDao
                            // The alert URI is built inside runCatching, so failures while
                            // building the URI or the values are logged under AlertToCV too, not
                            // only failures in applyBatch.
                            runCatching {
                                val alertOps = arrayListOf<ContentProviderOperation>()
                                val alertUri = alertDao.uriProvider.newUriBuilder().appendPath("alert").build()
                                for (alert in entity.alerts) {
                                    if (alert != null) {
                                        // AlertDao.toContentValues builds the column values from
                                        // the alert and the forecast key.
                                        val values = AlertDao.toContentValues(alert, key)
                                        alertOps.add(ContentProviderOperation.newInsert(alertUri).withValues(values).build())
                                    }
                                }
                                alertUri.authority?.let { alertDao.contentResolver.applyBatch(it, alertOps) }
                            }.exceptionOrNull()?.let { Log.e("AlertToCV", it.localizedMessage) }

                            // life style
                            val lifeStyleDao = daos.a as SettingDao
                            // Lifestyle rows go through the SettingDao's provider under
                            // "weatherinfo_lifestyle".
                            val lifeStyleOps = arrayListOf<ContentProviderOperation>()
                            val lifeStyleUri = android.net.Uri.withAppendedPath(lifeStyleDao.uriProvider, "weatherinfo_lifestyle")
                            // Entries here are used without the null check the other tables apply.
                            for (lifeStyle in entity.lifeStyles) {
                                val values = androidx.work.impl.e_2.e("COL_WEATHER_KEY", key).apply {
                                    put("COL_LIFESTYLE_TYPE", lifeStyle.type)
                                    put("COL_LIFESTYLE_INTERVAL_TYPE", lifeStyle.intervalType)
                                    put("COL_LIFESTYLE_STATE_TYPE", lifeStyle.stateType)
                                    put("COL_LIFESTYLE_TITLE_TEXT", lifeStyle.titleText)
                                    put("COL_LIFESTYLE_DESCRIPTION_TEXT", lifeStyle.descriptionText)
                                    put("COL_LIFESTYLE_STATE_TEXT", lifeStyle.stateText)
                                    put("COL_LIFESTYLE_URL", lifeStyle.url)
                                    put("COL_LIFESTYLE_STATES_BY_TIME", lifeStyle.statesByTime)
                                }
                                lifeStyleOps.add(ContentProviderOperation.newInsert(lifeStyleUri).withValues(values).build())
                            }
                            // This is the last batch for each entity. A failure is logged as
                            // LifeStyleToCV, and the loop continues with the next entity.
                            runCatching {
                                lifeStyleDao.contentResolver.applyBatch(lifeStyleUri.authority!!, lifeStyleOps)
                            }.exceptionOrNull()?.let { Log.e("LifeStyleToCV", it.localizedMessage) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns -2 when no activity in the current profile resolves the intent, and 0 otherwise. It
     * runs before setPackage, so any matching activity is enough.
     */
    private fun checkProfileSafeIntent(context: Context, intent: Intent): Int {
        if (intent.resolveActivity(context.packageManager) == null) {
            StringFormatter.log("No handler to process the intent, ", intent.action, ", in this profile!", "WPI")

            return -2
        }

        return 0
    }

    /**
     * Checks run in this order: commandLevel below 1 returns -1, externalFrom of 0 or less returns
     * -1, no resolving activity returns -2, ActivityNotFoundException returns -3, any other
     * exception returns -4, and success returns 0. For example, commandLevel 1 with externalFrom 0
     * returns -1 before resolution is tried.
     */
    private fun startActivity(context: Context, intent: Intent): Int {
        if (WeatherInsideCache.commandLevel < 1) {
            androidx.browser.trusted.c.x("has no UI permission ", context.packageName, "WPI")
            return -1
        }

        context.packageName.run {
            // Only a positive value counts as permission. It is then attached under EXTERNAL_FROM.
            val externalFrom = _COROUTINE.a_2.i(context, context.packageName)
            if (0 >= externalFrom) {
                androidx.browser.trusted.c.x("has no UI permission ", context.packageName, "WPI")
                return -1
            } else intent.putExtra(EXTERNAL_FROM, externalFrom)
        }

        val status = checkProfileSafeIntent(context, intent)
        if (status != 0)
            return status

        return try {
            intent.apply {
                putExtra(PACKAGE_NAME, context.packageName)
                putExtra(FROM, context.packageName)
                // The launch is limited to the package that CorpAppUtils returns for this context.
                setPackage(CorpAppUtils.getSamsungWeatherCorpAppPackage(context))
                context.startActivity(this)
            }
            0
        } catch (e: ActivityNotFoundException) {
            Log.e("WPI", e.localizedMessage)

            -3
        } catch (e: Exception) {
            Log.e("WPI", e.localizedMessage)

            -4
        }
    }

    /**
     * Needs commandLevel 2 or more and a positive externalFrom. It then broadcasts the interval
     * refresh action to every matching receiver and returns true once the broadcasts have been
     * sent.
     */
    private fun intervalRefresh(context: Context): Boolean {
        if (WeatherInsideCache.commandLevel < 2) {
            androidx.browser.trusted.c.x("has no refresh permission ", context.packageName, "WPI")
            return false
        }

        context.packageName.run {
            val externalFrom = _COROUTINE.a_2.i(context, context.packageName)
            if (0 >= externalFrom) {
                androidx.browser.trusted.c.x("has no refresh permission ", context.packageName, "WPI")
                return false
            }

            // FROM carries the caller's package here, while directRefresh uses PACKAGE for the
            // same purpose.
            val inter = Intent().apply {
                action = "com.samsung.android.weather.action.INTERVAL_REFRESH"
                flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(FROM, context.packageName)
                putExtra(EXTERNAL_FROM, externalFrom)
            }

            // MATCH_ALL lists receivers in every package that handles this action, and each one is
            // then targeted explicitly.
            val receivers = context.packageManager.queryBroadcastReceivers(inter, PackageManager.MATCH_ALL)
            receivers
                .run { size }
                .let { size ->
                    if (0 == size) {
                        // With no receivers it returns false, which makes refresh fall back to
                        // directRefresh.
                        Log.e("WPI", "No target package found to resolve the intent!")
                        return false
                    }
                }

            // The same Intent is reused, and setPackage overwrites the target on each pass. A
            // package that declares two matching receivers therefore gets two broadcasts.
            receivers.forEach { info ->
                inter.setPackage(info.activityInfo.packageName)

                context.sendBroadcast(inter)
            }

            return true
        }
    }

    /**
     * Uses the same gate as intervalRefresh, but broadcasts the daemon's refresh request action
     * and puts the caller's package under PACKAGE instead of FROM.
     */
    private fun directRefresh(context: Context): Boolean {
        if (WeatherInsideCache.commandLevel < 2) {
            androidx.browser.trusted.c.x("has no refresh permission ", context.packageName, "WPI")
            return false
        }

        context.packageName.run {
            val externalFrom = _COROUTINE.a_2.i(context, context.packageName)
            if (0 >= externalFrom) {
                androidx.browser.trusted.c.x("has no refresh permission ", context.packageName, "WPI")
                return false
            }

            val inter = Intent().apply {
                action = "com.samsung.android.weather.daemon.REQUEST_LOCATION_WEATHER_DATA_REFRESH"
                flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(PACKAGE, context.packageName)
                putExtra(EXTERNAL_FROM, externalFrom)
            }

            // Receivers are looked up with MATCH_ALL, as in intervalRefresh.
            val receivers = context.packageManager.queryBroadcastReceivers(inter, PackageManager.MATCH_ALL)
            receivers
                .run { size }
                .let { size ->
                    if (0 == size) {
                        // No receiver means false. When called from refresh, this is its final
                        // result.
                        Log.e("WPI", "No target package found to resolve the intent!")
                        return false
                    }
                }

            // Each broadcast is made explicit with the receiver's package, so it goes only to that
            // package.
            receivers.forEach { info ->
                inter.setPackage(info.activityInfo.packageName)

                context.sendBroadcast(inter)
            }

            // The result is true once the broadcasts are sent. Whether a receiver acted on them is
            // not checked.
            return true
        }
    }
}
