package com.samsung.android.rubin.sdk.module.generalcollection

/** Result code of the general-collection APIs. */
enum class CollectionResultCode {
    SUCCESS,
    ERROR
}
