/*
 * Pairs an optional icon with a text label. Equality and hash use only the text, so items with
 * equal text but different images count as equal, and a HashSet keeps just one of them.
 */
package com.samsung.android.companionservice.permission

import android.graphics.drawable.Drawable

class PermissionItem {
    var image: Drawable? = null
    var text: String

    constructor(t: String) {
        text = t
    }

    constructor(im: Drawable?, t: String) {
        image = im
        text = t
    }


    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        if (this === obj) return true
        val other = obj as PermissionItem
        return text == other.text
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
