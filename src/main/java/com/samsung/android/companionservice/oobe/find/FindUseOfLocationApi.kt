/*
 * Fetches the use-of-location notice list over HTTP and picks the entry that fits the device's
 * current locale. Each call builds a fresh Retrofit client with an XML converter, and the service
 * interface supplies the request. The result is one link entry, or null.
 */
package com.samsung.android.companionservice.oobe.find

import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import java.util.Locale
import retrofit2.Retrofit

object FindUseOfLocationApi {

    private fun getRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl("https://notice.vendor.example")
        builder.addConverterFactory(TikXmlConverterFactory.create())
        return builder.build()
    }

    suspend fun getUseOfLocationUrls(): FindOobeUseOfLocationLink? {
        val apiService = getRetrofit().create(FindUseOfLocationApiService::class.java)
        return try {
            val response = apiService.fetch()
            val languageTag = Locale.getDefault().toLanguageTag()
            val language = Locale.getDefault().language
            // An entry matches on the full tag, such as "en-US", or on the bare language, such as
            // "en"; the first match in list order wins, otherwise the default entry is returned.
            response.others.find {
                it.languageTag == languageTag || it.languageTag == language
            } ?: response.default
        } catch (e: Exception) {
            null
        }
    }
}
