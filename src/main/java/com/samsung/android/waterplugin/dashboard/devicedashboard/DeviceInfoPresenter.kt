/*
 * Watches the device content URI and forwards each change to the IDeviceInfo.Contents callback set
 * through setCallback. The content resolver is taken once from the application context when the
 * presenter is built. registerObserver attaches a single ContentObserver and records success in a
 * flag, so repeated calls register it only once, while unregisterObserver detaches it and clears
 * the flag. Notifications arrive through a Handler created on the constructing thread and call
 * onDBUpdated.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard

import android.content.ContentResolver
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.plugin.sharedlib.contentprovider.DEVICE_CONTENT_URI
import com.samsung.android.waterplugin.dashboard.util.DashLog

class DeviceInfoPresenter {
    private val TAG: String = this::class.java.simpleName
    private val uri: Uri = Uri.parse(DEVICE_CONTENT_URI.toString())
    private var mContentResolver: ContentResolver?
    private var mUhmDatabaseObserved = false
    private var mDeviceInfo : IDeviceInfo.Contents?= null

    init {
        val context = AppResourcesHolder.getContext()
        mContentResolver = context.contentResolver
    }

    /**
     * Any exception is logged and reported as false, so registerObserver leaves the flag false and
     * a later call tries again.
     */
    private fun registerContentObserver(observer: ContentObserver): Boolean {
        DashLog.d(TAG, "registerContentObserver()")
        try {
            // notifyForDescendants is true, so changes to any URI below the device URI also reach
            // onChange.
            mContentResolver?.registerContentObserver(uri, true, observer)
            return true
        } catch (exception: Exception) {
            exception.printStackTrace()
            DashLog.e(TAG, "registerContentObserver(), Exception $exception")
        }
        return false
    }

    private fun unregisterContentObserver(observer: ContentObserver): Boolean {
        try {
            mContentResolver?.unregisterContentObserver(observer)
            return true
        } catch (exception: Exception) {
            exception.printStackTrace()
            DashLog.e(TAG, "unregisterContentObserver(), Exception : $exception")
        }
        return false
    }

    fun registerObserver() {
        if (!mUhmDatabaseObserved) {
            mUhmDatabaseObserved = registerContentObserver(mDatabaseObserver)
        }
    }

    fun setCallback(callback : IDeviceInfo.Contents) {
        this.mDeviceInfo = callback
    }

    fun unregisterObserver() {
        unregisterContentObserver(mDatabaseObserver)
        mUhmDatabaseObserved = false
    }

    private val mDatabaseObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            DashLog.i(TAG, "mDatabaseObserver : onChange()")
            // This throws if no callback has been set, so setCallback has to run before the first
            // database change arrives.
            mDeviceInfo!!.onDBUpdated()
        }
    }
}
