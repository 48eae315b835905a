/*
 * Holds the data and command permission levels of the running app's package, read from
 * CorpAppUtils by update, which init just delegates to. A package with no entry gets 0 for both,
 * and update always returns true.
 */
package com.samsung.android.weather.api

import android.content.Context
import androidx.annotation.Keep
import provider.CorpAppUtils

@Keep
object WeatherInsideCache {

    var commandLevel = 0
        private set
    var dataLevel = 0
        private set

    fun init(context: Context): Boolean {
        return update(context)
    }

    fun update(context: Context): Boolean {
        dataLevel = CorpAppUtils.getCorpApp(context, context.packageName)?.dataPermission ?: 0
        commandLevel = CorpAppUtils.getCorpApp(context, context.packageName)?.commandPermission ?: 0
        return true
    }
}
