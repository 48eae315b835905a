/*
 * Exposes preferred-value queries from a preferred-values module chosen by version, and reports
 * failures as ApiResult error codes instead of exceptions. Construction first stores the
 * application context in the SDK service locator. It then reads that context back to get the
 * installed Runestone version and to build the newest module class that version supports through
 * reflection. Each public method logs the calling API method, found from the current stack trace,
 * then delegates to the module. A missing module or any Exception it throws becomes a CommonCode
 * error.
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
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getRunestoneVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredValue
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values.PreferredValuesModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.values.preferredValuesModules
import kotlin.LazyThreadSafetyMode

/**
 * Construction itself can throw, because the initializer of preferredValuesModule runs outside any
 * try: a failed locator lookup or a failed reflective instantiation reaches the caller of this
 * constructor.
 */
class RunestonePreferredValuesApi(ctx: Context) : SupportedRunestoneApi {
    // Provides the application context registered in the service locator
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            // The lazy only fixes which lambda is used, so every call to injectContext() reads
            // moduleMap again instead of caching the Context.
            try {
                RunestoneSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // A missing entry makes the cast of null to Context fail, and any lookup failure
                // is rethrown as NotRegisteredException.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }
    /**
     * Lazy, so it reads preferredValuesModule only once construction has finished; the single
     * element is null when no module version qualified.
     */
    override val modules: List<Any?> by lazy { listOf(preferredValuesModule) }

    /**
     * This block must stay above preferredValuesModule, because Kotlin runs init blocks and
     * property initializers in source order. That initializer calls injectContext(), which looks
     * up the entry keyed by Context::class.java, the class passed here.
     */
    init {
        val applicationContext = ctx.applicationContext
        WatchFaceUtils.registerModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
    }

    // Instantiates the newest module whose required version the installed Runestone supports
    private val preferredValuesModule: PreferredValuesModule? = run {
        val moduleClasses = preferredValuesModules
        // The installed Runestone version, read through the context registered in init.
        val runestoneVersion = AppVersion(WatchFaceUtils.getAppVersion2(injectContext()))
        // A module with no known required version gets UNKNOWN_VERSION, modules needing more than
        // the installed version are dropped, and the highest remaining version wins. Example:
        // required versions 1.0, 2.0 and 3.0 with 2.5 installed keep 1.0 and 2.0 and pick 2.0. Its
        // first constructor is called with no arguments, so it must take none; the result is null
        // if nothing qualifies or the instance is not a PreferredValuesModule.
        moduleClasses
            .map { RunestoneModule(it, getRunestoneVersion(it) ?: UNKNOWN_VERSION) }
            .filter { it.version <= runestoneVersion }
            .maxByOrNull { it.version }
            ?.clazz
            ?.constructors
            ?.firstOrNull()
            ?.newInstance() as? PreferredValuesModule
    }

    /**
     * Delegates to the module's query without arguments.
     */
    fun getPreferredValues(): ApiResult<List<PreferredValue>, CommonCode> = try {
        if (preferredValuesModule != null) {
            // Logs which API method called into the module
            val caller = Thread.currentThread().stackTrace
                .map { it.toString() }
                .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
            if (caller != null) {
                // A frame prints as class.method(File.kt:line), for example
                // com.x.RunestonePreferredValuesApi.getPreferredValues(RunestonePreferredValuesApi.kt:75).
                // The greedy .+ first reaches the Api. just before kt, where [^kt] fails. The
                // match therefore backs off to the earlier Api., and the group captures
                // getPreferredValues(RunestonePreferredValuesApi.kt:75).
                val calledMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${preferredValuesModule::class.simpleName} -> $calledMethod")
            }
        }
        // A null module means no module class fits the installed Runestone version, which is
        // reported as resultNotSupportedRunestoneVersion.
        preferredValuesModule?.getPreferredValues() ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (e: SecurityException) {
        // A SecurityException from the module is reported as resultNotAllowedPackage and is not
        // logged.
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (e: ApiResultNotAvailableException) {
        // Only the message is logged here, unlike the catch-all below, which logs the full stack
        // trace.
        GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (e: Exception) {
        // The catch-all must stay last; placed above the two specific catches, it would catch
        // their exceptions first and their mappings would never apply.
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api").e(e.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    /**
     * Same flow as the call without arguments, with valuesId passed unchanged to the module.
     */
    fun getPreferredValues(valuesId: Long): ApiResult<List<PreferredValue>, CommonCode> = try {
        if (preferredValuesModule != null) {
            // Logs which API method called into the module
            val caller = Thread.currentThread().stackTrace
                .map { it.toString() }
                .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
            if (caller != null) {
                val calledMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${preferredValuesModule::class.simpleName} -> $calledMethod")
            }
        }
        // Falls back to resultNotSupportedRunestoneVersion when no module was built.
        preferredValuesModule?.getPreferredValues(valuesId)
            ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (e: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (e: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (e: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api").e(e.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    /**
     * Same logging, delegation and error mapping as getPreferredValues(), using the module's query
     * over all conditions.
     */
    fun getPreferredValuesForAllConditions(): ApiResult<List<PreferredValue>, CommonCode> = try {
        if (preferredValuesModule != null) {
            // Logs which API method called into the module
            val caller = Thread.currentThread().stackTrace
                .map { it.toString() }
                .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
            if (caller != null) {
                val calledMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${preferredValuesModule::class.simpleName} -> $calledMethod")
            }
        }
        // Null module again maps to resultNotSupportedRunestoneVersion.
        preferredValuesModule?.getPreferredValuesForAllConditions()
            ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (e: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (e: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (e: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api").e(e.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    /**
     * Passes timestamp to the module unchanged; any checks on its range are left to the module.
     */
    fun getPreferredValuesForTimeRange(timestamp: Long): ApiResult<List<PreferredValue>, CommonCode> = try {
        if (preferredValuesModule != null) {
            // Logs which API method called into the module
            val caller = Thread.currentThread().stackTrace
                .map { it.toString() }
                .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
            if (caller != null) {
                val calledMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${preferredValuesModule::class.simpleName} -> $calledMethod")
            }
        }
        // Errors map as in the other methods: SecurityException to resultNotAllowedPackage and any
        // other Exception to resultNotDefinedError.
        preferredValuesModule?.getPreferredValuesForTimeRange(timestamp)
            ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (e: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (e: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (e: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api").e(e.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    /**
     * Forwards tpoContext unchanged to the module and shares the same error mapping.
     */
    fun getPreferredValuesForTpoContext(tpoContext: TpoContext): ApiResult<List<PreferredValue>, CommonCode> = try {
        if (preferredValuesModule != null) {
            // Logs which API method called into the module
            val caller = Thread.currentThread().stackTrace
                .map { it.toString() }
                .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
            if (caller != null) {
                val calledMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${preferredValuesModule::class.simpleName} -> $calledMethod")
            }
        }
        // Null module yields resultNotSupportedRunestoneVersion, as in the other methods.
        preferredValuesModule?.getPreferredValuesForTpoContext(tpoContext)
            ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (e: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (e: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (e: Exception) {
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api").e(e.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }

    /**
     * Unlike the query methods, a successful result wraps a BroadcastReceiver instead of a list of
     * PreferredValue.
     */
    fun registerPreferredValuesListener(onReceivedListener: OnRunestoneEventReceiver): ApiResult<BroadcastReceiver, CommonCode> = try {
        if (preferredValuesModule != null) {
            // Logs which API method called into the module
            val caller = Thread.currentThread().stackTrace
                .map { it.toString() }
                .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
            if (caller != null) {
                val calledMethod = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
                GeneralPreferenceResultCode.logger.i("[1.3.38]Called module : ${preferredValuesModule::class.simpleName} -> $calledMethod")
            }
        }
        // onReceive is passed as a function reference, so the module delivers events to the given
        // receiver's onReceive method.
        preferredValuesModule?.registerListener(onReceivedListener::onReceive)
            ?: ApiResult.ERROR(CommonCode.resultNotSupportedRunestoneVersion)
    } catch (e: SecurityException) {
        ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
    } catch (e: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${e.message}")
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    } catch (e: Exception) {
        // Registration failures are logged with the full stack trace and reported as
        // resultNotDefinedError.
        WatchFaceUtils.logAndGetLogger(GeneralPreferenceResultCode.Companion, "Error occurred while using api").e(e.stackTraceToString())
        ApiResult.ERROR(CommonCode.resultNotDefinedError)
    }
}
