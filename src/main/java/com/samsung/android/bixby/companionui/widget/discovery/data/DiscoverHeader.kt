/*
 * Value holder for a discovery section header: a title resource, whether a view-more action is
 * shown, and an optional id descriptor.
 */
package com.samsung.android.bixby.companionui.widget.discovery.data

data class DiscoverHeader(
    @JvmField val titleResId: Int,
    @JvmField val hasViewMoreAction: Boolean,
    val idDescriptor: String? = null
) {
    override fun toString(): String =
        "Header(titleResId=$titleResId, hasViewMoreAction=$hasViewMoreAction, idDescriptor=$idDescriptor)"
}
