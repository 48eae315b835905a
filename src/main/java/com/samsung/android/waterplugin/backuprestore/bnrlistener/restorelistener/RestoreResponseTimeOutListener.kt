/*
 * Single callback reporting which restore response timed out, by RestoreResponseTimeOutType.
 */
package com.samsung.android.waterplugin.backuprestore.bnrlistener.restorelistener

import com.samsung.android.waterplugin.backuprestore.utils.RestoreResponseTimeOutType

interface RestoreResponseTimeOutListener {
    fun onResult(type: RestoreResponseTimeOutType)
}
