/*
 * A complication-list entry holding only a category title string, passing 0 to its base.
 */
package com.samsung.android.waterplugin.watchface.customization.model

class CategoryTitleViewItem (val categoryTitle: String) :
    ComplicationListItem(0) {
}
