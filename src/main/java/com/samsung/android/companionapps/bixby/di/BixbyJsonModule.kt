package com.samsung.android.companionapps.bixby.di

import com.hadoopz.MyDroidLib.orm.core.AppLog
import dagger.Provides
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object BixbyJsonModule {

    @Provides
    fun provideJson(): Json {
        return AppLog.createJson {
            configureJson(this)
        }

    }

    /**
     * Lenient parsing and ignored unknown keys let payloads with extra fields decode;
     * default-valued properties are left out when encoding.
     */
    private fun configureJson(builder: JsonBuilder) {
        with(builder) {
            prettyPrint = true
            isLenient = true
            ignoreUnknownKeys = true
            encodeDefaults = false
        }
    }

}
