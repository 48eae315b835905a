/*
 * Builds table names by prefixing WF_ and replacing every colon with an underscore, so "ab:cd"
 * becomes "WF_ab_cd".
 */
package com.samsung.android.companionservice.watchface.database.util

const val DB_TABLE_INITIAL_NAME = "WF_"
const val DEVICE_ID_SPLIT = ":"
const val TABLE_NAME_SPLIT = "_"
fun String.toTableName() : String {
    return "${DB_TABLE_INITIAL_NAME}${this.replace(DEVICE_ID_SPLIT, TABLE_NAME_SPLIT)}"
}
