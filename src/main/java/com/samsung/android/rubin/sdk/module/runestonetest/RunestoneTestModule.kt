/*
 * Lists the test-module classes RunestoneTestApi picks from and the two calls each one must
 * provide; a class added to the list becomes a candidate for version matching.
 */
package com.samsung.android.rubin.sdk.module.runestonetest

import com.samsung.android.rubin.sdk.common.UsingUri
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode

val runestoneTestModules: List<Class<out RunestoneTestModule>> =
    listOf(
        V34RunestoneTestModule::class.java
    )

interface RunestoneTestModule : UsingUri {
  fun testLogServer(): ApiResult<Unit, CommonCode>
  fun testRunestoneServer(): ApiResult<Unit, CommonCode>
}
