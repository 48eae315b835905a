package com.samsung.android.companionapps.bixby

/**
 * Defines the custom dimension keys.
 */
object BixbyCustomDimension {
    /** Key for the capsule ID. */
    const val KEY_CAPSULE_ID = "Capsule ID"

    /** Key for the name of the capsule. */
    const val KEY_CAPSULE_NAME = "Capsule name"

    /** Key for the category name. */
    const val KEY_CATEGORY_NAME = "Category name"

    /** Key for the order of a capsule. */
    const val KEY_CAPSULE_ORDER = "Order"
}
