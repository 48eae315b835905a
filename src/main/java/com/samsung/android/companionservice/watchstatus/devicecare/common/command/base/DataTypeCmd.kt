/*
 * Base for commands built from a data-layer DataItem. It stores the item and passes the context
 * and listener map on to Command.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command.base

import android.content.Context
import android.os.IInterface
import com.google.android.gms.wearable.DataItem
import java.util.concurrent.ConcurrentHashMap

abstract class DataTypeCmd(
    context: Context,
    open val mDataItem: DataItem? = null,
    callback: ConcurrentHashMap<String, IInterface>
) : Command(context, callback)
