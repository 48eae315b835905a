/*
 * Groups the tiles feature's shared enums and constants as nested types and a companion object, so
 * callers refer to them as TilesConstants members without creating an instance.
 */
package com.samsung.android.companionservice.tiles.common

class TilesConstants {

    enum class TilesOperationType {
        INIT,
        ADD,
        REMOVE,
        REORDER,
        NONE,
    }

    enum class TileOperationState {
        ONGOING,
        COMPLETED,
        FAILED,
        CANCELED,
        NONE,
    }

    /**
     * Each entry carries its JSON key string in value, so serialize value rather than the entry
     * name.
     */
    enum class WearableMessageJsonKeys(val value: String) {
        MSG_ID("msgId"),
        MSG_TYPE("msgType")
    }

    /**
     * The numeric code is value, running 0 through 4 in declaration order.
     */
    enum class MessageType(val value: Int) {
        GET(0),
        SET(1),
        EXCHANGE(2),
        RESP(3),
        NOTI(4)
    }

    /**
     * Failure reasons are negative, and DEFAULT is 0.
     */
    enum class WearableResponseReasonCode(val value: Int) {
        DEFAULT(0),
        OPERATION_NOT_SUPPORTED(-1),
        OPERATION_UNAVAILABLE(-2)
    }

    enum class SharedPrefKeysByDeviceId(val value: String) {
        STORE_NEW_ADDABLE_LIST("store_new_addable_list"),
        WS_FEATURE_TILE_RESTORE("ws_feature_tile_restore")
    }

    enum class TileRestoreSupport(val value: Int) {
        DEFAULT(0),
        LEGACY(1),
        MULTIINFO(2);

        companion object {
            /**
             * Does a linear lookup by value, and any unmatched code falls back to DEFAULT: from(2)
             * gives MULTIINFO, while from(7) gives DEFAULT, so unknown codes never throw.
             */
            infix fun from(findValue: Int): TileRestoreSupport =
                entries.firstOrNull { it.value == findValue } ?: DEFAULT
        }
    }

    companion object {
        const val MSG_ID_EDIT_WIDGET_ON_PHONE = "edit_widget_on_phone"

        const val TYPE = "available_tile"
        val NOT_FOUND_TILE_INDEX = -1
        const val TILE_FEATURE_NOT_FOUND = 0
        const val WEAROS_VERSION_SUPPORT_MULTI_INFO = 6.0f
        const val MSG_ADDABLE_TILE_INFO = "addable_tile_info"
        const val DATA_TRANSFER_AVAILABLE_TILE_MESSAGE_PATH =
            "/wearservices/sync/available_tile"
        const val DATA_TRANSFER_PATH_WIDGET = "/wcs_extension/sysui/widget"
        const val DATA_SYNC_VERSION = 1
        const val MSG_TILE_NOTATION_STATUS = "tile_notation_status"
        const val DATA_TRANSFER_PATH_TILES_RESTORE = "/wearservices/tiles/restore"
        const val TILE_RESTORE_VERSION = 1
    }
}
