/*
 * List view type IDs for searchable items, starting at 1000; each menu item type equals 1001 plus
 * its ISearchableMenuControlStates value, so a slider (2) gives 1003.
 */
package com.samsung.android.companionservice.searchable

interface ISearchableViewTypes {
    companion object {
        const val HEADER_ITEM = 1000
        const val MENU_ITEM_DEFAULT = 1001
        const val MENU_ITEM_WITH_SWITCH = 1002
        const val MENU_ITEM_WITH_SLIDER = 1003
        const val MENU_ITEM_WITH_RADIO_BUTTON = 1004
        const val FOOTER_ITEM = 1005
    }
}
