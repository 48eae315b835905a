/*
 * Manages push registration state for FCM and SPP, kept in SmpPreferences under "pid" (the token)
 * and "ptype" (the registered type), and picks which type to request by region. China and
 * force-activation mode use SPP, Hong Kong and Macao follow a stored push mode, and other regions
 * use FCM. On success the token and type are validated and stored before reporting. On failure in
 * HK/MO FCM-primary mode, "next_push_type" is flipped so that the fallback branch of getPushType
 * asks for the other service. Preference reads and writes lock the preferences object, and the
 * registration handlers lock the manager instance.
 */
package com.samsung.android.sdk.smp.push

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.f_2
import com.google.android.gms.common.api.p
import com.google.android.gms.common.internal.i_2
import com.google.android.gms.dynamite.a_2
import com.google.android.gms.dynamite.b
import com.google.android.gms.maps.internal.g_2
import com.google.android.gms.wearable.internal.G
import com.google.common.base.o_2
import com.google.gson.internal.LinkedTreeMap
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.app.watchmanager.plugin.libinterface.util.SdlUtil
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.sdk.smp.SmpConstants.PushModeForHkAndMo
import com.samsung.android.sdk.smp.common.preference.PreferenceCache
import com.samsung.android.sdk.smp.common.preference.SmpPreferences
import com.samsung.android.sdk.smp.common.util.CommonUtils2
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil
import com.samsung.android.uhm.framework.HostManagerConnector
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import java.util.concurrent.atomic.AtomicLong

class PushRegistrationManager : b, i_2, o_2, com.google.gson.internal.i_2,
    SdlUtil, org.bouncycastle.jcajce.provider.asymmetric.x509.a_2 {

    override fun unusedApi(): Int {
        Log.i("CommonUtil", "[SDL_Util]Unused API")
        return 0
    }

    /**
     * A null or non-AtomicLong input fails the cast and throws instead of returning a value.
     */
    override fun apply_2(input: Any?): Any? {
        return (input as AtomicLong).get()
    }

    // 0 when both versions are missing, -1 when the local version is not older than the remote one, else 1
    override fun c(context: Context, moduleId: String, versions: a_2): com.android.volley.c {
        // Example: local 3 and remote 5 give c = 1; local 5 and remote 5 give -1; both 0 give 0.
        val selection = com.android.volley.c()
        selection.a = versions.k(context, moduleId)
        val localVersion = selection.a
        // The remote lookup gets true only when the local version is 0.
        val remoteVersion = if (localVersion != 0) {
            versions.b(context, moduleId, false)
        } else {
            versions.b(context, moduleId, true)
        }
        selection.b = remoteVersion
        selection.c = if (localVersion == 0 && remoteVersion == 0) {
            0
        } else if (localVersion >= remoteVersion) {
            -1
        } else {
            1
        }
        return selection
    }

    @Synchronized
    fun clear() {
    }

    /**
     * Any p that is not a G throws ClassCastException.
     */
    override fun g(result: p): Any {
        val wearableResult = result as G
        return wearableResult.b
    }

    /**
     * Returns false only in HK/MO FCM-primary mode when a type is already stored and it differs
     * from pushType; every other case is accepted. In that case a null pushType throws on the
     * non-null assertion.
     */
    @Synchronized
    fun validateRegistrationRequest(context: Context, pushType: String?): Boolean {
        var isValid = true
        if (isHkOrMoCountry() &&
            PushModeForHkAndMo.FCM_PRIMARY_MODE
                .equals(PreferenceCache.getInstance().getPushMode(context))
        ) {
            if (isRegistered(context)) {
                val registeredType = SmpPreferences.obtain(context).getPushType()
                if (pushType!! != registeredType) {
                    g_2.y(
                        TAG,
                        "push registration success but not valid request : already registered to "
                                + registeredType + ". keep the current"
                    )
                    isValid = false
                }
            }
        }
        return isValid
    }


    /**
     * The order matters: duplicate-token check, validation, deciding needToUnregister, storing pid
     * and ptype, calling f_2.j or f_2.f, and then reporting through f_2.i in force-activation mode
     * or through AppLog otherwise.
     */
    @Synchronized
    fun handlePushRegistrationSuccess(context: Context?, pushType: String?, pid: String?) {
        g_2.y(TAG, "push registration success")

        if (context == null) {
            g_2.i(TAG, "handlePushRegistrationSuccess. context is null")
            return
        }

        // Takes the same monitor that the @Synchronized annotation already holds; JVM monitors are
        // reentrant, so this adds no waiting.
        synchronized(this) {
            var needToUnregister = false
            val preferences = SmpPreferences.obtain(context)
            val registeredToken = preferences.getPid()
            // A null pid throws here. A success carrying the token that is already stored returns
            // before anything is written or reported.
            if (pid!! == registeredToken) {
                g_2.y(TAG, "push registration success but not valid request : already registered with the same token. ignore it")
                return
            }

            if (!validateRegistrationRequest(context, pushType)) {
                return
            }

            // Decided before the writes below, because isRegistered reads the stored ptype and
            // would otherwise reflect the new type. A non-empty "ptype_cache" also forces the
            // f_2.j path.
            if (isRegistered(context) || !TextUtils.isEmpty(synchronized(preferences) {
                    preferences.j("ptype_cache", null)
                })) {
                needToUnregister = true
            }

            // The two writes take the lock separately, so another thread that locks preferences
            // could see the new pid with the old ptype.
            synchronized(preferences) {
                preferences.t("pid", pid)
            }
            synchronized(preferences) {
                preferences.t("ptype", pushType)
            }
            if (needToUnregister) {
                f_2.j(context, pushType, pid)
            } else {
                f_2.f(context, pushType, pid)
            }

            if (CommonUtils2.isForceActivationMode()) {
                f_2.i(context)
            } else {
                AppLog.onPushRegistered(context, true)
            }
        }
    }

    @Synchronized
    fun handlePushRegistrationFail(context: Context?, pushType: String?, reportType: String?, errReason: String?) {
        // The reason is appended only when it is non-empty; for example, report "X" and reason "Y"
        // log "X, Y".
        g_2.x(TAG, "push registration fail - "
                + reportType + (if (TextUtils.isEmpty(errReason)) "" else ", " + errReason))

        if (context == null) {
            g_2.i(TAG, "handlePushRegistrationFail. context is null")
            return
        }

        synchronized(this) {
            // Once a type is stored, a failure is neither toggled nor reported, so the existing
            // registration stays in place.
            if (isRegistered(context)) {
                return
            }

            if (isHkOrMoCountry() &&
                PushModeForHkAndMo.FCM_PRIMARY_MODE.equals(PreferenceCache.getInstance().getPushMode(context))) {
                // Switches next_push_type away from pushType before reporting, so the fallback
                // branch of getPushType returns the other type.
                toggleNextPushType(context, pushType)
            }
            f_2.e(context, pushType, reportType, errReason)
        }
    }

    /**
     * Gives the same result as validateRegistrationRequest, which takes the instance lock itself.
     */
    fun checkRegistrationRequest(context: Context, pushType: String?): Boolean {
        return validateRegistrationRequest(context, pushType)
    }

    @Synchronized
    fun isPushEnabled(context: Context): Boolean {
        var isEnabled: Boolean
        // In HK/MO, any push mode other than FCM-only or SPP-only counts as enabled when either
        // FCM or SPP is available. Every disabled result also calls handlePushUnavailable.
        if (CommonUtils2.isChinaRegion()) {
            isEnabled = com.google.android.material.sidesheet.a_2.v(context)
        } else if (isHkOrMoCountry()) {
            val pushMode = PreferenceCache.getInstance().getPushMode(context)
            if (PushModeForHkAndMo.FCM_ONLY_MODE == pushMode) {
                isEnabled = SmpPushTaskUtil.isFcmAvailable(context)
            } else if (PushModeForHkAndMo.SPP_ONLY_MODE == pushMode) {
                isEnabled = com.google.android.material.sidesheet.a_2.v(context)
            } else {
                isEnabled = SmpPushTaskUtil.isFcmAvailable(context) ||
                        com.google.android.material.sidesheet.a_2.v(context)
            }
        } else {
            isEnabled = SmpPushTaskUtil.isFcmAvailable(context)
        }

        if (!isEnabled) {
            SmpPushTaskUtil.handlePushUnavailable(context)
            return false
        }
        return true
    }

    /**
     * Returns a new empty LinkedTreeMap on every call.
     */
    override fun s(): Any {
        return LinkedTreeMap<Any, Any>()
    }

    /**
     * getInstance creates instance lazily under the companion lock and recreates it if it is set
     * back to null. sharedInstance is a separate object built when the companion initializes, so
     * the two are not the same manager.
     */
    companion object {
        @JvmField
        var instance: PushRegistrationManager? = null

        @JvmField
        val sharedInstance: PushRegistrationManager = PushRegistrationManager()

        @JvmStatic
        @Synchronized
        fun getInstance(): PushRegistrationManager? {
            if (instance == null) {
                instance = PushRegistrationManager()
            }
            return instance
        }

        @JvmStatic
        fun notifyRoutineChange(context: Context, routineName: String?) {
            val uri: Uri = Uri.parse(CONTENTS_URI_PATH.toString() + context.packageName + PROVIDER_NAME_CONTENT + routineName)
            context.contentResolver.notifyChange(uri, null)
        }

        @JvmStatic
        fun getSosKidsEmergencyContacts(deviceId: String): List<*> {
            // Any exception is logged and turned into an empty list. This includes a null service
            // or a null list tripping the non-null assertions.
            val connector: HostManagerConnector = CompanionServiceClient.connector
            var contactList: List<*>
            try {
                val service: ICompanionServiceInterface = connector.companionService!!
                contactList = service.retrieveSosKidsEmergencyContactList(deviceId)!!
            } catch (e: Exception) {
                SosLogger.error(CompanionServiceClient.TAG, "retrieveSosKidsEmergencyContactList error [${e.message}]")
                e.printStackTrace()
                contactList = emptyList<Any>()
            }

            return contactList
        }

        @JvmStatic
        fun isHkOrMoCountry(): Boolean {
            // Both two- and three-letter codes count, for example "HK" and "HKG". A null or empty
            // code returns false.
            val countryIso = CommonUtils2.getCountryIsoCode()
            if (TextUtils.isEmpty(countryIso)) {
                g_2.i(TAG, "country iso code is empty")
                return false
            }
            return when (countryIso) {
                "HK", "MO", "HKG", "MAC" -> true
                else -> false
            }
        }

        @JvmStatic
        @Synchronized
        fun isRegistered(context: Context): Boolean {
            val registeredType = SmpPreferences.obtain(context).getPushType()
            return !TextUtils.isEmpty(registeredType)
        }

        @JvmStatic
        fun toggleNextPushType(context: Context, pushType: String?) {
            var nextPushType: String? = null
            // Anything other than "fcm", including null and "spp", toggles to "fcm"; "fcm" toggles
            // to "spp".
            if ("fcm" == pushType) {
                nextPushType = "spp"
            } else {
                nextPushType = "fcm"
            }
            g_2.z(TAG, "toggle next push type : " + nextPushType)
            val preferences = SmpPreferences.obtain(context)
            synchronized(preferences) {
                preferences.t("next_push_type", nextPushType)
            }
        }

        @JvmStatic
        fun getPushType(context: Context): String? {
            // China and force-activation mode take priority over the HK/MO check and always give
            // "spp".
            val pushType: String?
            if (CommonUtils2.isChinaRegion() ||
                CommonUtils2.isForceActivationMode()
            ) {
                pushType = "spp"
            } else if (isHkOrMoCountry()) {
                val pushMode = PreferenceCache.getInstance().getPushMode(context)
                if (PushModeForHkAndMo.SPP_ONLY_MODE
                        .equals(pushMode)
                ) {
                    pushType = "spp"
                } else if (PushModeForHkAndMo.FCM_ONLY_MODE
                        .equals(pushMode)
                ) {
                    pushType = "fcm"
                } else {
                    // Defaults to "fcm" when nothing is stored, and any stored value other than
                    // "spp" also yields "fcm".
                    val preferences = SmpPreferences.obtain(context)
                    val nextPushType = synchronized(preferences) {
                        preferences.j("next_push_type", "fcm")
                    }
                    pushType = if ("spp" == nextPushType) "spp" else "fcm"
                }
            } else {
                pushType = "fcm"
            }
            return pushType
        }

        private val CONTENTS_URI_PATH: StringBuilder = StringBuilder("content://")
        private val PROVIDER_NAME_CONTENT: String = ".provider.routines.v3/"

        private const val TAG: String = "a"
    }
}
