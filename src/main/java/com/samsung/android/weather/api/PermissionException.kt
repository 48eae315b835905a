/*
 * Exception type carrying only a message and kept by the @Keep annotation.
 */
package com.samsung.android.weather.api

import androidx.annotation.Keep

@Keep
class PermissionException(s: String) : Exception(s)
