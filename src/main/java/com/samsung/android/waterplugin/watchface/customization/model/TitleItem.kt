/*
 * A ColorsListItem that holds only a title string and passes 0 to its parent.
 */
package com.samsung.android.waterplugin.watchface.customization.model

class TitleItem(val title: String) : ColorsListItem(0)
