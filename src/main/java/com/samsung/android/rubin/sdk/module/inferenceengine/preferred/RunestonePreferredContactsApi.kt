/*
 * Exposes preferred-contact queries by picking one versioned PreferredContactsModule when the
 * object is built and forwarding every public call to it. Construction runs in declaration order:
 * the init block hands the application context to WatchFaceUtils.registerModule, and then the
 * module is chosen using a context read back from RunestoneSdkSL.moduleMap. Each query method logs
 * which API method reached the module and then delegates. It turns a missing module or any thrown
 * exception into an ApiResult.ERROR, so callers get a result code instead of an exception.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred

import android.content.BroadcastReceiver
import android.content.Context
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.OnRunestoneEventReceiver
import com.samsung.android.rubin.sdk.common.RunestoneModule
import com.samsung.android.rubin.sdk.common.SupportedRunestoneApi
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.getRunestoneVersion
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts.PreferredContactsModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts.preferredContactsModules
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredContact

class RunestonePreferredContactsApi(ctx: Context) : SupportedRunestoneApi {
    init {
        // The application context is used rather than the caller's context, so this object holds
        // nothing tied to an activity's lifetime.
        val applicationContext = ctx.applicationContext
        WatchFaceUtils.registerModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
    }

    /**
     * The lazy value is a lambda, so the map is read again on each call to injectContext(), not
     * cached once.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                // A missing entry gives null, and casting null to Context throws, so this path
                // also ends in NotRegisteredException, carrying the original message when there is
                // one.
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    // Instantiates the newest module whose version is not above the installed Runestone version
    private val preferredContactsModule: PreferredContactsModule? = run {
        // This initializer runs after the init block above, because Kotlin runs initializers in
        // the order they are declared; moving it above init would read the map before
        // registerModule has run.
        val version = AppVersion(WatchFaceUtils.getAppVersion2(injectContext()))
        // For example, with an installed version of 3.0 and candidates at 1.0, 2.5 and 4.0, the
        // filter keeps 1.0 and 2.5 and maxByOrNull picks 2.5. Candidates whose version lookup
        // returns null are compared as UNKNOWN_VERSION.
        val module = preferredContactsModules
            .map { RunestoneModule(it, getRunestoneVersion(it) ?: UNKNOWN_VERSION) }
            .filter { it.version <= version }
            .maxByOrNull { it.version }
        // Uses the first declared constructor with no arguments. The result is null when nothing
        // passes the filter or the instance is not a PreferredContactsModule. Exceptions here are
        // not caught, so they escape the constructor of this API.
        module?.clazz?.constructors?.firstOrNull()?.newInstance() as? PreferredContactsModule
    }

    /**
     * Always a one-element list, and that element may be null.
     */
    override val modules: List<Any?> by lazy {
        listOf(
            preferredContactsModule
        )
    }

    // Inline so that the stack trace is searched from the calling API method
    @Suppress("NOTHING_TO_INLINE")
    private inline fun logCalledModule(module: PreferredContactsModule) {
        // Because the function is inline, its code runs inside the calling API method's own frame,
        // so the first frame that matches is that public method.
        val caller = Thread.currentThread().stackTrace
            .map { it.toString() }
            .firstOrNull { Regex("\\.Runestone.+Api\\.").containsMatchIn(it) }
        if (caller != null) {
            // The greedy match first reaches the "Api." in the "…Api.kt" file name, but [^kt]
            // rejects the following "k", so the match backs off to the method name. For example, a
            // frame for getPreferredContacts yields "getPreferredContacts" followed by the file
            // location in parentheses.
            val apiName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
            GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : " + module::class.simpleName + " -> " + apiName)
        }
    }

    fun getPreferredContacts():
            ApiResult<List<PreferredContact>, CommonCode> = try {
        // A null module means no candidate fits the installed version, and that case is reported
        // as resultNotSupportedRunestoneVersion.
        preferredContactsModule?.let { module ->
            logCalledModule(module)
            module.getPreferredContacts()
        } ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (error: SecurityException) {
        // The catch clauses run in order, so the specific exceptions must stay above the general
        // Exception handler, or that handler would catch them first.
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (error: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${error.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (error: Exception) {
        // The full stack trace is logged only for unexpected exceptions. The two specific cases
        // above are reduced to a code, plus a message for ApiResultNotAvailableException.
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api")
            .e(error.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    fun getPreferredContactsByContactId(contactId: Long):
            ApiResult<List<PreferredContact>, CommonCode> = try {
        preferredContactsModule?.let { module ->
            logCalledModule(module)
            // contactId is passed to the module unchanged; this layer does no checking of its
            // range.
            module.getPreferredContactsByContactId(contactId)
        } ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (error: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (error: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${error.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (error: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api")
            .e(error.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    fun getPreferredContactsByRecommendation(contactNumbers: Array<String>):
            ApiResult<List<PreferredContact>, CommonCode> = try {
        preferredContactsModule?.let { module ->
            logCalledModule(module)
            // The array is forwarded as-is, so an empty array reaches the module.
            module.getPreferredContactsByRecommendation(contactNumbers)
        } ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (error: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (error: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${error.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (error: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api")
            .e(error.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    fun getPreferredContactsForAllConditions():
            ApiResult<List<PreferredContact>, CommonCode> = try {
        preferredContactsModule?.let { module ->
            logCalledModule(module)
            module.getPreferredContactsForAllConditions()
        } ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (error: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (error: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${error.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (error: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api")
            .e(error.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    fun getPreferredContactsForTimeRange(timestamp: Long):
            ApiResult<List<PreferredContact>, CommonCode> = try {
        preferredContactsModule?.let { module ->
            logCalledModule(module)
            // timestamp is forwarded unchanged; any range it has is up to the module.
            module.getPreferredContactsForTimeRange(timestamp)
        } ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (error: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (error: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${error.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (error: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api")
            .e(error.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    fun getPreferredContactsForTpoContext(tpoContext: TpoContext):
            ApiResult<List<PreferredContact>, CommonCode> = try {
        preferredContactsModule?.let { module ->
            logCalledModule(module)
            // Same flow as the other queries. Only the TpoContext argument differs.
            module.getPreferredContactsForTpoContext(tpoContext)
        } ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (error: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (error: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${error.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (error: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api")
            .e(error.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    fun registerPreferredContactsReceiver(onReceivedListener: OnRunestoneEventReceiver):
            ApiResult<BroadcastReceiver, CommonCode> = try {
        preferredContactsModule?.let { module ->
            logCalledModule(module)
            // The caller's listener is wrapped in a lambda that calls onReceive() and takes no
            // event data. On success the module returns the BroadcastReceiver it created.
            module.registerListener { onReceivedListener.onReceive() }
        } ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (error: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (error: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${error.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (error: Exception) {
        // Errors from registration get the same result codes as the queries, so callers cannot
        // tell a failed registration apart by its code.
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api")
            .e(error.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }
}
