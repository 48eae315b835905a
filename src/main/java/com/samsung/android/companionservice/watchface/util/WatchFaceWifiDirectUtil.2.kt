package com.samsung.android.companionservice.watchface.util

/**
 * Case-insensitive match, so "WIFI" and "WiFi" are true but "wi-fi" is false.
 */
fun String.isWIFIType(): Boolean{
    return equals("wifi",true)
}
