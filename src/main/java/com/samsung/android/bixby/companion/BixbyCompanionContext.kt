package com.samsung.android.bixby.companion

import android.content.Context
import com.samsung.android.bixby.companion.di.BixbyDeviceContextProvider
import com.samsung.android.bixby.companion.di.Loggable
import com.samsung.android.bixby.companion.di.Logger
import com.samsung.android.bixby.companion.di.OdtDelegator
import com.samsung.android.bixby.companion.di.OdtProvider
import com.samsung.android.bixby.companion.di.ResetDelegator
import com.samsung.android.bixby.companion.di.ResetProvider
import com.samsung.android.bixby.companion.di.SaDelegator
import com.samsung.android.bixby.companion.di.SaInfoProvider
import com.samsung.android.bixby.companion.di.SaProfileDelegator
import com.samsung.android.bixby.companion.di.SaProfileProvider
import com.samsung.android.bixby.companion.di.ServerApiBaseUrlHostDelegator
import com.samsung.android.bixby.companion.di.ServerApiBaseUrlHostProvider
import com.samsung.android.bixby.companion.di.SettingsDataDelegator
import com.samsung.android.bixby.companion.di.SettingsDataProvider
import com.samsung.android.bixby.companion.repository.ConfigurationChangeManager
import java.lang.ref.WeakReference

object BixbyCompanionContext {
    private const val TAG = "BixbyCompanionContext"

    /**
     * Held weakly, so the caller must keep the context alive elsewhere; once it is collected,
     * applicationContext throws and isInitialized reads false.
     */
    private var sContext: WeakReference<Context>? = null
    private var sBixbyDeviceContextProvider: BixbyDeviceContextProvider? = null

    @JvmStatic
    fun initialize(appContext: Context, loggable: Loggable) {
        sContext = WeakReference(appContext)
        Logger.setLoggable(loggable)
    }

    /**
     * True only while the context is still reachable and a non-null device provider is set.
     */
    val isInitialized: Boolean
        get() = sContext?.get() != null && sBixbyDeviceContextProvider != null

    /**
     * Checks only the provider, so the value getters work even if initialize was never called.
     */
    private fun ensureInitialized() {
        if (sBixbyDeviceContextProvider == null)
            throw IllegalStateException("BixbyCompanionContext is not initialized!")
    }

    // Falls back to defaultValue when the provider yields null or throws
    private fun <T> callContextProvider(defaultValue: T, body: (() -> T?)?): T {
        // Runs outside the try, so an uninitialized state throws instead of yielding defaultValue.
        ensureInitialized()
        // Only Exception is caught; an Error thrown by the provider still propagates.
        return try { body?.invoke() ?: defaultValue } catch (ignore: Exception) { defaultValue }
    }

    @JvmStatic
    val agreedCountryCode: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideAgreedCountryCode() }

    @JvmStatic
    val agreedMcc: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideAgreedMcc() }

    // ApplicationContext never be null
    @JvmStatic
    val applicationContext: Context
        /**
         * Throws if initialize was never called or the referenced context has been collected.
         */
        @Throws(IllegalStateException::class)
        get() {
            sContext?.get()?.let {
                return it
            } ?: throw IllegalStateException("BixbyCompanionContext, context is null")
        }

    @JvmStatic
    val bixbyLanguage: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideBixbyLanguage() }

    @JvmStatic
    val canDeviceType: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideCanDeviceType() }

    @JvmStatic
    val deviceId: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideDeviceId() }

    @JvmStatic
    val deviceSubType: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideDeviceSubType() }

    @JvmStatic
    val deviceType: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideDeviceType() }

    /**
     * Defaults to "NUL" rather than the empty string used by the other text values.
     */
    @JvmStatic
    val fallbackMcc: String
        get() = callContextProvider("NUL") { sBixbyDeviceContextProvider?.provideFallbackMcc() }

    val isBixby2Endpoints: Boolean
        get() = callContextProvider(false) { sBixbyDeviceContextProvider?.provideIsBixby2Endpoints() }

    @JvmStatic
    val isBixby3: Boolean
        get() = callContextProvider(false) { sBixbyDeviceContextProvider?.provideIsBixby3() }

    @JvmStatic
    val isRetailMode: Boolean
        get() = callContextProvider(false) { sBixbyDeviceContextProvider?.provideRetailMode() }

    @JvmStatic
    val isVstDevice: Boolean
        get() = callContextProvider(false) { sBixbyDeviceContextProvider?.provideVstDevice() }

    @JvmStatic
    val mnc: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideMnc() }

    @JvmStatic
    val modelNameForHttpHeader: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideModelNameForHttpHeader() }

    @JvmStatic
    val modelName: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideModelName() }

    @JvmStatic
    val osApiLevel: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideOsApiLevel() }

    @JvmStatic
    val osType: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideOsType() }

    @JvmStatic
    val osVersion: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideOsVersion() }

    @JvmStatic
    val salesCode: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideSalesCode() }

    @JvmStatic
    val serviceId: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideServiceId() }

    @JvmStatic
    val simMcc: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideSimMcc() }

    @JvmStatic
    val systemCountryCode: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideSystemCountryCode() }

    @JvmStatic
    val userType: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideUserType() }

    @JvmStatic
    val systemLocaleAsString: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideSystemLocaleAsString() }

    @JvmStatic
    val versionName: String
        get() = callContextProvider("") { sBixbyDeviceContextProvider?.provideVersionName() }

    /**
     * Caches are reset only when a different provider (by equals) replaces an existing one; the
     * first provider, or the same one again, leaves them intact. Passing null clears the provider
     * and makes the value getters throw.
     */
    @JvmStatic
    fun setBixbyDeviceContextProvider(provider: BixbyDeviceContextProvider?) {
        sBixbyDeviceContextProvider?.also {
            if (it != provider) {
                Logger.i(TAG, "Previous provider exists. Reset caches")
                ConfigurationChangeManager.resetAllCaches()
            }
        }
        sBixbyDeviceContextProvider = provider
    }

    /**
     * These setters only forward to their delegators; they neither reset caches nor check
     * initialization.
     */
    @JvmStatic
    fun setOdtProvider(provider: OdtProvider) {
        OdtDelegator.setProvider(provider)
    }

    @JvmStatic
    fun setResetProvider(provider: ResetProvider) {
        ResetDelegator.setProvider(provider)
    }

    @JvmStatic
    fun setSaInfoProvider(provider: SaInfoProvider) {
        SaDelegator.setProvider(provider)
    }

    @JvmStatic
    fun setSaProfileProvider(provider: SaProfileProvider) {
        SaProfileDelegator.setProvider(provider)
    }

    @JvmStatic
    fun setServerApiBaseUrlHostProvider(provider: ServerApiBaseUrlHostProvider) {
        ServerApiBaseUrlHostDelegator.setProvider(provider)
    }

    @JvmStatic
    fun setSettingsDataProvider(provider: SettingsDataProvider) {
        SettingsDataDelegator.setProvider(provider)
    }
}
