/*
 * Tag names for the parts of a searchable entry: its asset and fragment, its menu identity and
 * state, its display text and control, and its path and search metadata.
 */
package com.samsung.android.companionservice.searchable

interface ISearchableElementTags {
    companion object {
        const val ASSET = "asset"
        const val FRAGMENT = "fragment"
        const val CLICK_ID = "click_id"

        const val MENU_ID = "menu_id"
        const val MENU_TYPE = "menu_type"
        const val STATE = "state"

        const val TITLE = "title"
        const val SUBTITLE = "subtitle"
        /**
         * These numeric values are the ones defined in ISearchableMenuControlStates.
         */
        const val CONTROL_STATE = "control_state" // 0: default, 1: switch, 2: slider, 3: radio_button
        const val CONTROL_VALUE = "control_value"

        const val PATH = "path"
        const val DESCRIPTION = "description"
        const val SUGGESTION_TAGS = "suggestion_tags"
        const val ICON_PATH = "icon_path"
        const val WATCH_SUPPORT = "watch_support"
        const val ITEM = "item"
        const val DEPTH = "depth"
    }
}
