/*
 * Answers whether the device supports a dynamic frame rate, based on a system floating feature
 * value.
 */
package com.samsung.android.sesl.visualeffect.utils

import _COROUTINE.a_2
import android.util.Log
import com.samsung.android.feature.SemFloatingFeature

internal abstract class EffectFrameRateHelper {
  internal companion object {
    fun hasDynamicFrameRate(): Boolean {
      // A non-null a_2.g() result is returned directly; only a null result leads to the feature
      // lookup and log below.
      return a_2.g() ?: run {
        a_2.h(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_LCD_CONFIG_HFR_MODE") == "4")
        Log.i("EffectFrameRateHelper", "hasDynamicFrameRate : ${a_2.g()}")
        a_2.g() as Boolean
      }
    }
  }
}
