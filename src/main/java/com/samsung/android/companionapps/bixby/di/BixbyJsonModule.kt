/*
 * Provides the kotlinx Json instance with settings applied by configureJson: pretty-printed
 * output, lenient parsing and unknown keys ignored.
 */
package com.samsung.android.companionapps.bixby.di

import dagger.Provides
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object BixbyJsonModule {

    @Provides
    fun provideJson(): Json {
        return Json {
            configureJson(this)
        }

    }

    @JvmStatic
    fun configureJson(builder: JsonBuilder): Unit? {
        with(builder) {
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            // Properties still at their default values are left out when encoding.
            encodeDefaults = false
        }
        return Unit
    }

}
