/*
 * Holds quota figures as strings, and only free is declared non-null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.responsebody

data class Quota(
    val total: String?,
    val free: String,
    val quota_check: String?
)
