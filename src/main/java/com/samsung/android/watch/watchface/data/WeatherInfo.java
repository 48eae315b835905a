package com.samsung.android.watch.watchface.data;

import java.util.ArrayList;

/**
 * Numeric fields default to 999 to mean "not set", and statusCode defaults to -1. A real reading
 * of 999 cannot be told apart from unset. Strings start empty and lists start non-null.
 */
public final class WeatherInfo {
    public int airQualityIndex = 999;
    public final String cityId;
    public String cityName;
    public String description;
    public long fetchTimestamp;
    public float highTemperature = 999;
    public ArrayList hourlyForecasts;
    public int humidity;
    public String iconUrl;
    public boolean isLoaded;
    public float lowTemperature = 999;
    public int pollenCount = 999;
    public int pressure = 999;
    public String summaryText = "";
    /** The page with this weather at its provider; empty until the weather app gives one. */
    public String weatherUrl = "";
    public String timeZone;
    public int visibility = 999;
    public int statusCode = -1;
    public String locationName = "";
    public float currentTemperature = 999;
    public float feelsLikeTemperature = 999;
    public int uvIndex = 999;
    public int cloudiness = 999;
    public boolean isDaytime = false;
    public long sunriseTime = 999;
    public long sunsetTime = 999;
    public int dewPoint = 999;
    public float pressureTrend = 999;
    public long cacheTimestamp;
    public int windSpeed = 999;
    public int windDegree = 999;
    public ArrayList dailyForecasts = new ArrayList();
    public int sunriseMinute = 999;
    public int sunsetMinute = 999;
    public int dayCount = 999;
    public String localeTag = "";
    public String unitLabel = "";
    public int moonPhase = 999;
    public int dayOfWeek = 999;
    public int moonAge = 999;
    public String alertText = "";
    public String sourceUrl = "";
    public int precipitationChance = 999;
    public int uvLevel = 999;
    /** The weather icon number (ModelWeather.iconNumberMap converts it for the faces). */
    public int iconNumber = 999;
    /** Fine dust (PM10): the reading, its level and the level's text. */
    public int fineDustValue = 999;
    public int fineDustLevel = 999;
    public String fineDustText = "";
    /** Ultra fine dust (PM2.5): the reading, its level, the level's text and the gauge's range. */
    public int ultraFineDustValue = 999;
    public int ultraFineDustLevel = 999;
    public String ultraFineDustText = "";
    public int ultraFineDustMin = 999;
    public int ultraFineDustMax = 999;
    /** The UV index's text and the gauge's range. */
    public String uvIndexText = "";
    public int uvMin = 999;
    public int uvMax = 999;
    /** The wind's direction and the unit windSpeed is given in. */
    public String windDirection = "";
    public String windSpeedUnit = "";

    public WeatherInfo() {
        // Reading this static field initializes the ModelWeather class, if that has not already
        // happened.
        int[] iArr = ModelWeather.iconNumberMap;
        this.humidity = 999;
        this.cityId = "";
        this.cityName = "";
        this.description = "";
        this.iconUrl = "";
        this.timeZone = "";
        // The forecast lists are never null after construction, so callers can iterate without a
        // null check.
        this.hourlyForecasts = new ArrayList();
    }
}
