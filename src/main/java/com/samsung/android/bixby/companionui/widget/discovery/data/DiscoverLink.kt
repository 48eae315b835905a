/*
 * Value holder for a discovery link with a title resource and an optional id descriptor.
 */
package com.samsung.android.bixby.companionui.widget.discovery.data

data class DiscoverLink(
    @JvmField val titleResId: Int,
    val idDescriptor: String? = null
) {
    override fun toString(): String =
        "Link(titleResId=$titleResId, idDescriptor=$idDescriptor)"
}
