/*
 * A process-wide singleton that holds an email, null until set, and a remove-account flag whose
 * every read and write is logged at debug level.
 */
package com.samsung.android.waterplugin.backuprestore.viewmodel

import android.util.Log

object GoogleAccountsModel {
    private val TAG = "GA:" + GoogleAccountsModel::class.simpleName

    var isRemoveAccount : Boolean = false
        set(value)
        {
            Log.d(TAG, "setRemoveAccount() - {$value}")
            field = value
        }
        get() {
            Log.d(TAG, "isRemoveAccount() - {$field}")
            return field
        }

    var email : String?= null

}
