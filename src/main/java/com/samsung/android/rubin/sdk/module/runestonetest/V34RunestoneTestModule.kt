/*
 * Carries out both test calls by invoking a named method on one content-provider authority, using
 * the context stored in the service locator. No argument or extras are sent, and the returned
 * Bundle is ignored. Success is reported whenever the call returns without throwing. An unknown
 * authority or a denied permission reaches RunestoneTestApi as an exception, and it maps that to
 * an error code.
 */
package com.samsung.android.rubin.sdk.module.runestonetest

import android.content.Context
import android.net.Uri
import com.samsung.android.rubin.sdk.common.RequireRunestone
import com.samsung.android.rubin.sdk.common.RunestoneLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.RunestoneSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.getContentResolver

@RequireRunestone("3.4")
class V34RunestoneTestModule : RunestoneTestModule {
  val AUTHORITY_URI: Uri = Uri.parse("content://com.samsung.android.rubin.qa")

  /**
   * Only the lookup function is cached; the context is fetched from the map on each use and fails
   * with NotRegisteredException if it is absent.
   */
  private val injectContext: () -> Context by lazy<() -> Context>(LazyThreadSafetyMode.SYNCHRONIZED) {
    {
      try {
        RunestoneSdkSL.moduleMap[Context::class.java] as Context
      } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
      }
    }
  }

  private val logger: () -> RunestoneLogger by lazy<() -> RunestoneLogger>(LazyThreadSafetyMode.SYNCHRONIZED) {
    {
      try {
        RunestoneSdkSL.moduleMap[RunestoneLogger::class.java] as RunestoneLogger
      } catch (e: Exception) {
        throw NotRegisteredException(e.message ?: "")
      }
    }
  }

  /**
   * The single authority is reported through UsingUri.
   */
  override val uris: List<Uri> = listOf(AUTHORITY_URI)

  override fun testLogServer(): ApiResult<Unit, CommonCode> = CommonCode.run {
    // The provider's reply is discarded, so only a thrown exception can make this call fail.
    injectContext.getContentResolver().call(AUTHORITY_URI, "METHOD_LOG_SERVER_TEST", null, null)
    ApiResult.SUCCESS(Unit, CommonCode)
  }

  override fun testRunestoneServer(): ApiResult<Unit, CommonCode> = CommonCode.run {
    injectContext.getContentResolver().call(AUTHORITY_URI, "METHOD_RUBIN_SERVER_TEST", null, null)
    ApiResult.SUCCESS(Unit, CommonCode)
  }
}
