/*
 * Holds one row of the permission list: an optional icon, the required text and an optional
 * subtext.
 */
package com.samsung.android.waterplugin.permission

import android.graphics.drawable.Drawable

class PermissionItem {
    var image: Drawable?
    var text: String
    var subtext: String? = null

    constructor(image: Drawable?, text: String, subtext: String?) {
        this.image = image
        this.text = text
        this.subtext = subtext
    }

    constructor(text: String) {
        image = null
        this.text = text
        subtext = null
    }

    constructor(text: String, subtext: String) {
        image = null
        this.text = text
        this.subtext = subtext
    }

    /**
     * Equality and hash both use text only, so items that differ just in image or subtext count as
     * duplicates in a set or map.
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
