/*
 * Integer IDs of menus whose presence depends on a condition; the values are not sequential, so
 * compare against these constants rather than a range.
 */
package com.samsung.android.companionservice.searchable

interface ISearchableConditionalMenuIds {
    companion object {
        const val SAMSUNG_WALLET = 110
        const val SAMSUNG_WALLET_APPS = 411
        const val AUTO_INSTALL = 2
        const val BACKUP_CLOUD = 3
        const val RESTORE_CLOUD = 4
    }
}
