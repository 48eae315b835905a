/*
 * Base for commands built from a watch message. It keeps the Message and its MessageEvent and
 * passes the context and listener map to Command. When built without them, mMessage is a fresh
 * Message() and mMessageEvent is null.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command.base

import android.content.Context
import android.os.IInterface
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.Message
import java.util.concurrent.ConcurrentHashMap

abstract class MessageTypeCmd(
    context: Context,
    open val mMessage: Message = Message(),
    open val mMessageEvent: MessageEvent? = null,
    callback: ConcurrentHashMap<String, IInterface>
) : Command(context, callback)
