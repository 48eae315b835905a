/*
 * Lists three auto backup kinds: OLD_BNR, SS_BNR and FAMILY_WATCH_BNR.
 */
package com.samsung.android.waterplugin.backuprestore.utils

enum class AutoBackupType{
    OLD_BNR, SS_BNR, FAMILY_WATCH_BNR;
}
