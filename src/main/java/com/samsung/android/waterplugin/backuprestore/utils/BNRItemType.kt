/*
 * Names four backup and restore item kinds: auto backup, backup, restore and delete.
 */
package com.samsung.android.waterplugin.backuprestore.utils

enum class BNRItemType {
    AUTO_BACKUP, BACKUP, RESTORE, DELETE
}
