package com.samsung.android.waterplugin.permission

import android.graphics.drawable.Drawable

class PermissionItem {
    var image: Drawable?
    var text: String
    var subtext: String? = null

    constructor(d: Drawable?, t: String, s: String?) {
        image = d
        text = t
        subtext = s
    }

    constructor(t: String) {
        image = null
        text = t
        subtext = null
    }

    constructor(t: String, s: String) {
        image = null
        text = t
        subtext = s
    }

    /**
     * Equality and hashCode use only text, so items with the same label but a different image or
     * subtext count as duplicates in a set.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj == null) {
            return false
        }
        return if (this === obj) {
            true
        } else text == (obj as PermissionItem).text
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
