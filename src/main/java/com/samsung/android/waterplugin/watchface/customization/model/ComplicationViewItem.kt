/*
 * A complication list row carrying an optional complication entry.
 */
package com.samsung.android.waterplugin.watchface.customization.model

class ComplicationViewItem(var complicationData: ComplicationItemData?) : ComplicationListItem(ComplicationListItem.TYPE_COMPLICATION)
