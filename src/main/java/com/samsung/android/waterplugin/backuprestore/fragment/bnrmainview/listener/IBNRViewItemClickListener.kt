/*
 * Callbacks through which item clicks ask for an SA sign-in or an agreement check.
 */
package com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener

interface IBNRViewItemClickListener {

    fun onRequestedSASignIn()

    fun onRequestedChinaDeltaAgreementCheck()

}
