/*
 * Applies Lottie animations and drawables to views. When TipsAndUserManualUtilities reports a
 * Chinese locale it reads them from a Chinese-locale copy of the context's configuration, and
 * otherwise uses the normal loading path. Both Resources fields are lazy and built once per helper
 * by the companion functions. chineseResources needs resources first, because its configuration is
 * copied from it.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import java.util.Locale

class ZhResourceHelper(val context: Context) {

  private val resources: Resources by lazy { createResources(this) }

  private val chineseResources: Resources by lazy { createChineseResources(this) }

  /**
   * Create a chinese configuration context to get resources.
   */
  private fun createChineseConfigurationContext(): Context {
    // Copying keeps every other setting of the current configuration, so only the locale differs.
    val config = Configuration(resources.configuration)
    config.setLocale(Locale.CHINESE)
    return context.createConfigurationContext(config)
  }

  private fun isChineseLocale() = TipsAndUserManualUtilities.isChineseLocale()

  internal fun setAnimation(lottieView: LottieAnimationView, @RawRes rawId: Int) {
    if (isChineseLocale()) {
      // The stream comes from chineseResources because setAnimation(rawId) would resolve the raw
      // resource in the view's own locale.
      lottieView.setAnimation(chineseResources.openRawResource(rawId), null)
    } else {
      lottieView.setAnimation(rawId)
    }
  }

  internal fun setAnimationSync(lottieView: LottieAnimationView, @RawRes rawId: Int) {
    // Any failure, including a null composition hitting !!, is only printed, and the view's
    // composition is left unchanged.
    try {
      if (isChineseLocale()) {
        val composition =
          LottieCompositionFactory.fromJsonInputStreamSync(chineseResources.openRawResource(rawId), null).value
        lottieView.setComposition(composition!!)
      } else {
        val composition = LottieCompositionFactory.fromRawResSync(lottieView.context, rawId).value
        lottieView.setComposition(composition!!)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  internal fun setImageResource(imageView: ImageView, @DrawableRes resId: Int) {
    if (isChineseLocale()) {
      imageView.setImageDrawable(chineseResources.getDrawable(resId))
    } else {
      imageView.setImageResource(resId)
    }
  }

  companion object {
    /** The context's own resources (ResourceSupplier kind 0). */
    @JvmStatic
    fun createResources(helper: ZhResourceHelper): Resources = helper.context.resources

    /** Resources of a Chinese-locale configuration of the context (any other kind). */
    @JvmStatic
    fun createChineseResources(helper: ZhResourceHelper): Resources =
      helper.createChineseConfigurationContext().resources
  }
}
