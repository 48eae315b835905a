/*
 * Handles a node's request to show the emergency contact list on the phone. execute resolves the
 * node's MAC address and replies with an ExposeContactPageRes that carries the request id. It then
 * opens a page. On devices that pass SOSUtils.isSamsungDeviceAndTOSVersion it opens the contacts
 * app's emergency group. Otherwise it opens the plugin page for that MAC. The reply is queued
 * before any page is opened, and its result does not depend on whether the page opens.
 */
package com.samsung.android.companionservice.sos.commands.specs

import android.content.Intent

import com.samsung.android.companionservice.aidl.sos.SOSMsgExposeContactPageReq
import com.samsung.android.companionservice.settings.ShowOnPhoneHelper
import com.samsung.android.companionservice.sos.basecommand.SOSCommand
import com.samsung.android.companionservice.sos.helpers.SOSUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.SOSService
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSDataBuilder
import com.samsung.android.companionservice.sos.smscontroller.smssender.SOSResMsgId
import com.samsung.android.companionservice.utils.CommonUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SOSExposeContactPageReqCommand(
    private val sosService: SOSService,
    private val sourceNodeId: String,
    private val request: SOSMsgExposeContactPageReq
) : SOSCommand {
    private val mTag = "SOSExposeContactPageReqCommand"

    override fun execute() {

        // Null when the node id maps to no known watch. The null check decides both the reply's
        // result and whether the plugin page can be opened.
        val mDeviceMac = sosService.watchInfoApi.getMacAddressFromNodeId(sourceNodeId)
        SOSLogManager.i2(mTag, "execute: called [$mDeviceMac]")

        // The result is "failure" only when no MAC was found. No listeners are passed, so the
        // outcome of the send is not observed here.
        sosService.messageSender.sendSOSCommonSendRes(
            data = SOSDataBuilder.buildRes(
                address = sosService.messageSender.adapterAddress,
                msgId = SOSResMsgId.ExposeContactPageRes,
                result = if (mDeviceMac == null) "failure" else "success",
                requestId = request.requestId,
            ),
            toNode = sourceNodeId,
            successListener = null,
            failedListener = null
        )
        // The contacts-app branch needs no MAC, so on those devices it still runs after a
        // "failure" reply.
        if (SOSUtils.isSamsungDeviceAndTOSVersion()) {
            openContactAppEmergencyListPage()
        } else {
            openGWEmergencyListPage(mDeviceMac)
        }
    }

    private fun openContactAppEmergencyListPage() {
        SOSLogManager.i(mTag, "openContactAppEmergencyListPage: called")
        try {
            val sintent =
                Intent("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP").apply {
                    // NEW_TASK is needed because the activity is started from a service context
                    // rather than from an activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            // The try block covers building the intent and launching the coroutine. The start
            // itself runs later on the main dispatcher of the service's coroutine scope.
            sosService.coroutineScope.launch(Dispatchers.Main) {

                sosService.context.startActivity(sintent)
            }

        } catch (e: Exception) {
            SOSLogManager.e(mTag, "openContactAppEmergencyListPage: problem occurs")
            e.printStackTrace()
        }
    }

    private fun openGWEmergencyListPage(mDeviceMac: String?) {
        // Without a MAC the plugin page cannot be addressed, so nothing opens and nothing is
        // logged.
        if (mDeviceMac != null) {
            SOSLogManager.i(mTag, "openGWEmergencyListPage: called")
            // The screen is woken before the plugin page is launched so that the page shows on a
            // lit screen.
            CommonUtils.wakeUpScreen(sosService.context)
            ShowOnPhoneHelper.launchPluginPage(
                sosService.context, mDeviceMac, "open_emergency_contact_list_page"
            )
        }
    }
}
