/*
 * Reads the keyboard's selected-language list from a settings content provider and forwards it to
 * a wearable. syncSelectedLanguages starts a coroutine that calls
 * getKeyboardSettingsSelectedLanguages and sends any non-empty result through a new WearableSender
 * on a fixed message path.
 */
package com.samsung.android.companionapps.keyboard.language

import android.content.Context
import android.net.Uri
import com.samsung.android.companionapps.keyboard.common.WearableSender
import com.samsung.android.companionapps.keyboard.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object KeyboardLanguageProcessor {
    private val log = Logger.getLogger(KeyboardLanguageProcessor::class.java)

    /**
     * Returns the VALUE column of the row whose NAME is "selected_language_list". Returns null
     * when the query yields no cursor, no such row exists, or the query throws before a match. If
     * several rows match, the last one read wins.
     */
    private fun getKeyboardSettingsSelectedLanguages(context: Context): String? {
        var selectedLanguages: String? = null

        try {
            // With a null selection, the provider decides how these args apply, so the loop below
            // still filters rows by NAME itself.
            val selectionArgs = arrayOf<String?>(
                "selected_language_list"
            )
            context.contentResolver.query(
                Uri.parse("content://com.samsung.android.honeyboard.provider.KeyboardSettingsProvider"), null,
                null, selectionArgs, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val nameIndex = cursor.getColumnIndex("NAME")
                    if (nameIndex != -1) {
                        val name = cursor.getString(nameIndex)
                        if (name != null && name.length != 0) {
                            if (cursor.getString(cursor.getColumnIndex("NAME")) == "selected_language_list") {
                                selectedLanguages =
                                    cursor.getString(cursor.getColumnIndex("VALUE"))
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            log.error("Error while get SIP setting] " + e.message)
            return selectedLanguages
        }

        log.debug("selected languages result $selectedLanguages")
        return selectedLanguages
    }

    fun syncSelectedLanguages(
        context: Context,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        try {
            // The coroutine runs in a fresh scope that nothing cancels, so this method returns at
            // once and the send happens later on the dispatcher (IO by default). The outer catch
            // covers only the launch, not the work inside it.
            CoroutineScope(dispatcher).launch {
                val selectedLanguages = getKeyboardSettingsSelectedLanguages(context)
                log.info("selectedLanguages : $selectedLanguages")
                if (selectedLanguages != null) {
                    try {
                        // An empty string sends nothing, and the text goes out as UTF-8 bytes.
                        if (selectedLanguages.isNotEmpty()) {
                            val wearableSender = WearableSender(context)
                            wearableSender.sendMessage(
                                "/w_module_keyboard_user_contents/selected_languages",
                                selectedLanguages.toByteArray()
                            )
                        }
                    } catch (e: Exception) {
                        log.error("Error : ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            log.error(e, "Fail to sync data")
        }
    }
}
