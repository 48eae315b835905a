/*
 * Holds SQL WHERE and ORDER BY fragments, where FAVORITE_ID 0 marks an available watch face and
 * above 0 a favorite, with DOWNLOAD or PRELOAD narrowing these further.
 */
package com.samsung.android.companionservice.watchface.database.data

object Query {
    const val WHERE_FOR_AVAILABLE = "FAVORITE_ID=0"
    const val WHERE_FOR_FAVORITE = "FAVORITE_ID>0"
    const val WHERE_FOR_AVAILABLE_PRELOAD = "$WHERE_FOR_AVAILABLE AND PRELOAD='true'"
    const val WHERE_FOR_AVAILABLE_INSTALLED = "$WHERE_FOR_AVAILABLE AND DOWNLOAD='true'"
    const val WHERE_FOR_FAVORITE_INSTALLED = "$WHERE_FOR_FAVORITE AND DOWNLOAD='true'"
    const val ORDER_BY_FOR_AVAILABLE =
        "CATEGORY_NAME ASC, CATEGORY_ORDER ASC"
    const val ORDER_BY_ORDER = "WATCH_ORDER ASC"
}
