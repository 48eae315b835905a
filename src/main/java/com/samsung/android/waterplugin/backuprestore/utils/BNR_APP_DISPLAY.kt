/*
 * Mutable holder of three integer ids and a display priority value.
 */
package com.samsung.android.waterplugin.backuprestore.utils

class BNR_APP_DISPLAY(var titleID: Int, var subTextID: Int, var displayPriority: Int, var iconID: Int)
