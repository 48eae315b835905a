/*
 * Gson request body that pairs a quick command with its device types and a two-letter language
 * code.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo

import com.google.gson.annotations.SerializedName
import java.util.Locale

class PostQuickCommandBody(
    bixbyLocale: String,
    quickCommandSimple: QuickCommandSimple,
    deviceType: List<String>
) {
    @SerializedName("bixbyDeviceTypes")
    val bixbyDeviceTypes: List<String> = deviceType

    /**
     * Takes the first two characters, falling back to "en" when the locale is empty, so "ko-KR"
     * gives "ko".
     */
    @SerializedName("languageCode")
    val languageCode = bixbyLocale.ifEmpty {
        Locale.US.toLanguageTag()
    }.substring(0, 2)

    @SerializedName("quickCmd")
    val quickCmd: QuickCommandSimple = quickCommandSimple
}
