/*
 * Asks an external plugin-info service, reached by binding and Messenger IPC, to remove a device
 * and optionally a plugin package. Each public remove call stores its send as the pending
 * onServiceBound action. If the service is already bound, the action runs at once. Otherwise the
 * implicit service action is resolved to an explicit component and bound, and onServiceConnected
 * creates both Messengers and runs the pending action. Replies reach CallbackHandler, which only
 * logs the result flag. init must run before any remove call, since bindService dereferences
 * serviceConnection with !!.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.samsung.android.plugin.sharedlib.contentprovider.appinfo.AppInfoDBManager
import com.samsung.android.waterplugin.dashboard.util.DashLog

class DeviceNotUsedPluginManager(private var context: Context) {
    private val logTag: String = DeviceNotUsedPluginManager::class.java.simpleName

    private var serviceConnection: ServiceConnection? = null
    /**
     * Each remove call overwrites this, so the action run on connect is whichever request was
     * stored last.
     */
    private var onServiceBound: (() -> Unit)? = null
    /**
     * Wraps the service binder; it is null before connection and after disconnect, and the
     * safe-call sends then do nothing.
     */
    private var serviceCallback: Messenger? = null
    /**
     * Handed to the service as replyTo on every request, so responses reach CallbackHandler; it is
     * recreated on each connection.
     */
    private var clientCallback: Messenger? = null
    /**
     * Set only after the pending action has run in onServiceConnected, and cleared on disconnect
     * or unbind.
     */
    private var isBound = false
    /**
     * Set once a bind call has been issued; unbindService releases the connection only while this
     * is true.
     */
    private var isBindRequested = false
    private var requestCode: Int = 0
    private var appInfoDBManager = AppInfoDBManager()

    fun init() {
        initServiceConnection()
    }

    /**
     * Returns without binding and without setting isBindRequested when no service resolves the
     * action; BIND_AUTO_CREATE starts the service if it is not running.
     */
    private fun bindService() {
        DashLog.i(logTag, "requestServiceBinding")
        val implicitIntent = Intent("com.samsung.uhm.action.PLUGIN_INFO_SERVICE")
        val explicitIntent = convertImplicitToExplicitIntent(context, implicitIntent)
        if (explicitIntent == null) {
            return
        }
        context.bindService(explicitIntent, serviceConnection!!, Context.BIND_AUTO_CREATE)
        isBindRequested = true
    }

    /**
     * Clearing both flags makes the next remove call bind again instead of running the action
     * directly; any exception is only logged.
     */
    fun unbindService() {
        try {

                // Unbinding a connection that is not bound throws, so only a registered binding is
                // released.
                if(isBindRequested) {
                    serviceConnection?.let {
                        context.unbindService(it)
                    }
                    isBindRequested = false
                    isBound = false
                }

        } catch (error: Exception) {
            DashLog.e(logTag, "unbindService error : ${error.message}")
        }
    }

    /**
     * The pending action runs here only while bound; otherwise it waits for onServiceConnected to
     * invoke it.
     */
    private fun bindServiceOrRun() {
        if (isBound) {
            onServiceBound?.invoke()
        } else {
            bindService()
        }
    }

    fun removeDeviceAndPluginMessage(deviceId: String, packageName: String){
        try {
            DashLog.e(logTag, "removePluginMessage() run")

            // The closure captures the arguments so the same send can run either now or later from
            // onServiceConnected.
            onServiceBound = { sendRemoveDeviceAndPluginMessage(deviceId, packageName) }

            // If the service is bound we run the message now, otherwise we bind it first.
            bindServiceOrRun()

        } catch (error: Exception) {
            DashLog.e(logTag, "removeDeviceMessage(), Error: " + error.message)
        }
    }

    fun removeDeviceMessage(deviceId: String) {
        try {
            DashLog.e(logTag, "removeDeviceMessage() run")

            onServiceBound = { sendRemoveDeviceMessage(deviceId) }

            bindServiceOrRun()

        } catch (error: Exception) {
            DashLog.e(logTag, "removeDeviceMessage(), Error: " + error.message)
        }
    }

    /**
     * Example: if one service declares the action, a copy of the intent gets that service's
     * package and class name as its component. With several matches the first is used; an empty
     * list or any lookup exception yields null, and bindService treats both the same.
     */
    private fun convertImplicitToExplicitIntent(
        context: Context, implicitIntent : Intent
    ): Intent? {
        return try {
            val resolveInfoList: MutableList<ResolveInfo> =
                context.getPackageManager().queryIntentServices(implicitIntent, 0)
            if (resolveInfoList.size == 0) {
                return null
            }
            val serviceInfo: ServiceInfo = resolveInfoList[0].serviceInfo
            val packageName = serviceInfo.packageName
            val className: String = serviceInfo.name
            val component = ComponentName(packageName, className)
            val explicitIntent = Intent(implicitIntent)
            explicitIntent.setComponent(component)
            explicitIntent
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun initServiceConnection() {
        serviceConnection =
            object : ServiceConnection {
                override fun onServiceConnected(comp: ComponentName, binder: IBinder) {
                    DashLog.i(
                        logTag,
                        "initServiceConnection - onServiceConnected"
                    )
                    // Both Messengers are assigned before the pending action runs because the send
                    // methods read them.
                    serviceCallback = Messenger(binder)
                    clientCallback =
                        Messenger(CallbackHandler())

                    // The pending action is not cleared after it runs.
                    onServiceBound?.let { it() }

                    isBound = true
                }

                override fun onServiceDisconnected(comp: ComponentName) {
                    DashLog.i(
                        logTag,
                        "initServiceConnection - onServiceDisconnected"
                    )
                    // clientCallback is kept here, and the next onServiceConnected replaces it.
                    isBound = false
                    serviceCallback = null
                }
            }
    }





    /**
     * ServiceConnection callbacks run on the main thread, and this Handler is built there, so
     * replies are handled on the main Looper.
     */
    inner class CallbackHandler : Handler() {

        override fun handleMessage(msg: Message) {
            DashLog.d(logTag,"CallbackHandler ")

            val bundle = msg.getData()
            // Both response types only log the boolean stored under EXTRA_KEY_RESULT, which
            // getBoolean reports as false when the key is absent; other what codes are ignored.
            when (msg.what) {

                MSG_WATH_PLUGIN_REMOVE_RESPONSE -> {

                    DashLog.d(logTag, "Received MSG_WATH_PLUGIN_REMOVE_RESPONSE message from service ")

                    try {
                        val result = bundle.getBoolean(EXTRA_KEY_RESULT)
                        DashLog.d(logTag, "result : $result")
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
                MSG_WHAT_DEVICE_REMOVE_RESPONSE -> {
                    DashLog.d(
                        logTag,
                        "Received MSG_WHAT_DEVICE_REMOVE_RESPONSE message from service "
                    )
                    try {
                        val result = bundle.getBoolean(EXTRA_KEY_RESULT)
                        DashLog.d(logTag, "result : $result")
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }

            }
        }

    }





    /**
     * Builds one request whose bundle holds a single-element string array under
     * remove_device_list. Nothing is sent while serviceCallback is null.
     */
    internal fun sendRemoveDeviceMessage(deviceId: String) {

        val deviceIdList: MutableList<String> = ArrayList()
        var deviceObj:Message? = null


            deviceObj = Message.obtain(null, MSG_WHAT_DEVICE_REMOVE_REQUEST)

             deviceIdList.add(deviceId)

            if (deviceObj != null) {
                val deviceBundle = Bundle()
                deviceBundle.putStringArray("remove_device_list", deviceIdList.toTypedArray())
                deviceObj!!.data = deviceBundle
            }

            if (deviceObj != null) {
                deviceObj!!.replyTo = clientCallback
            }

        DashLog.i(logTag,"sendRemoveMessage, Sending messages result : [Device : ${(deviceObj != null)}]")
        serviceCallback?.send(deviceObj)

    }

    /**
     * Sends two separate messages, device first and then plugin, each with replyTo set, so two
     * responses can come back. The device id goes under remove_device_list and the package name
     * under remove_package_list.
     */
    private fun sendRemoveDeviceAndPluginMessage(deviceId: String, pluginName: String) {

        val deviceIdList: MutableList<String> = ArrayList()
        var deviceObj:Message? = null
        val packageList: MutableList<String> = ArrayList()
        var pluginObj: Message? = null


        deviceObj = Message.obtain(null, MSG_WHAT_DEVICE_REMOVE_REQUEST)

        deviceIdList.add(deviceId)

        if (deviceObj != null) {
            val deviceBundle = Bundle()
            deviceBundle.putStringArray("remove_device_list", deviceIdList.toTypedArray())
            deviceObj!!.data = deviceBundle
        }

        if (deviceObj != null) {
            deviceObj!!.replyTo = clientCallback
        }

        pluginObj = Message.obtain(null, MSG_WHAT_PLUGIN_REMOVE_REQUEST)

        packageList.add(pluginName)

        if (pluginObj != null) {
            val pluginBundle = Bundle()
            pluginBundle.putStringArray("remove_package_list", packageList.toTypedArray())
            pluginObj!!.data = pluginBundle
        }

        if (pluginObj != null) {
            pluginObj!!.replyTo = clientCallback
        }


        DashLog.i(logTag,"sendRemoveDeviceAndPluginMessage, Sending messages result : [Device : ${(deviceObj != null)}, Plugin : ${pluginObj != null}]")
        serviceCallback?.send(deviceObj)
        serviceCallback?.send(pluginObj)

    }

    companion object {
        private val TAG = javaClass.simpleName

        /**
         * These request codes travel in Message.what; the 2005 and 2006 values are the what codes
         * CallbackHandler matches on replies.
         */
        private const val MSG_WHAT_DEVICE_REMOVE_REQUEST = 1006
        private const val MSG_WHAT_PLUGIN_REMOVE_REQUEST = 1005
        private const val MSG_WATH_PLUGIN_REMOVE_RESPONSE = 2005
        private const val MSG_WHAT_DEVICE_REMOVE_RESPONSE = 2006
        private const val EXTRA_KEY_RESULT = "result"
    }
}
