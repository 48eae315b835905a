/*
 * Serializable base for colors-list entries, told apart by an integer type code.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import java.io.Serializable

open class ColorsListItem(val type: Int) : Serializable {
    companion object {
        /**
         * Title rows use 0; ColorsItem passes 1.
         */
        const val TYPE_TITLE = 0
        const val TYPE_COLOR = 1

    }
}
