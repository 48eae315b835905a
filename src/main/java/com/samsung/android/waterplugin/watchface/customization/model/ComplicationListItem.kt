/*
 * Base for serializable list rows whose integer type marks a category title or a complication row.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import java.io.Serializable

open class ComplicationListItem(val type: Int) : Serializable {

    companion object {
        const val TYPE_CATEGORY_TITLE = 0
        const val TYPE_COMPLICATION = 1
    }
}
