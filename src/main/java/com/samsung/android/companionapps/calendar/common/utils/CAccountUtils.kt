/*
 * Classifies calendar accounts by comparing their type with fixed strings, and for local accounts
 * also their name.
 */
package com.samsung.android.companionapps.calendar.common.utils

object CAccountUtils {
    private const val ACCOUNT_TYPE_GOOGLE = "com.google"
    private const val ACCOUNT_TYPE_LOCAL = "LOCAL"
    private const val ACCOUNT_TYPE_SAMSUNG = "com.osp.app.signin"
    private const val ACCOUNT_TYPE_SOCIAL = "com.samsung.android.mobileservice"
    private const val ACCOUNT_NAME_LOCAL = "My calendar"

    /**
     * Each check puts the constant on the left, so a null argument yields false rather than an
     * error.
     */
    fun isGoogleAccount(accountType: String?): Boolean {
        return ACCOUNT_TYPE_GOOGLE == accountType
    }

    /**
     * Both the name and the type must match; a match on either one alone gives false.
     */
    fun isLocalAccount(accountName: String?, accountType: String?): Boolean {
        return ACCOUNT_NAME_LOCAL == accountName && ACCOUNT_TYPE_LOCAL == accountType
    }

    fun isSamsungAccount(accountType: String?): Boolean {
        return ACCOUNT_TYPE_SAMSUNG == accountType
    }

    fun isSocialAccount(accountType: String?): Boolean {
        return ACCOUNT_TYPE_SOCIAL == accountType
    }
}
