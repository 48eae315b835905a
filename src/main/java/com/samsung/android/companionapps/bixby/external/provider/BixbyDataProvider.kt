/*
 * Gives one allow-listed app a content-provider call interface for reaching paired watches. Each
 * call first checks the caller's package name and signing certificate, then runs the requested
 * method while blocking the calling thread. GET and POST turn device IDs into data-layer node IDs
 * through WearBixbyDeviceManager, then query or message each node through WearBixbyCommunicator.
 * SYNC_GET returns the connected-device list. Both collaborators come from the Hilt singleton
 * graph in onCreate, so call depends on onCreate having run; the table operations all throw, and
 * top-level Bundle helpers turn extras into string maps or JSON.
 */
package com.samsung.android.companionapps.bixby.external.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import androidx.core.os.bundleOf
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.datasource.WearBixbyCommunicator
import com.samsung.android.companionapps.bixby.datasource.WearBixbyDeviceManager
import com.samsung.android.companionapps.bixby.ext.getPackageInfoCompat
import com.samsung.android.companionapps.bixby.util.BLog
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject

class BixbyDataProvider : ContentProvider() {

    /**
     * Both fields are assigned in onCreate from the entry point rather than by field injection;
     * reading either one before that throws UninitializedPropertyAccessException.
     */
    lateinit var wearCommunicator: WearBixbyCommunicator
    lateinit var wearDeviceManager: WearBixbyDeviceManager

    /**
     * The failure shape is RESULT_CODE -1 with no other keys; the successful paths in doCall use
     * 0.
     */
    private fun createErrorResult(): Bundle {
        return bundleOf("RESULT_CODE" to -1)
    }

    private fun isNotUserBuild(): Boolean = !isUserBuild

    /**
     * call method only allowed from authorized package and certificate
     */
    private fun isCallerAllowed(context: Context): Boolean {
        // On any build whose type isn't "user" (for example eng or userdebug), the package and
        // certificate check is skipped, and every caller is allowed.
        if (isNotUserBuild()) {
            BLog.i(TAG, "isCallerAllowed always true, for non user binary")
            return true
        }
        // callingPackage is the package the platform reports for the current call. It must match
        // an allow-list name exactly, so a null or unlisted package is refused.
        val allowedPackage = allowedPackageList.find { it.name == callingPackage }
        if (allowedPackage == null) {
            BLog.e(TAG, "$callingPackage is not allowed package name")
            return false
        }

        // The caller passes only if one of the certificates now installed under that package name
        // equals the stored one; Signature equality compares the encoded certificate bytes.
        return getApplicationSignatureList(context, allowedPackage.name).contains(allowedPackage.signature)
    }

    /**
     * Returns the installed package's signing certificates. A package that isn't installed, or has
     * no signing info, gives an empty list, which makes the caller check fail.
     */
    private fun getApplicationSignatureList(context: Context, packageName: String): List<Signature> {
        val manager = context.packageManager
        try {
            val packageInfo =
                manager.getPackageInfoCompat(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            val signingInfo = packageInfo.signingInfo
            // With several signers, the APK's current signers are used. With a single signer, the
            // rotation history is used, so a certificate that was later rotated away still appears
            // in the list.
            return if (signingInfo?.hasMultipleSigners() == true) {
                signingInfo.apkContentsSigners.toList()
            } else {
                signingInfo?.signingCertificateHistory?.toList() ?: listOf()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogHelper.errorBLog("Failed to getApplicationSignatureList: ", e.message, TAG)
        }
        return listOf()
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        BLog.i(TAG, "call method: $method, arg: $arg")
        // Copied into a local so the null check smart-casts the provider's nullable context.
        val context = context
        if (context == null) {
            BLog.e(TAG, "context is null")
            return createErrorResult()
        }

        // A rejected caller gets an IllegalAccessException thrown rather than the -1 bundle.
        if (!isCallerAllowed(context)) {
            BLog.e(TAG, "call, caller is not allowed")
            throw IllegalAccessException("call, caller is not allowed, please check package and signature")
        }

        // Every extra key and its value is written to the debug log.
        BLog.d(TAG, "method: $method, arg: $arg, extras: $extras")
        extras?.keySet()?.forEach {
            BLog.d(TAG, "extra key=$it, value=${extras.get(it)}")
        }

        // runBlocking holds the calling thread until doCall has finished every watch request,
        // because call must return its Bundle synchronously.
        return runBlocking(EmptyCoroutineContext) {
            doCall(method, arg, extras)
        }
    }

    /**
     * The standard table operations aren't served; this one and getType, insert, query and update
     * each throw UnsupportedOperationException.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("it doesn't support operation")
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("it doesn't support operation")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("it doesn't support operation")
    }

    /**
     * A plain ContentProvider can't take Hilt field injection, so the collaborators are pulled
     * from the application's singleton component through the entry point interface.
     */
    override fun onCreate(): Boolean {
        val appEntryPoint = EntryPointAccessors.fromApplication(
            context!!,
            BixbyDataProviderEntryPoint::class.java
        )
        wearCommunicator = appEntryPoint.wearCommunicator()
        wearDeviceManager = appEntryPoint.wearDeviceManager()

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException("it doesn't support operation")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("it doesn't support operation")
    }

    companion object {
        private const val TAG = "BixbyDataProvider"

        /**
         * Build.TYPE is upper-cased with the root locale before comparison; true turns on the
         * caller check in isCallerAllowed.
         */
        private val isUserBuild: Boolean = Build.TYPE.uppercase(Locale.ROOT) == "USER"

        /**
         * A single allowed package, paired with a certificate whose bytes are decoded from the
         * Base64 string once, when the companion object initializes; a caller must match both the
         * name and the certificate.
         */
        private val allowedPackageList: List<Package> =
            listOf(
                Package(
                    name = "com.samsung.android.bixby.agent",
                    signature = Signature(
                        Base64.decode(
                            "MIIE1DCCA7ygAwIBAgIJANIJlaecDarWMA0GCSqGSIb3DQEBBQUAMIGiMQs" +
                                    "wCQYDVQQGEwJLUjEUMBIGA1UECBMLU291dGggS29yZWExEzARBgNVBAcTC" +
                                    "lN1d29uIENpdHkxHDAaBgNVBAoTE1NhbXN1bmcgQ29ycG9yYXRpb24xDDAK" +
                                    "BgNVBAsTA0RNQzEVMBMGA1UEAxMMU2Ftc3VuZyBDZXJ0MSUwIwYJKoZIhvc" +
                                    "NAQkBFhZhbmRyb2lkLm9zQHNhbXN1bmcuY29tMB4XDTExMDYyMjEyMjUxMl" +
                                    "oXDTM4MTEwNzEyMjUxMlowgaIxCzAJBgNVBAYTAktSMRQwEgYDVQQIEwtTb" +
                                    "3V0aCBLb3JlYTETMBEGA1UEBxMKU3V3b24gQ2l0eTEcMBoGA1UEChMTU2Ft" +
                                    "c3VuZyBDb3Jwb3JhdGlvbjEMMAoGA1UECxMDRE1DMRUwEwYDVQQDEwxTYW1" +
                                    "zdW5nIENlcnQxJTAjBgkqhkiG9w0BCQEWFmFuZHJvaWQub3NAc2Ftc3VuZy" +
                                    "5jb20wggEgMA0GCSqGSIb3DQEBAQUAA4IBDQAwggEIAoIBAQDJhjhKPh8vs" +
                                    "gZnDnjvIyIVwNJvRaInKNuZpE2hHDWsM6cf4HHEotaCWptMiLMz7ZbzxebG" +
                                    "ZtYPPulMSQiFq8+NxmD3B6q8d+rT4tDYrugQjBXNJg8uhQQsKNLyktqjxto" +
                                    "Me/I5HbeEGq3o/fDJ0N7893Ek5tLeCp4NLadGw2cOT/zchbcBu0dEhhuW/3" +
                                    "MR2jYDxaEDNuVf+jS0NT7tyF9RAV4VGMZ+MJ45+HY5/xeBB/EJzRhBGmB38" +
                                    "mlktuY/inC5YZ2wQwajI8Gh0jr4Z+GfFPVw/+Vz0OOgwrMGMqrsMXM4CZS+" +
                                    "HjQeOpC9LkthVIH0bbOeqDgWRI7DX+sXNcHzAgEDo4IBCzCCAQcwHQYDVR0" +
                                    "OBBYEFJMsOvcLYnoMdhC1oOdCfWz66j8eMIHXBgNVHSMEgc8wgcyAFJMsOv" +
                                    "cLYnoMdhC1oOdCfWz66j8eoYGopIGlMIGiMQswCQYDVQQGEwJLUjEUMBIGA" +
                                    "1UECBMLU291dGggS29yZWExEzARBgNVBAcTClN1d29uIENpdHkxHDAaBgNV" +
                                    "BAoTE1NhbXN1bmcgQ29ycG9yYXRpb24xDDAKBgNVBAsTA0RNQzEVMBMGA1U" +
                                    "EAxMMU2Ftc3VuZyBDZXJ0MSUwIwYJKoZIhvcNAQkBFhZhbmRyb2lkLm9zQH" +
                                    "NhbXN1bmcuY29tggkA0gmVp5wNqtYwDAYDVR0TBAUwAwEB/zANBgkqhkiG9" +
                                    "w0BAQUFAAOCAQEAMpYB/kDgNqSobMXUndjBtUFZmOcmN1OLDUMDaaxRUw9j" +
                                    "qs6MAZoaZmFqLxuyxfq9bzEyYfOA40cWI/BT2ePFP1/W0ZZdewAOTcJEwbJ" +
                                    "+L+mjI/8Hf1LEZ16GJHqoARhxN+MMm78BxWekKZ20vwslt9cQenuB7hAvcv" +
                                    "9HlQFk4mdS4RTEL4udKkLnMIiX7GQOoZJO0Tq76dEgkSti9JJkk6htuUwLR" +
                                    "vRMYWHVjC9kgWSJDFEt+yjULIVb9HDb7i2raWDK0E6B9xUl3tRs3Q81n5nE" +
                                    "YNufAH2WzoO0shisLYLEjxJgjUaXM/BaM3VZRmnMv4pJVUTWxXAek2nAjIE" +
                                    "BWA==",
                            Base64.DEFAULT
                        )
                    )
                )
            )
    }

    /**
     * Pairs an allowed package name with the signing certificate expected for it.
     */
    data class Package(
        val name: String,
        val signature: Signature
    )

    /**
     *-------------------
     * App <-> Watch Bridge
     *-------------------
     *
     * GET
     * ===
     * request ex) GET, extras = {"deviceId" = "DEVICE_ID"}
     * result ex)
     * {
     *     "RESULT_CODE" = 0,
     *     "resultList" = [ ... ]
     * }
     *
     * POST
     * ====
     * extras are sent to the watch as a JSON string
     *
     * result ex) {"RESULT_CODE", -1} if the result isn't successful
     *            {"RESULT_CODE", 0} if the result is successful
     *
     * SYNC_GET
     * ========
     * deviceList
     *
     * request ex) SYNC_GET, uri = "/bixby/bixbyvoice/deviceList", extras = {"deviceIdList": ["DEVICE_ID_01", "DEVICE_ID_02"]}
     * result ex) { "RESULT_CODE" = 0,
     *              "deviceList" = [ ... ]
     *            }
     */
    private suspend fun doCall(method: String, arg: String?, extras: Bundle?): Bundle {
        BLog.i(TAG, "doCall method: $method, path: $arg")
        return bundleOf().apply {
            // A null arg (the path) gives an empty Bundle with no RESULT_CODE, whatever the
            // method.
            if (arg == null) {
                return@apply
            }
            // Unknown methods, and SYNC_GET with any path other than the device-list path, also
            // fall through to the empty bundle.
            when (method) {
                "GET" -> {
                    val nodeIds = getNodeId(extras)
                    // null only when extras has neither deviceId nor deviceIdList. A list in which
                    // no ID resolves gives an empty list instead, and the result is then
                    // RESULT_CODE 0 with an empty resultList.
                    if (nodeIds == null) {
                        BLog.e(TAG, "nodeId is null, return error result")
                        return createErrorResult()
                    }

                    val resultList = nodeIds.map {
                        // Nodes are queried one after another, each suspending until its reply.
                        // All extras go along as a string map, so deviceId="A" is passed as is,
                        // while a deviceIdList array becomes "".
                        val data = wearCommunicator.get(nodeId = it, path = arg, argMap = extras.toMap())
                        data.toBundle()
                    }
                    // resultList holds one Bundle per resolved node, in the same order as nodeIds.
                    return bundleOf(
                        "RESULT_CODE" to 0,
                        "resultList" to ArrayList(resultList)
                    )
                }
                "POST" -> {
                    val nodeIds = getNodeId(extras)
                    if (nodeIds == null) {
                        BLog.e(TAG, "nodeId is null, return error result")
                        return createErrorResult()
                    }
                    nodeIds.forEach {
                        // Every node gets the same JSON built from all extras, deviceId included;
                        // for example, extras {deviceId="A", level=3} are sent as
                        // {"deviceId":"A","level":3}.
                        wearCommunicator.send(it, arg, extras.toJsonObject().toString())
                    }
                    return bundleOf(
                        "RESULT_CODE" to 0
                    )
                }
                "SYNC_GET" -> {
                    if (arg == "/bixby/bixbyvoice/deviceList") {
                        // extras is nullable here, so this resolves to the extension below rather
                        // than Bundle's member; missing extras or a missing key give an empty
                        // list, not null.
                        val deviceIds = extras.getStringArrayList("deviceIdList")
                        val deviceList = wearDeviceManager.getConnectedDeviceList(deviceIds)
                        // Each device is converted to the bridge type before being stored in the
                        // result as an ArrayList.
                        val bridgeWatchDeviceList = deviceList.map { it.toBixbyWatchDevice() }
                        BLog.i(TAG, "doCall, " +
                                "device list deviceIds size: ${deviceIds.size}," +
                                "deviceList size: ${bridgeWatchDeviceList.size}")
                        return bundleOf(
                            "deviceList" to ArrayList(bridgeWatchDeviceList),
                            "RESULT_CODE" to 0
                        )
                    }
                }
            }
        }
    }
    /**
     * Turns extras into data-layer node IDs, and a single deviceId wins over deviceIdList when
     * both are present. An unresolved single ID gives null (the error path), while unresolved
     * entries in a list are dropped; for example, ["A","B"] with only A known gives just A's node
     * ID.
     */
    private suspend fun getNodeId(extras: Bundle?): List<String>? {
        val deviceId = extras?.getString("deviceId")
        if (deviceId == null) {
            val deviceIdList = extras?.getStringArrayList("deviceIdList") ?: return null
            return deviceIdList.mapNotNull { deviceId ->
                val device = wearDeviceManager.getDeviceByDeviceId(deviceId)
                device?.nodeId
            }
        }
        return wearDeviceManager.getDeviceByDeviceId(deviceId)?.nodeId?.let { listOf(it) }
    }
}

/**
 * Inside the body, this is smart-cast to Bundle, so the call picks Bundle's own member method
 * (members win over extensions), and there is no recursion.
 */
fun Bundle?.getStringArrayList(key: String): List<String> = this?.getStringArrayList(key) ?: emptyList()

/**
 * Keeps every key but maps non-String or null values to ""; for example, {deviceId="A", count=2}
 * becomes {deviceId="A", count=""}.
 */
fun Bundle?.toMap(): Map<String, String> {
    return this?.keySet()?.associateWith { this.getString(it, "") } ?: emptyMap()
}

/**
 * Copies each entry into a new Bundle as a string value.
 */
fun Map<String, String>.toBundle(): Bundle {
    return Bundle().apply {
        keys.forEach { putString(it, this@toBundle[it]) }
    }
}

fun Bundle?.toJsonObject(): JSONObject {
    val json = JSONObject()
    this?.keySet()?.forEach { key ->
        try {
            // JSONObject.wrap turns collections and arrays into JSONArray. A value it can't wrap
            // comes back as null, and put with null leaves the key out; a non-finite number makes
            // put throw, so that key is logged and skipped.
            json.put(key, JSONObject.wrap(this.get(key)))
        } catch (e: JSONException) {
            LogHelper.errorBLog("toJson ", e.message, "BixbyDataProvider")
        }
    }
    return json
}
