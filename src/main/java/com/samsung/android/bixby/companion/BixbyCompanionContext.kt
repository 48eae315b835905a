/*
 * Singleton holder for the application context and a swappable device-context provider, with each
 * provider value exposed through static getters that Java can call directly. initialize stores the
 * context weakly and installs the logger. setBixbyDeviceContextProvider must also run before any
 * getter, because each getter goes through callContextProvider, which throws IllegalStateException
 * while no provider is set. Once a provider exists, getters never surface null or provider
 * exceptions and fall back to a fixed default instead. Replacing the provider with a different one
 * calls ConfigurationChangeManager.resetAllCaches(), and the remaining set methods forward their
 * providers to separate delegator objects.
 */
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
     * Held weakly so this object does not keep the context alive; if the context is collected,
     * isInitialized turns false and getApplicationContext throws.
     */
    private var sContext: WeakReference<Context>? = null
    /**
     * Null until setBixbyDeviceContextProvider runs, and every value getter below except the peek
     * functions requires it.
     */
    private var sBixbyDeviceContextProvider: BixbyDeviceContextProvider? = null

    @JvmStatic
    fun initialize(appContext: Context, loggable: Loggable) {
        sContext = WeakReference(appContext)
        Logger.setLoggable(loggable)
    }

    @JvmStatic
    fun isInitialized(): Boolean = sContext?.get() != null && sBixbyDeviceContextProvider != null

    private fun ensureInitialized() {
        if (sBixbyDeviceContextProvider == null)
            throw IllegalStateException("BixbyCompanionContext is not initialized!")
    }

    // Falls back to defaultValue when the provider yields null or throws
    private fun <T> callContextProvider(defaultValue: T, body: (() -> T?)?): T {
        // Runs outside the try below, so a missing provider throws IllegalStateException instead
        // of returning the default.
        ensureInitialized()
        // For example, if provideBixbyLanguage() returns null or throws, getBixbyLanguage()
        // returns "". Only Exception is caught, so an Error still propagates, and a null body also
        // yields defaultValue.
        return try { body?.invoke() ?: defaultValue } catch (ignore: Exception) { defaultValue }
    }

    @JvmStatic
    fun getAgreedCountryCode(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideAgreedCountryCode() }

    @JvmStatic
    fun getAgreedMcc(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideAgreedMcc() }

    // ApplicationContext never be null
    @JvmStatic
    @Throws(IllegalStateException::class)
    fun getApplicationContext(): Context {
        // Returns the stored context if it is still reachable; a never-initialized reference and a
        // collected one both end in the exception.
        sContext?.get()?.let {
            return it
        } ?: throw IllegalStateException("BixbyCompanionContext, context is null")
    }

    @JvmStatic
    fun getBixbyLanguage(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideBixbyLanguage() }

    @JvmStatic
    fun getCanDeviceType(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideCanDeviceType() }

    @JvmStatic
    fun getDeviceId(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideDeviceId() }

    @JvmStatic
    fun getDeviceSubType(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideDeviceSubType() }

    @JvmStatic
    fun getDeviceType(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideDeviceType() }

    @JvmStatic
    fun getFallbackMcc(): String =
        callContextProvider("NUL") { sBixbyDeviceContextProvider?.provideFallbackMcc() }

    /**
     * Boolean getters default to false, so a failing provider reads the same as a provider
     * answering false.
     */
    val isBixby2Endpoints: Boolean
        get() = callContextProvider(false) { sBixbyDeviceContextProvider?.provideIsBixby2Endpoints() }

    @JvmStatic
    fun isBixby3(): Boolean =
        callContextProvider(false) { sBixbyDeviceContextProvider?.provideIsBixby3() }

    @JvmStatic
    fun isRetailMode(): Boolean =
        callContextProvider(false) { sBixbyDeviceContextProvider?.provideRetailMode() }

    @JvmStatic
    fun isVstDevice(): Boolean =
        callContextProvider(false) { sBixbyDeviceContextProvider?.provideVstDevice() }

    @JvmStatic
    fun getMnc(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideMnc() }

    @JvmStatic
    fun getModelNameForHttpHeader(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideModelNameForHttpHeader() }

    @JvmStatic
    fun getModelName(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideModelName() }

    @JvmStatic
    fun getOsApiLevel(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideOsApiLevel() }

    @JvmStatic
    fun getOsType(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideOsType() }

    @JvmStatic
    fun getOsVersion(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideOsVersion() }

    @JvmStatic
    fun getSalesCode(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideSalesCode() }

    @JvmStatic
    fun getServiceId(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideServiceId() }

    @JvmStatic
    fun getSimMcc(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideSimMcc() }

    @JvmStatic
    fun getSystemCountryCode(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideSystemCountryCode() }

    @JvmStatic
    fun getUserType(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideUserType() }

    @JvmStatic
    fun getSystemLocaleAsString(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideSystemLocaleAsString() }

    @JvmStatic
    fun getVersionName(): String =
        callContextProvider("") { sBixbyDeviceContextProvider?.provideVersionName() }

    // What the provider gives, or null without one; CompanionProvider's suppliers 0 to 3 return these.
    @JvmStatic
    fun peekVstDevice(): Boolean? = sBixbyDeviceContextProvider?.provideVstDevice()

    /**
     * The peek functions skip ensureInitialized and the try block, so they never throw for a
     * missing provider but let any provider exception reach the caller.
     */
    @JvmStatic
    fun peekModelName(): String? = sBixbyDeviceContextProvider?.provideModelName()

    @JvmStatic
    fun peekOsVersion(): String? = sBixbyDeviceContextProvider?.provideOsVersion()

    @JvmStatic
    fun peekSystemLocaleAsString(): String? = sBixbyDeviceContextProvider?.provideSystemLocaleAsString()

    @JvmStatic
    fun setBixbyDeviceContextProvider(provider: BixbyDeviceContextProvider?) {
        // Caches are reset only when a provider was already set and the new one is not equal to
        // it; the first call, or setting the same provider again, leaves them alone.
        sBixbyDeviceContextProvider?.also {
            if (it != provider) {
                Logger.i(TAG, "Previous provider exists. Reset caches")
                ConfigurationChangeManager.resetAllCaches()
            }
        }
        // Passing null is accepted, and afterwards isInitialized is false and the value getters
        // throw again.
        sBixbyDeviceContextProvider = provider
    }

    @JvmStatic
    fun setOdtProvider(provider: OdtProvider) {
        // The remaining setters only forward to their delegator objects and do not affect
        // isInitialized or the device-context getters.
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
