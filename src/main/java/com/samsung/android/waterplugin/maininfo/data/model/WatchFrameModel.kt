/*
 * Maps a watch model code and color code to a frame name. Each entry lists the model and color
 * codes it covers, and lookup returns the lowercased name of the first entry that matches both.
 */
package com.samsung.android.waterplugin.maininfo.data.model

enum class WatchFrameModel(val type: List<String>, val color: List<String>) {
    /**
     * No two entries share a model and color pair, so entry order never changes the result.
     */
    WATCH7_SMALL_CREAM(type = listOf("SM-L30"),
        color = listOf("ZE")),
    WATCH7_SMALL_GREEN(type = listOf("SM-L30"),
        color = listOf("ZG")),
    WATCH7_LARGE_CREAM(type = listOf("SM-L31"),
        color = listOf("ZS")),
    WATCH7_LARGE_GREEN(type = listOf("SM-L31"),
        color = listOf("ZG")),
    WATCH7_ULTRA_GRAY(type = listOf("SM-L70"),
        color = listOf("DA", "ZA")),
    WATCH7_ULTRA_WHITE(type = listOf("SM-L70"),
        color = listOf("ZW", "AW")),
    WATCH7_ULTRA_SILVER(type = listOf("SM-L70"),
        color = listOf("ZT", "ZS")),
    WATCH7_ULTRA_BLUE(type = listOf("SM-L70"),
        color = listOf("ZB")),
    WATCH8_COMMON_DARK_GRAY(type = listOf("SM-L32", "SM-L33"),
        color = listOf("DA")),
    WATCH8_COMMON_SILVER(type = listOf("SM-L32", "SM-L33"),
        color = listOf("ZS")),
    WATCH8_CLASSIC_BLACK(type = listOf("SM-L50"),
        color = listOf("ZK")),
    WATCH8_CLASSIC_WHITE(type = listOf("SM-L50"),
        color = listOf("ZW")),
    ;

    companion object {
        /**
         * Example: ("SM-L31", "ZG") matches WATCH7_LARGE_GREEN and gives "watch7_large_green"; any
         * unmatched pair gives "error_watch_frame_model_name".
         */
        fun getFilenameBy(type: String, color: String): String = entries.firstOrNull {
            it.type.contains(type) && it.color.contains(color)
        }?.name?.lowercase() ?: "error_watch_frame_model_name"
    }
}
