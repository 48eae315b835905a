/*
 * Opens a store page from a deep-link URI whose host names the action, and so far only the
 * "Details" host does anything. onCreate keeps the URI in a field. If the companion service is
 * already available it handles the host at once; otherwise it registers a
 * GalaxyStoreConnectionListener carrying this activity and the host, then starts the connection
 * with init2. handleAction ends the activity with finish() whatever the host was.
 */
package com.samsung.android.waterplugin.pm.webstore

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.GalaxyAppsLaunchHelper

class GalaxyStoreBridgePageLinker : Activity() {

    @JvmField
    val logTag = "GalaxyStoreBridgePageLinker"

    val DETAILS_ACTION = "Details"
    val SEARCH_ACTION = "Search"
    val BRAND_PAGE_ACTION = "BrandPage"

    /**
     * Kept as a field so handleAction can read the query parameters later, including when it runs
     * after the service connection instead of directly from onCreate.
     */
    var uri: Uri? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent.data == null) {
            return
        } else {
            uri = intent.data
            val host: String? = uri?.host
            Log.i(logTag, "host::" + host)
            val hostMgrConn = CompanionServiceClient.instance
            if (hostMgrConn.isAvailable()) {
                Log.i(logTag, "HostManagerInterface is available.")
                handleAction(host)
            } else {
                Log.i(logTag, "connect to CompanionService.")
                // The listener is registered before init2 is called, and it receives the host so
                // the same action can be handled once connected.
                hostMgrConn.addConnCallback(GalaxyStoreConnectionListener(this, host))
                hostMgrConn.init2(this)
            }
        }
    }

    /**
     * The action is the URI host, matched exactly and case-sensitively. A null or unknown host
     * matches no branch, and the activity still finishes.
     */
    fun handleAction(action: String?) {
        when (action) {
            DETAILS_ACTION -> {
                if (uri != null) {
                    val appID = uri?.getQueryParameter("appID")
                    val referID = uri?.getQueryParameter("referID")
                    val productID = uri?.getQueryParameter("productID")
                    Log.i(logTag, "Deatailed_Page appID=" + appID)
                    Log.i(logTag, "Deatailed_Page referID=" + referID)
                    Log.i(logTag, "Deatailed_Page productID = $productID")
                    val hmConn = CompanionServiceClient.instance
                    val selectedDeviceId: String? = hmConn.getUserLastSelectedDevice()
                    // Both the last selected device and appID are required; without either nothing
                    // is launched, but finish() still runs below.
                    if (selectedDeviceId == null || appID == null) {
                        Log.i(logTag, "deviceId is null or appID is null")
                    } else {
                        if (SharedCommonUtils.isSamsungDevice()) {
                            // Joins the phone model and the watch model with an underscore, e.g.
                            // phone "A" and watch "B" give "A_B".
                            val phoneModelName: String = SharedCommonUtils.getModelName() + "_" + hmConn.getWatchModelNumber(selectedDeviceId)
                            GalaxyAppsLaunchHelper.linkToAppDetailPage(this, phoneModelName, selectedDeviceId, appID)
                        } else {
                            Log.i(logTag, "non-samsung device")
                        }
                    }
                }
            }
            SEARCH_ACTION -> {
            } // Do nothing
            BRAND_PAGE_ACTION -> {
            } // Do nothing
        }
        finish()
    }

}
