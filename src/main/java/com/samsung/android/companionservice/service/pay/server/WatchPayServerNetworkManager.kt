package com.samsung.android.companionservice.service.pay.server

import android.content.Context
import android.widget.Toast

import com.samsung.android.companionservice.service.SPayCompanion
import com.samsung.android.companionservice.service.pay.BaseView
import com.samsung.android.companionservice.service.pay.WatchPayConstants

import java.util.HashMap

/**
 * Wraps WatchPayServerApiRequester and registers itself as its view, so requester errors appear as
 * toasts.
 */
class WatchPayServerNetworkManager(context: Context) : BaseView {
    val TAG: String = WatchPayServerNetworkManager::class.java.simpleName

    private var context : Context
    private var serverApiRequester : WatchPayServerApiRequester

    private var address : String? = null
    private var port = -1

    init {
        this.context = context
        serverApiRequester = WatchPayServerApiRequester(context)
        // Registered here and detached only in onDestroy.
        serverApiRequester.takeView(this)
    }

    fun getDownloadURI(watchInfo : SPayCompanion.WatchPayInfoData, params : HashMap<String, String>, callBack : WatchPayServerCB) {
        serverApiRequester.getDownloadURI(context, watchInfo, params, callBack)
    }

    /**
     * Call the server to receive the Samsung Galaxy Apps package for Gear.
     *
     * @param watchInfo watch information
     * @param params parameters
     * @param callback receive the information of Galaxy Apps.
     */
    fun getGalaxyAppsCode(watchInfo: SPayCompanion.WatchPayInfoData, params: HashMap<String, String>, callback: WatchPayServerCB) {
        serverApiRequester.getGalaxyAppsCode(context, watchInfo, params, callback)
    }

    fun getPayEnablerCode(watchInfo : SPayCompanion.WatchPayInfoData, params : HashMap<String, String>, callBack : WatchPayServerCB) {
        // Sets the server URL before each request, always GLD level 2 and "PRD", with the country
        // from params["cc"], which is null if absent.
        getServerURL(2, params["cc"], "PRD")
        serverApiRequester.getPayEnablerCode(context, watchInfo, params, callBack)
    }

    /**
     * Get the Server URL
     *
     * @param gldLevel : GLD level
     * @param iso : iso country code.
     * @param _serverLevel : PRD
     */
    fun getServerURL(gldLevel : Int, iso : String?, _serverLevel : String) {
        serverApiRequester.getServerURL(gldLevel, iso, _serverLevel)
    }

    /**
     * Call the server to receive the Samsung Pay for Gear package.
     *
     * @param watchInfo watch information
     * @param params parameters
     * @param callBack receive the information of receiving a package.
     */
    fun getWalletEnablerCode(watchInfo: SPayCompanion.WatchPayInfoData, params: HashMap<String, String>, device: WatchPayConstants.WalletRequestDevice, callBack: WatchPayServerCB) {
        // Same setup as getPayEnablerCode; getDownloadURI and getGalaxyAppsCode do not set the URL
        // here.
        getServerURL(2, params["cc"], "PRD")
        serverApiRequester.getWalletEnablerCode(context, watchInfo, params, device, callBack)
    }

    /**
     * INSTANCE is cleared, so getInstance creates a new object with its view registered after onDestroy.
     */
    fun onDestroy() {
        serverApiRequester.dropView()
        synchronized(WatchPayServerNetworkManager) {
            if (INSTANCE === this) INSTANCE = null
        }
    }

    override fun showError(error : String?) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    companion object {
        @Volatile
        private var INSTANCE: WatchPayServerNetworkManager? = null
        fun getInstance(context: Context): WatchPayServerNetworkManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: WatchPayServerNetworkManager(context).also {
                    INSTANCE = it
                }
            }
        }
    }
}
