/*
 * Delivers a dashboard message to an IDashBoardDataChangeListener. processData casts the base
 * class's mMessage to DashBoardMessage and keeps it. onDataChange then passes its extraData to the
 * listener. If onDataChange runs before processData, the listener is not called and only the log
 * line is written.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command

import android.content.Context
import android.os.IInterface
import android.util.Log

import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.aidl.watchdevicecare.dashboard.IDashBoardDataChangeListener
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.base.MessageTypeCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.DashBoardMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.Message

import java.util.concurrent.ConcurrentHashMap

class DashBoardResponseCmd(
    context: Context,
    message: Message,
    messageEvent: MessageEvent,
    callbackList: ConcurrentHashMap<String, IInterface>
) : MessageTypeCmd(context, message, messageEvent, callbackList) {

    private var dashBoardMessage: DashBoardMessage? = null

    override var TAG = "DC.Cmd.DashBoardResponseCmd"

    override fun onDataChange(item: IInterface) {
        dashBoardMessage?.let {
            (item as IDashBoardDataChangeListener)
                .onDashBoardDataChange(it.extraData)
        }
        Log.i(TAG, "onDataChange: ")
    }

    override fun processData() {
        dashBoardMessage = mMessage as DashBoardMessage
    }
}
