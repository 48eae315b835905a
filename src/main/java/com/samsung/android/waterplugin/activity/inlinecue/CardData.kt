package com.samsung.android.waterplugin.activity.inlinecue

import android.graphics.drawable.Drawable

/**
 * Value object for inline cue card
 *
 * contentText : Content text
 * actionButtonText : Action button text
 * closeButtonText : Close button text
 * icon : Icon shown inside the card
 * titleText : Inline cue card title text
 * items : Additional info items
 */
data class CardData constructor(val contentText : String,
                                val actionButtonText : String,
                                val closeButtonText : String,
                                val icon : Drawable?,
                                val titleText : String? = null,
                                val items : Set<String> = setOf()) {
    /**
     * Leaves out titleText, so cards that differ only by title print the same. Equality and
     * hashing from the data class still include it.
     */
    override fun toString(): String {
        return "[Card Data] | Content : $contentText / actionBtn : $actionButtonText / closeBtn : $closeButtonText / icon : $icon / items : $items"
    }
}
