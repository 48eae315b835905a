/*
 * Answers the weather feature queries for the plug-in device with fixed constants, with no
 * dependence on device state or settings. Current location, CP source, settings, temperature scale
 * and text search are switched on, and web links are left unrestricted. The other optional
 * features report false. WeatherPlugInDeviceProfile forwards its WeatherPolicy calls to an
 * instance of this class, so changing a constant here changes what the profile reports.
 */
package com.samsung.android.companionapps.weather.device

import android.app.Application

import com.samsung.android.companionapps.weather.domain.policy.WeatherPolicy

/**
 * Weather plug-in device policy
 */
class WeatherPlugInDevicePolicy(
    private val application: Application
) : WeatherPolicy {

    /**
     * This stays on whether the profile ends up standalone or remote, because nothing in this
     * class reads device state.
     */
    override fun useCurrentLocation(): Boolean {
        return true
    }

    /**
     * This flag is phrased as a restriction, so false is the permissive answer here, unlike the
     * support flags around it.
     */
    override fun restrictWebLink(): Boolean {
        return false
    }

    /**
     * Air-quality and alert features are off. Setting one of these to true is enough to turn it on
     * for callers of the profile, which forwards the call unchanged.
     */
    override fun supportAQI(): Boolean {
        return false
    }

    override fun supportAlert(): Boolean {
        return false
    }

    override fun supportAutoRefreshOnTheGo(): Boolean {
        return false
    }

    override fun supportAutoRefreshOnTheGoTips(): Boolean {
        return false
    }

    override fun supportAwayMode(): Boolean {
        return false
    }

    override fun supportAwayToAwayMode(): Boolean {
        return false
    }

    override fun supportBriefWidget(): Boolean {
        return false
    }

    override fun supportContactUs(): Boolean {
        return false
    }

    override fun supportCoverWidget(): Boolean {
        return false
    }

    /**
     * The CP source is one of the few features left on. Callers relying on it get true even while
     * the related content features are off.
     */
    override fun supportCpSource(): Boolean {
        return true
    }

    override fun supportCustomizationService(): Boolean {
        return false
    }

    override fun supportDefaultWidgetWithInsight(): Boolean {
        return false
    }

    override fun supportDewpoint(): Boolean {
        return false
    }

    override fun supportDrivingIndex(): Boolean {
        return false
    }

    override fun supportFeelsLike(): Boolean {
        return false
    }

    /**
     * Refresh is not pinned to a fixed interval, and the on-the-go refresh options above are off
     * too.
     */
    override fun supportFixedRefreshInterval(): Boolean {
        return false
    }

    override fun supportGolf(): Boolean {
        return false
    }

    override fun supportHourlyPrecipitation(): Boolean {
        return false
    }

    override fun supportHumidity(): Boolean {
        return false
    }

    /**
     * Both insight card versions, together with the insight tips and widget, report false.
     */
    override fun supportInsightCardV1(): Boolean {
        return false
    }

    override fun supportInsightCardV2(): Boolean {
        return false
    }

    override fun supportInsightTips(): Boolean {
        return false
    }

    override fun supportInsightWidget(): Boolean {
        return false
    }

    override fun supportLabel(): Boolean {
        TODO("Not yet implemented")
    }

    override fun supportLifeStyle(): Boolean {
        return false
    }

    override fun supportMapSearch(): Boolean {
        return false
    }

    override fun supportMoonCycle(): Boolean {
        return false
    }

    override fun supportNarrative(): Boolean {
        return false
    }

    override fun supportNews(): Boolean {
        return false
    }

    override fun supportNoticeOfNarrative(): Boolean {
        return false
    }

    /**
     * The PM10 and PM25 readings are both off, consistent with supportAQI returning false.
     */
    override fun supportPM10(): Boolean {
        return false
    }

    override fun supportPM25(): Boolean {
        return false
    }

    override fun supportPermissionPage(): Boolean {
        return false
    }

    override fun supportPollen(): Boolean {
        return false
    }

    override fun supportPrecipitation(): Boolean {
        return false
    }

    override fun supportPrecipitationGraph(): Boolean {
        return false
    }

    override  fun supportPress(): Boolean {
        return false
    }

    override fun supportRadar(): Boolean {
        return false
    }

    override fun supportReportIncorrectInfo(): Boolean {
        return false
    }

    override fun supportRepresentLocation(): Boolean {
        return false
    }

    override fun supportRunning(): Boolean {
        return false
    }

    override fun supportSWF(): Boolean {
        return false
    }

    /**
     * Settings remain available even though most features are off, so any settings entry still
     * appears for this device.
     */
    override fun supportSetting(): Boolean {
        return true
    }

    override fun supportShortTermPrecipitation(): Boolean {
        return false
    }

    override fun supportSmartPageWidget(): Boolean {
        return false
    }

    override fun supportSmartThings(): Boolean {
        return false
    }

    override fun supportSunCycle(): Boolean {
        return false
    }

    override fun supportTempScale(): Boolean {
        return true
    }

    /**
     * Text search is on here, but the profile's supportSearch follows isStandAlone instead. The
     * two answers can therefore differ on a remote device.
     */
    override fun supportTextSearch(): Boolean {
        return true
    }

    override fun supportThemeArea(): Boolean {
        return false
    }

    override fun supportTodayStories(): Boolean {
        return false
    }

    override fun supportUV(): Boolean {
        return false
    }

    override fun supportVideo(): Boolean {
        return false
    }

    override fun supportVisibility(): Boolean {
        return false
    }

    override fun supportWeatherForecastTile(): Boolean {
        return false
    }

    override fun supportWeatherTile(): Boolean {
        return false
    }

    /**
     * Wind is off like the other detail readings, such as humidity, visibility, UV and dew point.
     */
    override fun supportWind(): Boolean {
        return false
    }
}
