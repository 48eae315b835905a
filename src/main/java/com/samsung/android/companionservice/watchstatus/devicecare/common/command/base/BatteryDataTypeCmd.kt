/*
 * Base for data-item commands that carry a BatteryUsage and push it to each registered listener as
 * an IBatteryUsageChangeListener. Command.executeCmd calls processData before notifying anyone.
 * Whatever mBatteryUsage holds at that point is what listeners receive.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command.base

import android.content.Context
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.wearable.DataItem
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.IBatteryUsageChangeListener
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import java.util.concurrent.ConcurrentHashMap

abstract class BatteryDataTypeCmd(
    var mBatteryUsage: BatteryUsage,
    context: Context,
    override val mDataItem: DataItem? = null,
    callback: ConcurrentHashMap<String, IInterface>
) : DataTypeCmd(context, mDataItem, callback) {
    /**
     * The cast throws for a listener of another type; Command.notifyDataChange catches that and
     * drops the listener.
     */
    @Throws(RemoteException::class)
    override fun onDataChange(item: IInterface) {
        (item as IBatteryUsageChangeListener)
            .onBatteryUsageChange(mBatteryUsage)
        Log.i(TAG, "onBatteryUsageChange: ")
    }
}
