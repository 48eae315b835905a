/*
 * Enumerates the three view variants the backup screens can take.
 */
package com.samsung.android.waterplugin.backuprestore.utils

enum class BNRViewType {
    OLD_BNR_VIEW, SS_BNR_VIEW, FAMILY_WATCH_BNR_VIEW
}
