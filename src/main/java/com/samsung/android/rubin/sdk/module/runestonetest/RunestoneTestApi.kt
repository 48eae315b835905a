/*
 * Runs two diagnostic calls through a test module chosen to match the installed app version. The
 * constructor stores the application context in the shared service-locator map. The first API call
 * then reads the app version through that context and keeps only modules whose required version is
 * not above it. It builds the newest of those through its first constructor. callModule logs which
 * API method called it, runs the call, and turns a missing module or any thrown exception into an
 * error code.
 */
package com.samsung.android.rubin.sdk.module.runestonetest

import android.content.Context
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.RunestoneModule
import com.samsung.android.rubin.sdk.common.SupportedRunestoneApi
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

class RunestoneTestApi(ctx: Context) : SupportedRunestoneApi {
  /**
   * The lazy holds only the lookup function, so the map is read again on each call; a missing
   * entry or a value of the wrong type becomes a NotRegisteredException.
   */
  private val injectCtx: () -> Context by lazy<() -> Context>(LazyThreadSafetyMode.SYNCHRONIZED) {
    {
      try {
        RunestoneSdkSL.moduleMap[Context::class.java] as Context
      } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
      }
    }
  }

  // Picks the newest module whose required version does not exceed the installed one
  private val runestoneTestModule by lazy {
    // This runs on the first API call, after init has put the context in the map.
    val appVersion = AppVersion(WatchFaceUtils.getAppVersion2(injectCtx()))
    // A module class without a version annotation is compared as UNKNOWN_VERSION.
    runestoneTestModules.map { RunestoneModule(it, it.getRunestoneVersion() ?: UNKNOWN_VERSION) }
        .filter { appVersion >= it.version }
        .maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()?.newInstance() as? RunestoneTestModule
  }

  /**
   * Stores the application context rather than the passed one, and a later instance replaces it.
   */
  init {
    RunestoneSdkSL.moduleMap.apply {
      put(Context::class.java, ctx.applicationContext as Any)
    }
  }

  /**
   * The first call here also triggers module selection.
   */
  fun testLogServer(): ApiResult<Unit, CommonCode> = callModule(runestoneTestModule) {
    testLogServer()
  }

  fun testRunestoneServer(): ApiResult<Unit, CommonCode> = callModule(runestoneTestModule) {
    testRunestoneServer()
  }

  private inline fun callModule(
      module: RunestoneTestModule?,
      block: RunestoneTestModule.() -> ApiResult<Unit, CommonCode>?
  ): ApiResult<Unit, CommonCode> {
    val code = CommonCode
    return try {
      // The logger is looked up only when a message is written, so a missing logger fails inside
      // the try.
      val logger: () -> RunestoneLogger = {
        try {
          RunestoneSdkSL.moduleMap[RunestoneLogger::class.java] as RunestoneLogger
        } catch (exception: Exception) {
          throw NotRegisteredException(exception.message ?: "")
        }
      }
      module?.let {
        // Logs which module serves the API method found in the call stack
        val caller = Thread.currentThread().stackTrace.map { element -> element.toString() }
            .firstOrNull { stack -> Regex("\\.Runestone.+Api\\.").containsMatchIn(stack) }
        if (caller != null) {
          // For a frame like pkg.RunestoneTestApi.testLogServer(RunestoneTestApi.kt:47), the group
          // is testLogServer(RunestoneTestApi.kt:47); [^kt] stops the match from landing on the
          // file name's Api.kt.
          val apiName = Regex("\\.Runestone.+Api\\.([^kt].+)").find(caller)?.groupValues?.get(1)
          logger.i("[1.3.38]Called module : ${it::class.simpleName} -> $apiName")
        }
        // If the block returns null, the elvis also maps it to the unsupported-version error.
        it.block()
      } ?: ApiResult.ERROR(code.resultNotSupportedRunestoneVersion)
    } catch (exception: SecurityException) {
      ApiResult.ERROR(code.resultNotAllowedPackage)
    } catch (exception: ApiResultNotAvailableException) {
      GeneralPreferenceResultCode.logger.e("Api result not available, ${exception.message}")
      ApiResult.ERROR(code.resultNotDefinedError)
    } catch (exception: Exception) {
      GeneralPreferenceResultCode.logger.e("Error occurred while using api")
      GeneralPreferenceResultCode.logger.e(exception.stackTraceToString())
      ApiResult.ERROR(code.resultNotDefinedError)
    }
  }

  override val modules: List<Any> = listOf(runestoneTestModules)
}
