/*
 * Groups the enums the watch apps screens use as named constants. Most pair each entry with an int
 * id, a packed color or a logging label, so stored or logged values can be mapped back to an
 * entry.
 */
package com.samsung.android.waterplugin.watchapps.common.utils

class WatchAppsUIConstants {

    enum class FolderColor(val rgb: Int) {
        /**
         * Each rgb is a signed packed color int, so fully opaque colors appear as negative
         * numbers.
         */
        DEFAULT_COLOR(-13027015),
        WHITE_COLOR(-3355444),
        BLUE_COLOR(-5583122),
        GREEN_COLOR(-6693432),
        ORANGE_COLOR(-1128297),
        ORANGE_UPDATED_COLOR(-1329029),
        YELLOW_COLOR(-859733),
        YELLOW_UPDATED_COLOR(-991868),
        MINT_GREEN_COLOR(-11547249),
        SKY_BLUE_COLOR(-6894342)
    }

    /**
     * Six logging labels against ten FolderColor entries, so the two enums don't map one to one.
     */
    enum class SaLoggingFolderColor(val selectedColor: String) {
        COLOR_1("Color1"),
        COLOR_2("Color2"),
        COLOR_3("Color3"),
        COLOR_4("Color4"),
        COLOR_5("Color5"),
        COLOR_6("Color6")
    }
    enum class WatchAppsCustomAlertDialogButtonType(val id: Int) {
        CANCEL_DISABLE(0),
        CANCEL_UNINSTALL(1),
        CANCEL_FORCE_STOP(2)
    }

    enum class AppsScreenViewType(val id: Int) {
        GRID_VIEW(0),
        LIST_VIEW(1)
    }

    enum class AppDetailsBackgroundActivityInfo(val id: Int) {
        /**
         * The negative ids mark states with no setting, leaving 0 and 1 for off and on.
         */
        NOT_INITIALIZED_YET(-2),
        DISABLED(-1),
        TURNED_OFF(0),
        TURNED_ON(1)
    }

    enum class AppsReorderItemSourceType(val id: Int) {
        MAIN_VIEW(0),
        FOLDER_VIEW(1)
    }

    enum class AppInfoSortByOptions(val id: Int) {
        /**
         * Ids run 0 to 3 in declaration order, so each id equals the entry's ordinal.
         */
        NAME(0),
        SIZE(1),
        LAST_USED(2),
        LAST_UPDATED(3)
    }

    enum class AppInfoFilterByOptions(val id: Int) {
        ALL(0),
        ENABLED(1),
        DISABLED(2)
    }

    enum class QuickOptionPopupContainer(val id: Int) {
        APPS_SCREEN_LISTVIEW(0),
        APPS_SCREEN(1),
        FOLDER_SCREEN(2)
    }

    enum class VersionCheck {
        WATCH_ONE_UI8,
        VERSION_DEFAULT;

        companion object
    }

    enum class AppDetailPopupMsgType {
        SHOW_NO_POPUP,
        SHOW_UNINSTALL_APP_POPUP,
        SHOW_STOP_APP_POPUP,
        SHOW_DISABLE_APP_POPUP,
        SHOW_OPEN_APP_MESSAGE
    }
}
