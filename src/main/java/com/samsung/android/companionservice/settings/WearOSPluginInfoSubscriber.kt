/*
 * Binds to a plugin-info service found by an action intent, asks it for the installed plugin list
 * and passes the filtered device ids to a listener. subscribe() resolves the action to one service
 * and binds to it. onServiceConnected then sends the request with replyTo set to a local
 * Messenger, and ClientCallbackHandler parses the JSON reply. The listener is held in the
 * companion object, so it must be set with setPluginListListener before subscribe() to receive
 * either the list or onFailure.
 */
package com.samsung.android.companionservice.settings

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.log.Log

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WearOSPluginInfoSubscriber(val mContext: Context) {
    /**
     * Messenger to the bound service: set on connect and cleared on disconnect, so it is null
     * until onServiceConnected runs.
     */
    private var mServiceCallback: Messenger? = null
    /**
     * Replies arrive through this Messenger. Its handler is built with Handler(), so it runs on
     * the looper of the thread that creates this subscriber.
     */
    private val mClientCallback: Messenger = Messenger(ClientCallbackHandler(mContext))

    private val mServiceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                Log.d(TAG, "onServiceConnected")

                mServiceCallback = Messenger(service)

                if (mServiceCallback != null) {
                    // Ask the service for the plugin list; the reply comes to mClientCallback.
                    val msg = Message.obtain(null, GET_WATCH_PLUGIN_INFO_LIST_REQUEST_MESSAGE_CODE)
                    // Without replyTo, the service has no Messenger to answer on, and the listener
                    // would never get the list.
                    msg.replyTo = mClientCallback
                    try {
                        mServiceCallback!!.send(msg)

                        Log.d(
                            TAG,
                            "Send GET_WATCH_PLUGIN_INFO_LIST_REQUEST_MESSAGE message to Service"
                        )
                    } catch (e: RemoteException) {
                        // A failed send only reports onFailure; the binding itself is left in
                        // place.
                        pluginInfoListener?.onFailure()
                        MessageLog.logDebug(
                            "Send GET_WATCH_PLUGIN_INFO_LIST_REQUEST_MESSAGE message to Service failed. Error: ",
                            e.message,
                            TAG
                        )
                    }
                }
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Log.d(TAG, "onServiceDisconnected")
                // This is called when the connection with the service has been
                // unexpectedly disconnected -- that is, its process crashed.
                mServiceCallback = null
            }
        }

    /**
     * Returns a copy of the intent aimed at the first service that answers the action, or null
     * when none does; if there are several matches, only resolveInfoList[0] is used.
     */
    private fun convertImplicitToExplicitIntent(
        context: Context,
        implicitIntent: Intent
    ): Intent? {
        val pm = context.packageManager
        val resolveInfoList = pm.queryIntentServices(implicitIntent, 0)

        if (resolveInfoList.size == 0) {
            return null
        }

        val resolveInfo = resolveInfoList[0]
        val packageName = resolveInfo.serviceInfo.packageName
        val className = resolveInfo.serviceInfo.name
        val component = ComponentName(packageName, className)

        val explicitIntent = Intent(implicitIntent)
        explicitIntent.setComponent(component)

        return explicitIntent
    }

    fun setPluginListListener(_appListListener: IPluginInfoListener?) {
        pluginInfoListener = _appListListener
    }

    /**
     * Binds with BIND_AUTO_CREATE so the service is created if needed. If no service resolves,
     * nothing is bound and no listener call is made.
     */
    fun subscribe() {
        // To bind with the WearOS service
        try {
            val implicitIntent = Intent(PLUGIN_INFO_SERVICE)
            val explicitIntent = convertImplicitToExplicitIntent(mContext, implicitIntent)
            if (explicitIntent != null) {
                mContext.bindService(explicitIntent, mServiceConnection, Context.BIND_AUTO_CREATE)
            }
        } catch (e: Exception) {
            // Exceptions from resolving or binding are turned into onFailure instead of being
            // thrown to the caller.
            pluginInfoListener?.onFailure()
            MessageLog.logDebug("subscribe: Error: ", e.message, TAG)
        }
    }

    class ClientCallbackHandler(context: Context) : Handler() {
        private val mContext: Context = context

        /**
         * Packages in this list are left out of the result even when their pluginType is watch.
         */
        private val TIZEN_PLUGIN_LIST =
            arrayOf(
                "com.samsung.android.gear1module",
                "com.samsung.android.gear1plugin",
                "com.samsung.android.gear2smodule",
                "com.samsung.android.gear2plugin",
                "com.samsung.android.gearoplugin",
                "com.samsung.android.geargplugin",
                "com.samsung.android.gearpplugin",
                "com.samsung.android.gearrplugin",
                "com.samsung.android.gearnplugin"
            )

        /**
         * Only the response code is handled; any other what value is ignored.
         */
        override fun handleMessage(message: Message) {
            val data = message.data
            val result = data.getString(RESPONSE_BUNDLE_KEY)

            when (message.what) {
                GET_WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE_CODE -> {
                    MessageLog.logDebug(
                        "Received GET_WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE from service, value :",
                        data.getString(RESPONSE_BUNDLE_KEY),
                        TAG
                    )

                    try {
                        // A missing result becomes an empty string, which JSONArray rejects with
                        // JSONException, so the listener gets onFailure.
                        val jsonArray = JSONArray(result ?: "")
                        val pluginList = ArrayList<String>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject: JSONObject = jsonArray.getJSONObject(i)

                            val deviceId = jsonObject.getString("deviceId")
                            val packageName = jsonObject.getString("packageName")
                            val pluginType = jsonObject.getString("pluginType")
                            // Example: an entry with deviceId A, pluginType watch and an unlisted
                            // package, plus one with deviceId B and pluginType phone, gives [A].
                            if (pluginType.compareTo("watch") == 0 &&
                                !TIZEN_PLUGIN_LIST.contains(packageName)
                            ) {
                                pluginList.add(deviceId)
                            }
                        }
                        // An empty list is still delivered as a success.
                        pluginInfoListener?.onPluginListAvailable(pluginList)
                    } catch (e: JSONException) {
                        // A missing deviceId, packageName or pluginType in any entry also lands
                        // here, and no partial list is delivered.
                        pluginInfoListener?.onFailure()
                        MessageLog.logDebug("handleMessage : Error: ", e.message, TAG)
                    }
                }
            }
        }
    }

    companion object {
        private val TAG = "WearOSPluginInfoSubscriber"

        /**
         * Static, so a later setPluginListListener on any instance replaces the listener for every
         * instance and handler.
         */
        private var pluginInfoListener: IPluginInfoListener? = null

        private const val RESPONSE_BUNDLE_KEY = "result"

        private const val PLUGIN_INFO_SERVICE = "com.samsung.uhm.action.PLUGIN_INFO_SERVICE"

        private const val GET_WATCH_PLUGIN_INFO_LIST_REQUEST_MESSAGE_CODE = 1001
        private const val GET_WATCH_PLUGIN_INFO_LIST_RESPONSE_MESSAGE_CODE = 2001
    }
}
