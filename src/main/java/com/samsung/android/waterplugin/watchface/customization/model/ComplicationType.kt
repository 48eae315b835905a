package com.samsung.android.waterplugin.watchface.customization.model

/**
 * Hold type of every complication in field type
 */
enum class ComplicationType {
    /**
     * Ordinals follow the order of declaration, so inserting a constant shifts the ones after it.
     */
    PRIVATE, PUBLIC, FREQUENTLY_USED, FREQUENTLY_USED_BOX, FREQUENTLY_USED_CIRCLE, FREQUENTLY_USED_EDGE
}
