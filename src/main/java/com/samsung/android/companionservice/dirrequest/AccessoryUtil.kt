package com.samsung.android.companionservice.dirrequest

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.service.WRCompanionServiceInterface

/**
 * What the device information report (DIR) requests are made of: the API of each request, its
 * method and the JSON fields of its body, the id used in the request signature, and the phone
 * facts the report carries.
 */
object AccessoryUtil {

    /** The DIR server's APIs this app calls. */
    enum class DirApi {
        ADD_DEVICE,
        DEVICE_HEART_BEAT,
    }

    @JvmStatic
    fun getDirApi(api: DirApi): String = when (api) {
        DirApi.ADD_DEVICE -> AccessoryConstants.ADD_DEVICE_API
        DirApi.DEVICE_HEART_BEAT -> AccessoryConstants.DEVICE_HEARTBEAT_API
    }

    /** A device is added with POST; its heartbeat updates it with PUT. */
    @JvmStatic
    fun getHttpMethod(api: DirApi): String = when (api) {
        DirApi.ADD_DEVICE -> "POST"
        DirApi.DEVICE_HEART_BEAT -> "PUT"
    }

    /** Every request body is the device object (AccessoryObject). */
    @JvmStatic
    fun getRootTag(api: DirApi): String = AccessoryObject.TAG_DEVICEVO

    /** The field of the body holding the device id ("TWID:…" or "IMEI:…"). */
    @JvmStatic
    fun getSerialNumberTag(api: DirApi): String = AccessoryObject.TAG_DEVICE_ID

    /** The id of the signature: the device id without its "TWID:" or "IMEI:" prefix. */
    @JvmStatic
    fun convertId(id: String): String = when {
        id.startsWith(AccessoryConstants.DEVICE_ID_PREFIX_TWID) -> id.removePrefix(AccessoryConstants.DEVICE_ID_PREFIX_TWID)
        id.startsWith(AccessoryConstants.DEVICE_ID_PREFIX_IMEI) -> id.removePrefix(AccessoryConstants.DEVICE_ID_PREFIX_IMEI)
        else -> id
    }

    /**
     * The client name and password the DIR server issued; none ship with this app (the server is
     * a replacement on this machine), so they are empty and the signature is made without them.
     */
    @JvmStatic
    fun getServerID(): String = ""

    @JvmStatic
    fun getServerPassword(): String = ""

    /** For logs: a server in China keeps only its scheme and path, its host hidden. */
    @JvmStatic
    fun maskChinaUrl(url: String?): String {
        if (url.isNullOrEmpty()) return url.toString()
        val uri = Uri.parse(url)
        val host = uri.host ?: return url
        return if (host.endsWith(".cn")) url.replace(host, "*".repeat(host.length)) else url
    }

    /** The paired watches by Bluetooth address. */
    @JvmStatic
    fun getPairedDeviceList(): HashMap<String, Watch> = ConnectionWrapper.getPairedWatch()

    /** The version name of the watch manager app on the phone; empty when it is not installed. */
    @JvmStatic
    fun getGalaxyWearableAppVersion(context: Context): String = try {
        context.packageManager.getPackageInfo(AccessoryConstants.TUHM_PACKAGE_NAME, 0).versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /** The end user licence version the user agreed to on the watch; empty before any. */
    @JvmStatic
    fun getEulaVersion(context: Context): String =
        WRCompanionServiceInterface.mCompanionSet.watchStatus.getAgreedEULAVersion().orEmpty()
}
