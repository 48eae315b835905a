/*
 * Decides whether the wallet setup step is offered. isAvailable chains five checks with &&:
 * account sign-in, data network, the phone's country from WalletUtils, and two queries to the
 * wallet content provider. Both provider queries read a single row and treat a nonzero int as
 * true. They fall back to false when the cursor is null, a column is missing, or any exception is
 * raised.
 */
package com.samsung.android.companionservice.oobe.steps.wallet

import android.content.Context
import android.net.Uri
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.oobe.steps.BaseCustomSetupStep
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class WalletSetupStep(context: Context, btAddress: String) :
    BaseCustomSetupStep(context, btAddress) {
    private val TAG = "OOB:${this::class.simpleName}"

    /**
     * Returns the provider's available flag. A missing column, a null cursor or an exception all
     * leave it false.
     */
    private fun isWalletSupported(context: Context): Boolean {
        val walletAvailableUri =
            Uri.parse("content://com.samsung.android.spay.wearablewallet.Provider")
        val projection = arrayOf("available")
        var isAvailable = false

        try {
            // The return inside use exits the whole method, not just the lambda. use still closes
            // the cursor whenever it is non-null.
            context.contentResolver.query(
                walletAvailableUri, projection, null, null, null
            ).use { cursor ->
                if (cursor == null) return false
                cursor.moveToFirst()
                val availableIndex = cursor.getColumnIndex("available")
                if (availableIndex >= 0) {
                    isAvailable = cursor.getInt(availableIndex) != 0
                    Log.i(TAG, "isWalletSupported isAvailable : $isAvailable")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "isWalletSupported exception : $e")
        }

        Log.i(TAG, "isWalletSupported isAvailable : $isAvailable")
        return isAvailable
    }

    /**
     * Returns true when either flag is nonzero. For example, hasVasItem 0 and hasPaymentCard 1
     * give true. Both 0, or no readable column, give false.
     */
    private fun cardsPresentInWallet(context: Context): Boolean {
        val walletAvailableUri =
            Uri.parse("content://com.samsung.android.spay.wearablewallet.Provider")
        val projection = arrayOf("hasVasItem", "hasPaymentCard")
        var hasVasItem = false
        var hasPaymentCard = false

        try {
            context.contentResolver.query(
                walletAvailableUri, projection, null, null, null
            ).use { cursor ->
                if (cursor == null) return false
                cursor.moveToFirst()
                val vasItemIndex = cursor.getColumnIndex("hasVasItem")
                if (vasItemIndex >= 0) {
                    hasVasItem = cursor.getInt(vasItemIndex) != 0
                    Log.i(TAG, "cardsPresentInWallet hasVasItem : $hasVasItem")
                }
                val paymentCardIndex = cursor.getColumnIndex("hasPaymentCard")
                if (paymentCardIndex >= 0) {
                    hasPaymentCard = cursor.getInt(paymentCardIndex) != 0
                    Log.i(TAG, "cardsPresentInWallet hasPaymentCard : $hasPaymentCard")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "cardsPresentInWallet exception : $e")
        }

        Log.i(TAG, "cardsPresentInWallet hasVasItem : $hasVasItem, hasPaymentCard : $hasPaymentCard")
        return hasVasItem || hasPaymentCard
    }

    /**
     * Because && short-circuits, the provider is queried only after the sign-in, network and
     * country checks pass. cardsPresentInWallet runs only when isWalletSupported returned true.
     */
    override fun isAvailable(): Boolean {
        return SamsungAccountUtils.isSignedIn(mContext)
                && SharedCommonUtils.isDataNetworkAvailable(mContext)
                && !WalletUtils.isKRPhone()
                && isWalletSupported(mContext)
                && cardsPresentInWallet(mContext)
    }
}
