/*
 * Contract for a backup-and-restore view: the presenter can highlight an item by BNRItemType, pass
 * lifecycle events to it, and report connection, age and agreement-check results as booleans.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener

import com.samsung.android.waterplugin.backuprestore.utils.BNRItemType

interface IBNRView {

    fun highlightView(status: Boolean, type: BNRItemType)

    fun onUpdateBTConnectionStatus(status:Boolean)

    fun onPause()

    fun onResume()

    fun onCreate()

    fun onDestroy()

    fun handledBnRMenuBasedOnUserAge(isUserUnder14: Boolean)

    fun onCompletedChinaDeltaAgreementCheck(status:Boolean)

}
