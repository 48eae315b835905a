package com.samsung.android.waterplugin.pm.webstore

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import java.io.InputStream
import java.security.MessageDigest

/**
 * The web store session that is open: the store page, its handler, the watch it shops for and the
 * config sent to the store. The store page registers itself here; the requests and callbacks reach
 * it through this holder.
 */
object WebStoreHolder {
    private const val TAG = "WebStoreHolder"

    @JvmField
    var activity: WebStoreWebViewActivity? = null
    var handler: Handler? = null
    var context: Context? = null
    var deviceId: String? = null
    var nodeId: String? = null
    var config: MobileWebStoreConfig? = null
    private var listener: WebStoreListener? = null

    /** Install answers for apps bought in the store (only logged). */
    val installCallback = WebStoreInstallCallback(0)

    fun getListener(): WebStoreListener? = listener

    fun setListener(listener: WebStoreListener?) {
        this.listener = listener
    }

    fun registerConfig(config: MobileWebStoreConfig) {
        this.config = config
    }

    /** Opens the store page for the watch [deviceId] with [config]. */
    fun launchWebStore(context: Context, deviceId: String, config: MobileWebStoreConfig) {
        Log.i(TAG, "launchWebStore")
        this.context = context.applicationContext
        this.deviceId = deviceId
        this.nodeId = deviceId
        if (config.context == null) config.context = context.applicationContext
        this.config = config
        val intent = Intent(context, WebStoreWebViewActivity::class.java)
        intent.putExtra(WebStoreWebViewActivity.EXTRA_CONFIG, config)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Debug mode: the page given in the config's extra parameter is loaded instead of the main page. */
    fun launchDebug(config: MobileWebStoreConfig) {
        Log.i(TAG, "launchDebug page: ${config.extraParam}")
        this.config = config
    }

    /**
     * The watch's apps that the store is told about: preloaded or downloaded ones, as package names
     * joined by ",", each followed by ":" and its version when [withVersion] is set.
     */
    fun buildAppList(preloaded: Boolean, withVersion: Boolean): String {
        val watch = nodeId ?: deviceId ?: return ""
        return CompanionServiceClient.instance.getAllAppsList(watch)
            .filter { it.isPreloaded == preloaded && !it.packageName.isNullOrEmpty() }
            .joinToString(",") { if (withVersion) "${it.packageName}:${it.version ?: ""}" else it.packageName!! }
    }

    /** The phone's id as the store gets it: a SHA-1 of the IMEI in hex, empty without one. */
    fun getDuid(context: Context): String {
        val imei = SharedCommonUtils.getIMEI(context)
        if (imei.isEmpty()) return ""
        val digest = MessageDigest.getInstance("SHA-1").digest(imei.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** A store account value the watch keeps ("access_token", "api_server_url"). */
    fun getPref(deviceId: String, key: String): String =
        MobileWebStoreConfig.getWatchConfigValue(deviceId, key)

    /** A "gearmanager://" link of a store page opens the screen of the app it names. */
    fun openDeepLink(uri: Uri) {
        val ctx = activity ?: context ?: return
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(ctx.packageName)
        if (ctx !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "openDeepLink: ${e.message}")
        }
    }

    fun readStream(input: InputStream?): String =
        input?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
}
