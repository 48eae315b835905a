package com.samsung.android.companionservice.tiles.model

/**
 * The vendor metadata a multi-info tile carries: its page and the cell it fills there. Stored on
 * the tile as JSON, written in the short-named VendorMetaDataV2 form; this long-named form is the
 * legacy one that is still read.
 */
data class VendorMetaData(
    val pageId: Int,
    val pageTitle: String,
    val positionRow: Int,
    val positionColumn: Int,
    val isDefTitle: Boolean,
    val pageCategory: String?
)

/** The stored JSON form of VendorMetaData, with short field names. */
data class VendorMetaDataV2(
    val pId: Int,
    val pT: String,
    val pR: Int,
    val pC: Int,
    val iDT: Boolean,
    val pCat: String?
)
