/*
 * Supplies the listener maps commands notify, keyed by numbers such as 202. Both defaults return a
 * new empty map, so commands from a non-overriding implementer notify no one.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command.base

import android.os.IInterface
import java.util.concurrent.ConcurrentHashMap

interface IDataCallBack {
    fun getListCallBack(key: Int): ConcurrentHashMap<String, IInterface> {
        return ConcurrentHashMap()
    }

    fun getListCallBack(): ConcurrentHashMap<String, IInterface> {
        return ConcurrentHashMap()
    }

}
