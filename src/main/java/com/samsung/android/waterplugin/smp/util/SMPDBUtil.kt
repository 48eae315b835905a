/*
 * Holds the card data received by push in the Room table and keeps the latest row in memory.
 * savePushData converts an FcmData into an SMPData row, inserts it, caches it in mPushData and
 * then broadcasts a card-update request. updatePushData reloads the cache from the database,
 * hideSMPCard runs a DAO call on the canShow column, and pushData reads the cache. Each write runs
 * on its own Dispatchers.Default coroutine, so callers return before the work finishes.
 */
package com.samsung.android.waterplugin.smp.util

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.smp.SMPLog
import com.samsung.android.waterplugin.smp.database.CommonTask
import com.samsung.android.waterplugin.smp.database.SMPData
import com.samsung.android.waterplugin.smp.database.SMPDatabase
import com.samsung.android.wearsmp.FcmData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object SMPDBUtil {
    val TAG: String = SMPDBUtil::class.java.simpleName
    @Volatile
    lateinit var mPushData: SMPData
    val smpDao: CommonTask
        get() = SMPDatabase.Companion.DATABASE_PROVIDER.getDatabase(
            AppResourcesHolder.getAppContext()
        ).getSMPDao()

    val pushData: SMPData?
        get() {
            // Returns null instead of letting lateinit throw before the first load or save has
            // finished.
            if (!::mPushData.isInitialized) {
                SMPLog.v(TAG, "getPushData", "INIT ERROR")
                return null
            }
            SMPLog.i(TAG, "getPushData", "content : " + mPushData.contentFullString)
            return mPushData
        }

    fun hideSMPCard() {
        // A new scope is created per call, so the job is not cancelled with any caller.
        CoroutineScope(Dispatchers.Default).launch {
            SMPLog.i(TAG, "setSMPCardCanShow", "Update canshow to false")
            smpDao.deleteCanShowData(java.lang.Boolean.FALSE)
        }
    }

    fun updatePushData() {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                // Loads the full table only to test whether it is empty.
                if (smpDao.getAllPushData().isNotEmpty()) {
                    SMPLog.i(
                        TAG,
                        "updatePushData",
                        "Saving done. size : " + smpDao.getAllPushData().size
                    )
                    // Reload the stored card data of the Heart plugin
                    mPushData = smpDao.getTargetPluginPushData("Heart")
                } else {
                    SMPLog.v(TAG, "updatePushData", "EMPTY")
                }
            } catch (e: Exception) {
                // Exceptions are printed only; the cache keeps its previous value.
                e.printStackTrace()
            }
        }
    }

    fun savePushData(pushData: FcmData, context: Context?) {
        CoroutineScope(Dispatchers.Default).launch {
            try {
                SMPLog.i(TAG, "savePushData", "SmpData : $pushData")
                val data = SMPData(
                    pushData.targetPluginName,
                    pushData.notifyType,
                    pushData.minPhoneOs,
                    pushData.targetPluginVersion,
                    pushData.titleFullString,
                    pushData.contentFullString,
                    Gson().toJson(pushData.stringFormatPropertiesArray),
                    Gson().toJson(pushData.buttonData),
                    pushData.cardType,
                    true
                )
                smpDao.insertPushData(data)
                // Reloads the row from the database, so the cache holds what Room stored for this
                // plugin name.
                mPushData = smpDao.getTargetPluginPushData(pushData.targetPluginName)
                // Waits one second after the cache is set before telling receivers to refresh the
                // card.
                delay(1000)
                val updateIntent = Intent("com.samsung.android.waterplugin.smp.SMP_REQUEST_UPDATE_CARD")
                // A null context throws here; the catch below only prints it, and no broadcast is
                // sent.
                context!!.sendBroadcast(updateIntent)
                SMPLog.i(TAG, "savePushData")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
