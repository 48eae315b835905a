/*
 * Supplies Lottie with bitmaps for animation image assets. It loads the app drawable whose
 * resource name is the asset's file name without its extension, then scales it to the asset's
 * width and height. Drawables come from a Chinese-locale resource set when
 * TipsAndUserManualUtilities reports a Chinese locale, and otherwise from the context's own
 * resources. Any failure while loading yields a solid red bitmap of the asset's size instead.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.samsung.android.companionservice.service.tutorial.TipsLog
import java.util.Locale

class DrawableImageAssetDelegate(private val context: Context) : ImageAssetDelegate {
    private val TAG = "DrawableImageAssetDelegate"

    /**
     * Only drawables that resolve to a BitmapDrawable work here; a null result or any other
     * drawable type throws on the cast, which fetchBitmap catches.
     */
    private fun getDrawableBitmap(drawableId: Int): Bitmap {
        val drawable = ResourcesCompat.getDrawable(getResources(), drawableId, context.theme)
        TipsLog.I(TAG, "getDrawableBitmap()", drawable.toString())
        val bitmap = (drawable as BitmapDrawable).bitmap
        return bitmap
    }

    /**
     * getIdentifier returns 0 for an unknown name, and the drawable lookup that follows throws on
     * that id, sending fetchBitmap to its fallback.
     */
    private fun getDrawableIdentifier(name: String?): Int {
        val drawableId: Int =
            getResources().getIdentifier(name, "drawable", context.packageName)
        TipsLog.I(TAG, "getDrawableIdentifier()", drawableId.toString())
        return drawableId
    }

    /**
     * Built once on first use and cached, while the locale check in getResources runs on every
     * call.
     */
    private val chineseResources: Resources by lazy { resolveChineseResources(this) }

    private fun getResources(): Resources {
        val resources = if (isChineseLocale()) {
            chineseResources
        } else {
            context.resources
        }
        return resources
    }

    private fun isChineseLocale(): Boolean {
        return TipsAndUserManualUtilities.isChineseLocale()
    }

    /**
     * Cuts at the last dot: "img_0.png" gives "img_0" and "a.b.png" gives "a.b"; a name without a
     * dot, or null, is returned unchanged.
     */
    private fun withoutExtension(filename: String?): String? {
        var fileName = filename
        if (fileName != null && fileName.contains(".")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("."))
        }
        TipsLog.I(TAG, "withoutExtension()", fileName.toString())
        return fileName
    }

    private fun createRedBitmap(width: Int, height: Int): Bitmap {
        val redBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        redBitmap.eraseColor(Color.RED)
        return redBitmap
    }

    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
        var drawableBitmap: Bitmap? = null
        val filename: String? = asset.fileName
        val height: Int = asset.height
        val width: Int = asset.width
        try {
            TipsLog.I(TAG, "fetchBitmap()", "asset id=" + asset.id + ", filename=" + filename)
            drawableBitmap = Bitmap.createScaledBitmap(
                getDrawableBitmap(getDrawableIdentifier(withoutExtension(filename))),
                width,
                height,
                true
            )
        } catch (e: Throwable) {
            // Bitmap.createBitmap rejects a zero or negative size, so an asset without a width or
            // height fails here too, ends in the inner catch, and fetchBitmap returns null.
            try {
                TipsLog.I(TAG, "fetchBitmap()", "Exception : $e")
                drawableBitmap = Bitmap.createScaledBitmap(
                    createRedBitmap(width, height), width, height, true
                )
            } catch (e: Throwable) {
                TipsLog.I(TAG, "fetchBitmap()", "Exception : $e")
            }
        }
        return drawableBitmap
    }

    companion object {
        /** The delegate's resources under a Chinese locale (its lazy value; DelegatingSupplier 0). */
        @JvmStatic
        fun resolveChineseResources(delegate: DrawableImageAssetDelegate): Resources {
            val context = delegate.context
            // Copies the current configuration so that only the locale changes and every other
            // qualifier stays as it is.
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale.CHINESE)
            return context.createConfigurationContext(config).resources
        }
    }
}
