package com.samsung.android.waterplugin.nowbar.utils

import android.content.Context

import com.samsung.android.waterplugin.nowbar.utils.NowBarConstants.NOWBAR_DETAIL_PAGE_ID
import com.samsung.android.waterplugin.nowbar.utils.NowBarConstants.NOWBAR_PAGE_ID
import com.samsung.android.waterplugin.utils.SALogUtil

import java.util.HashMap

object NowBarSALogUtils {

    /**
     * Sends log event for the now bar page
     */
    fun sendNowBarStyleLog() {
        // Logs only the page ID, with no event or detail.
        SALogUtil.insertSALog(NOWBAR_PAGE_ID)
    }

    /**
     * Sends log event for a now bar style change
     */
    fun sendNowBarStyleLog(name:String,value:Int) {
        // Overloads the no-argument version. The name goes under "Detail" and the value as a
        // decimal string under "Value".
        val detailMap = HashMap<String,String>()
        detailMap["Detail"] = name
        detailMap["Value"] = value.toString()
        // The literal screen ID equals NOWBAR_DETAIL_PAGE_ID, so changing that constant leaves
        // this event unchanged.
        SALogUtil.insertSALog("WAST0312", "WAST0391", "Change now bar style", detailMap)
    }

    /**
     * Sends log events for now bar detail */
    fun sendNowBarDetailLog() {
        SALogUtil.insertSALog(NOWBAR_DETAIL_PAGE_ID)
    }

    /**
     * Sends log events for now bar detail switch states
     */
    fun sendNowBarLog(name:String) {
        val detailMap = HashMap<String, String>()
        detailMap["Detail"] = name
        // Sent on the main page ID with the given name under "Detail".
        SALogUtil.insertSALog(NOWBAR_PAGE_ID, "WAST0390", "Feature Name", detailMap)
    }

    /**
     * Sends log events for Up button
     */
    fun sendUpButtonLog() {
        // Sends event "1000" with no detail map.
        SALogUtil.insertSALog(NOWBAR_PAGE_ID, "1000", "Up button")
    }

    /**
     * Registers Long Details in SA Log for now bar status
     * 1) Number of now bar on apps
     * 2) Number of now bar off apps
     */
    fun setNowBarStatusLog(context:Context,listSize:Int,noOfTurnedOff:Int){
        // Both counts are sent as decimal strings under the IDs that sendNowBarLog and the
        // style-change log use as event IDs.
        SALogUtil.registerPrefDetailSALog(context,"WAST0390",listSize.toString())
        SALogUtil.registerPrefDetailSALog(context,"WAST0391",noOfTurnedOff.toString())
    }
}
