/*
 * Holds file-level constants for a category card adapter: a log tag, string item ids for the
 * browse-by-tag, recommended, more-watch-faces, feature and manager cards, integer view types, a
 * layout threshold and two alpha levels.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter

private const val TAG = "WatchFaceCategoryCardAdapter"
private const val BROWSE_BY_TAG_ITEM_ID = "browse_by_tag_item_id"
private const val RECOMMENDED_CARD_ITEM_ID = "recommended_card_item_id"
private const val MORE_WATCH_FACES_ITEM_ID = "more_watch_faces_item_id"
private const val FEATURE_CARD_ITEM_ID = "feature_card_item_id"
private const val WATCHFACE_MANAGER_CARD_ITEM_ID = "WATCHFACE_MANAGER_CARD_ITEM_ID"

/**
 * The six view types are the distinct values 0 to 5; they are declared var, so any reassignment
 * must keep them distinct.
 */
internal var RECOMMENDED_CARD_VIEW_TYPE = 0
internal var THEME_LIST_VIEW_TYPE = 1
internal var BROWSE_BY_TAG_VIEW_TYPE = 2
internal var MORE_WATCH_FACES_VIEW_TYPE = 3
internal var WATCH_FACES_MANAGER_VIEW_TYPE = 4
internal var FEATURE_CARD_VIEW_TYPE = 5

private const val DEVICE_LAYOUT_SW585 = 530
private const val DIM_40 = 0.4f
private const val FULL_BRIGHTNESS = 1.0f
