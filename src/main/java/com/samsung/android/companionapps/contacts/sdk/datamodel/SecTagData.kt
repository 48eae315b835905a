/*
 * Pairs a memo with an id, several forms of one number, country ISO and post-dial digits; only id
 * and timestamp are non-null.
 */
package com.samsung.android.companionapps.contacts.sdk.datamodel

data class SecTagData(
    val id: String,
    val number: String?,
    val normalizedNumber: String?,
    val e164Number: String?,
    val memo: String?,
    val countryIso: String?,
    val postDialDigits: String?,
    val lastUpdatedTimestamp: Long
)
