/*
 * Holds constants for the quick responses code: numeric ids for list view types and the string
 * values of the SALog entries.
 */
package com.samsung.android.waterplugin.quickresponses.utils

class QuickResponsesConstants {
    /**
     * id gives each list view type a fixed number.
     */
    enum class EmojiResponsesViewTypes(val id: Int) {
        ITEM(1),
        ADD_ITEM(2)
    }

    enum class SALog(val value: String) {
        VALUE_QUICK_RESPONSES_SWITCH_ON("On"),
        VALUE_QUICK_RESPONSES_SWITCH_OFF("Off"),
        KEY_QUICK_RESPONSES_SWITCH("Switch"),
        KEY_EDIT_TYPE("EditType"),
        KEY_AI_SUGGESTION("AIsuggestions"),
        ADD_EMOJI("Add"),
        REORDER_EMOJI("Reorder"),
        DELETE_EMOJI("Delete")
    }
}
