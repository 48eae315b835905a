/*
 * Runnable that hands the stored type and bundle to the companion service: kind 0 sends an eSIM
 * event, and any other kind sends an eSIM test event.
 */
package com.samsung.android.waterplugin

import android.os.Bundle

class EsimEventTask(private val type: Int,private val kind: Int,private val bundle: Bundle) : Runnable {
    override fun run() {
        when(kind){
            0-> CompanionServiceClient.instance.companionService!!.sendEsimEventMessage(type, bundle)
            else-> CompanionServiceClient.instance.companionService!!.sendEsimTestEventMessage(type, bundle)
        }        
    }
}
