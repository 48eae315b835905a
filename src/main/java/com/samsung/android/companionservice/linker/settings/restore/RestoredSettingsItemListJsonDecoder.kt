package com.samsung.android.companionservice.linker.settings.restore

import com.samsung.android.companionservice.settings.ssbnr.SettingsBackupItem
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * A utility object for decoding JSON strings into a list of [SettingsBackupItem] objects.
 *
 * This object provides a centralized location for handling the deserialization of settings data received as JSON strings.
 */
object RestoredSettingsItemListJsonDecoder {

  /**
   * Decodes the given JSON string into a list of [SettingsBackupItem] objects.
   *
   * @param jsonStr The JSON string to decode. Must be a valid JSON representation of a list of [SettingsBackupItem].
   * @return The decoded list of [SettingsBackupItem] objects, or an empty list if decoding fails.
   */
  @JvmStatic
  fun configureJson(builder: JsonBuilder): Any {
    // Fields not declared in SettingsBackupItem are skipped instead of failing the whole
    // decode.
    builder.ignoreUnknownKeys = true
    // Lenient mode also accepts loosely formatted JSON, such as unquoted strings.
    builder.isLenient = true
    return Unit
  }

  fun decode(jsonStr: String): List<SettingsBackupItem> {
    // Any decoding exception is logged and turns into an empty list. A caller cannot tell "[]"
    // apart from malformed input.
    return runCatching {
          Json { configureJson(this) }
            .decodeFromString(
              deserializer = ListSerializer(SettingsBackupItem.serializer()),
              string = jsonStr
            )
        }
        .onFailure { WSLog.e("decode() : Exception : $it") }
        .getOrNull() ?: listOf()
  }

}
