/*
 * Collects phone, watch and account parameters for a web store request and carries them as a
 * Parcelable. fetchConfig fills the fields from the phone, the companion service and preferences,
 * then applies test-mode overrides. It registers the object with WebStoreHolder and either sends
 * the preset url to the holder's handler or starts SslDomainRequester to resolve the domain.
 * writeToParcel and the Parcel constructor must keep the same order of 33 strings. context and
 * domain are not parceled.
 */
package com.samsung.android.waterplugin.pm.webstore

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.WindowManager
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.wearablesettings.Utilities
import com.samsung.android.waterplugin.pm.webstore.protocol.SslDomainRequester
import com.samsung.android.waterplugin.pm.webstore.samsungaccount.WebStoreAuthInfo
import com.samsung.android.waterplugin.utils.HostManagerUtils
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class MobileWebStoreConfig : Parcelable {
    var url: String? = null
    var version: String? = ""
    /**
     * Starts as "" and fetchConfig keeps an empty country code as "", while an empty network code
     * becomes "0".
     */
    var mcc: String? = ""
    var mnc: String? = null
    var csc: String? = null
    var deviceModel: String? = null
    var extraText1: String? = null
    var extraText2: String? = null
    var extraText3: String? = null
    var extraText4: String? = null
    var extraText5: String? = null

    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel has a null context: its
     * locale lookup returns "" and its test preferences cannot be read.
     */
    var context: Context? = null
    var accessToken: String? = null
    var manufacturer: String? = null

    var hashDuid: String? = null
    var deviceId: String? = null
    var managerVersion: String? = null
    var extraParam: String? = null
    var gearSerial: String? = null
    var preloadAppList: String? = null
    var sourceParam: String? = ""
    var recordFlag: String? = ""

    var deviceLocale: String? = null
    var timezoneOffset: String? = null
    var acl: String? = null
    var apiLevel: String? = null
    var postloadAppList: String? = null

    @JvmField
    var appId: String? = null
    var extraValue1: String? = null
    var extraValue2: String? = null
    var extraValue3: String? = null
    var extraValue4: String? = null
    var extraValue5: String? = null

    /** The store's domain that getDomain.as answered for this phone's country. */
    var domain: String? = null

    constructor()

    constructor(context: Context?) {
        this.context = context
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    constructor(parcel: Parcel) {
        version = parcel.readString()
        appId = parcel.readString()
        mcc = parcel.readString()
        mnc = parcel.readString()
        csc = parcel.readString()
        deviceModel = parcel.readString()
        // The seventh slot holds apiLevel as written by writeToParcel and is discarded here;
        // apiLevel is taken from slot eighteen, which carries the same value.
        parcel.readString()  // - called apiLeval
        manufacturer = parcel.readString()
        accessToken = parcel.readString()
        acl = parcel.readString()
        preloadAppList = parcel.readString()
        postloadAppList = parcel.readString()
        deviceId = parcel.readString()
        managerVersion = parcel.readString()
        gearSerial = parcel.readString()
        deviceLocale = parcel.readString()
        timezoneOffset = parcel.readString()
        apiLevel = parcel.readString()
        url = parcel.readString()
        extraText1 = parcel.readString()
        extraText2 = parcel.readString()
        extraText3 = parcel.readString()
        extraText4 = parcel.readString()
        extraParam = parcel.readString()
        extraText5 = parcel.readString()
        sourceParam = parcel.readString()
        recordFlag = parcel.readString()
        hashDuid = parcel.readString()
        extraValue1 = parcel.readString()
        extraValue2 = parcel.readString()
        extraValue3 = parcel.readString()
        extraValue4 = parcel.readString()
        extraValue5 = parcel.readString()
    }

    fun setRecordFlag() {
        recordFlag = "N"
    }

    fun setVersion() {
        version = "5.0"
    }

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    /*
     * Fetch device parameters
     */
    fun fetchConfig(nodeId: String?) {
        // TextUtils.isEmpty is true for null as well, so a missing mcc ends up "" and a missing
        // mnc ends up "0".
        mcc = SharedCommonUtils.getMCC(context)
        mnc = SharedCommonUtils.getMNC(context)
        mcc = if (TextUtils.isEmpty(mcc)) "" else mcc
        mnc = if (TextUtils.isEmpty(mnc)) "0" else mnc
        csc = SharedCommonUtils.getCSC(context)
        // The model lookup uses WebStoreHolder's context and nodeId, not this object's context or
        // the nodeId passed in.
        deviceModel = getDeviceModelFromDevice()
        // With no node the watch SDK level is reported as "0".
        apiLevel = if (nodeId != null) {
            CompanionServiceClient.instance.getWatchSdkVersion(nodeId)
        } else {
            "0"
        }

        CompanionServiceClient.instance.getWatchAndroidVersion(nodeId)
        manufacturer = Build.MANUFACTURER.toString()
        // Both are null when nodeId is null; otherwise getWatchConfigValue yields "" rather than
        // null for a missing value.
        accessToken = nodeId?.let { getWatchConfigValue(it, "access_token") }
        acl = nodeId?.let { getWatchConfigValue(it, "api_server_url") }
        preloadAppList = WebStoreHolder.buildAppList(true, false)
        postloadAppList = WebStoreHolder.buildAppList(false, false)
        deviceId = BluetoothAdapter.getDefaultAdapter().address
        val imei = context?.let { SharedCommonUtils.getIMEI(it) }
        // hashDuid stays null when there is no context or no IMEI.
        hashDuid = createHashForDUID(imei)
        recordFlag = "N"
        version = "5.0"
        sourceParam = ""
        managerVersion = Utilities.getpackageVersionName(context, context?.packageName)
        gearSerial = CompanionServiceClient.instance.getWatchSerial(nodeId)
        deviceLocale = getDeviceLocale()
        timezoneOffset = getTimeZone()
        Log.i("MobileWebStoreConfig", this.toString())
        // Runs after every fetched value is set, so test-mode overrides win over them.
        getEntranceParametersFromDevice()

        // A non-empty url means test mode or a caller already set it. The config is registered,
        // then message 1 carries the url as obj and a parceled copy of this under "config".
        // Nothing is sent if the holder has no handler.
        if (url != null && !url!!.isEmpty()) {
            Log.i("MobileWebStoreConfig", "url is already existed(test mode)- skip the getDomain.")
            WebStoreHolder.registerConfig(this)
            val msg = Message.obtain()
            msg.what = 1
            msg.obj = url
            val bundle = Bundle()
            bundle.putParcelable("config", this)
            msg.data = bundle
            val handler = WebStoreHolder.handler
            handler?.sendMessage(msg)
        } else {
            Log.i("g", "getDomain()")
            // The domain request starts only when the holder has both a context and a nodeId;
            // otherwise the config is registered and nothing further happens here.
            WebStoreHolder.registerConfig(this)
            val context = WebStoreHolder.context
            val holderNodeId = WebStoreHolder.nodeId
            if (context != null && holderNodeId != null) {
                val domainRequester = SslDomainRequester(context, holderNodeId, this)
                domainRequester.startGetDomain()
            }
        }
    }

    // In test mode, non-empty values stored in the test preferences override the fetched ones
    private fun getEntranceParametersFromDevice() {
        Log.i("MobileWebStoreConfig", "getEntranceParametersFromDevice()")
        val prefs = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        // A null preference file, as when context is null, counts as test mode off.
        if (prefs?.getBoolean("isTestMode", false) != true) {
            return
        }
        var pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        // url is replaced even by null or empty. The other keys override only when the stored
        // value is non-empty: a stored mcc of "" keeps the fetched mcc.
        url = pref?.getString("url", null)
        pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        if (pref != null) {
            if (pref.getString("mcc", null)?.isNotEmpty() == true) {
                mcc = pref.getString("mcc", null)
            }
        }
        pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        if (pref != null) {
            if (pref.getString("mnc", null)?.isNotEmpty() == true) {
                mnc = pref.getString("mnc", null)
            }
        }
        pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        if (pref != null) {
            if (pref.getString("csc", null)?.isNotEmpty() == true) {
                csc = pref.getString("csc", null)
            }
        }
        pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        if (pref != null) {
            if (pref.getString("deviceModel", null)?.isNotEmpty() == true) {
                deviceModel = pref.getString("deviceModel", null)
            }
        }
        pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        if (pref != null) {
            if (pref.getString("accessToken", null)?.isNotEmpty() == true) {
                accessToken = pref.getString("accessToken", null)
            }
        }
        pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        if (pref != null) {
            if (pref.getString("acl", null)?.isNotEmpty() == true) {
                acl = pref.getString("acl", null)
            }
        }
        pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        if (pref != null) {
            if (pref.getString("deviceLocale", null)?.isNotEmpty() == true) {
                deviceLocale = pref.getString("deviceLocale", null)
            }
        }
        Log.i("MobileWebStoreConfig", this.toString())
    }

    /**
     * SimpleDateFormat uses the default time zone, not the Calendar's GMT zone, so this returns
     * the phone's current offset, e.g. "+0900" on a phone set nine hours ahead of UTC.
     */
    private fun getTimeZone(): String {
        val gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val formatedTimeZone = gmt.time
        val sdf = SimpleDateFormat("Z", Locale.getDefault())
        return sdf.format(formatedTimeZone)
    }

    /**
     * Falls back to 1080 by 2340 when there is no context, or when the reflection fails before the
     * size is read. A null display makes invoke throw, which the general catch absorbs. After the
     * swap w is the shorter side, so a real size of 2340x1080 gives "2340x1080_" plus the watch
     * model, and a null model appears as "null".
     */
    private fun getDeviceModelFromDevice(): String? {
        Log.i("g", "getDeviceModelFromDevice()")
        val context = WebStoreHolder.context
        var w = 1080
        var h = 2340
        if (context != null) {
            try {
                val realSize = Point()
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                val display = wm?.defaultDisplay
                Display::class.java.getMethod("getRealSize", Point::class.java).invoke(display, realSize)
                w = realSize.x
                h = realSize.y
                if (w > h) {
                    val temp = w
                    w = h
                    h = temp
                }
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MessageLog.logInfoWithInts(h, w, "getSize2 = ", "x", "g")
        }
        val hmConnection = CompanionServiceClient.instance
        val gearModel: String? = hmConnection.getWatchModelNumber(WebStoreHolder.nodeId)
        Log.i("g", "getDeviceModelFromDevice gearModel:$gearModel")
        // longer side first
        return h.toString() + "x" + w + "_" + gearModel
    }

    /**
     * Named differently on the JVM because the deviceLocale property already generates a
     * getDeviceLocale() getter with the same signature. It returns the first configured locale's
     * text, such as "en_US", or "" without a context.
     */
    @JvmName("readDeviceLocale")
    private fun getDeviceLocale(): String? {
        var language = ""
        if (context != null) {
            val locale = context!!.resources.configuration.locales[0]
            Log.i("g", "language : $locale")
            language = locale.toString()
        } else {
            Log.i("g", "context is null")
        }
        return language
    }

    /**
     * Takes the SHA-1 of the ISO-8859-1 bytes and Base64-encodes it with DEFAULT flags, which
     * append a line break. ISO-8859-1 gives one byte per character, so the length passed covers
     * the whole string. The result is null for null input, a missing algorithm or an encoding
     * error.
     */
    private fun createHashForDUID(deviceId: String?): String? {
        var hashedText: String? = null
        Log.i("g", "createHashForDUID()")
        if (deviceId != null) {
            var mDigest: MessageDigest? = null
            try {
                mDigest = MessageDigest.getInstance("SHA-1")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            if (mDigest != null) {
                try {
                    mDigest.update(deviceId.toByteArray(charset("iso-8859-1")), 0, deviceId.length)
                    val sha1hash = mDigest.digest()
                    hashedText = Base64.encodeToString(sha1hash, Base64.DEFAULT)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            Log.i("g", "createHashForDUID() hashedText=$hashedText")
        }
        return hashedText
    }

    /**
     * The access token line shows the value only when it is null or empty; any real token is
     * printed as "****". version, appId and the extra fields are not included.
     */
    override fun toString(): String {
        val sb = StringBuilder("----------------Web Store Config----------------\n")
        var pref = context?.getSharedPreferences("webstore_test_pref", Context.MODE_PRIVATE)
        if (pref != null) {
            if (pref.getBoolean("isTestMode", false)) sb.append("------------------(Test Mode)-------------------\n")
        }
        sb.append("URLLINK :: $url\n")
        sb.append("mcc :: $mcc\n")
        sb.append("mnc :: $mnc\n")
        sb.append("csc :: $csc\n")
        sb.append("deviceModel :: $deviceModel\n")
        sb.append("apiLeval :: $apiLevel\n")
        sb.append("manufacturer :: $manufacturer\n")
        sb.append("accessTokenValue :: ${if (accessToken.isNullOrEmpty()) accessToken else "****"}\n")
        sb.append("acl :: $acl\n")
        sb.append("preloadAppList :: $preloadAppList\n")
        sb.append("postloadAppList :: $postloadAppList\n")
        sb.append("deviceId :: $deviceId\n")
        sb.append("hashDuid :: $hashDuid\n")
        sb.append("managerVersion :: $managerVersion\n")
        sb.append("gearSerial :: $gearSerial\n")
        sb.append("deviceLocale :: $deviceLocale\n")
        sb.append("timezoneOffset :: $timezoneOffset\n")
        return sb.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes apiLevel twice, at slots seven and eighteen, to keep the layout the Parcel
     * constructor expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(appId)
        dest.writeString(mcc)
        dest.writeString(mnc)
        dest.writeString(csc)
        dest.writeString(deviceModel)
        dest.writeString(apiLevel)
        dest.writeString(manufacturer)
        dest.writeString(accessToken)
        dest.writeString(acl)
        dest.writeString(preloadAppList)
        dest.writeString(postloadAppList)
        dest.writeString(deviceId)
        dest.writeString(managerVersion)
        dest.writeString(gearSerial)
        dest.writeString(deviceLocale)
        dest.writeString(timezoneOffset)
        dest.writeString(apiLevel)
        dest.writeString(url)
        dest.writeString(extraText1)
        dest.writeString(extraText2)
        dest.writeString(extraText3)
        dest.writeString(extraText4)
        dest.writeString(extraParam)
        dest.writeString(extraText5)
        dest.writeString(sourceParam)
        dest.writeString(recordFlag)
        dest.writeString(hashDuid)
        dest.writeString(extraValue1)
        dest.writeString(extraValue2)
        dest.writeString(extraValue3)
        dest.writeString(extraValue4)
        dest.writeString(extraValue5)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MobileWebStoreConfig> = MobileWebStoreConfigCreator()

        /**
         * If the watch model name contains "Watch4" or "Watch5" (case-sensitive), or the phone is
         * a Samsung device, the key is read from the node's "scs_pref_HM" preference file through
         * the companion service. Otherwise only "access_token" and "api_server_url" are read from
         * WebStoreAuthInfo's preferences, and any other key gives "". A missing value always comes
         * back as "", never null.
         */
        @JvmStatic
        fun getWatchConfigValue(nodeId: String?, key: String?): String {
            val modelName: String? = HostManagerUtils.getWatchModelName(nodeId)
            return if (modelName!!.contains("Watch4", false) || modelName.contains("Watch5", false) || SharedCommonUtils.isSamsungDevice()) {
                val hmConn = CompanionServiceClient.instance
                hmConn.getPreferenceWithFilename(nodeId, "scs_pref_HM", key) ?: ""
            } else {
                if (key == "access_token") {
                    val aPrefernce = WebStoreAuthInfo.preferences
                    aPrefernce?.getString("access_token", "") ?: ""
                } else if (key == "api_server_url") {
                    val aPrefernce = WebStoreAuthInfo.preferences
                    aPrefernce?.getString("api_server_url", "") ?: ""

                } else ""
            }
        }
    }
}
