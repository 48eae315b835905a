/*
 * Shared key strings for a checked flag, a selected item and an item list.
 */
package com.samsung.android.companionservice.settings.dataitem.data

const val BOOLEAN_IS_CHECKED = "booleanIsChecked"
const val STRING_SELECTED_ITEM = "stringSelectedItem"
const val ARRAY_ITEM_LIST = "arrayItemList"
