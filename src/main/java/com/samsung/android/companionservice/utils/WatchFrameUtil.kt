package com.samsung.android.companionservice.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.oobe.steps.wrist.util.getWatchFrameModelOf
import com.samsung.android.plugin.sharedlib.settings.log.WSLog
import com.samsung.android.waterplugin.maininfo.data.model.WatchFrameModel
import java.io.ByteArrayOutputStream

/**
 * Pictures of the paired watch's frame for the setup and dashboard screens. The frame model comes
 * from the watch's SKU code; each picture is a drawable named after the model and its use, e.g.
 * "watch7_ultra_gray_frp".
 */
object WatchFrameUtil {
    private const val OUTLINE = "outline"

    /** Watch shapes that the setup screens lay out differently. */
    enum class WATCH_TYPE {
        /** Round case. */
        NORMAL,
        /** Cushion case of the Ultra models (SM-L70x). */
        PROJECT_X2,
    }

    /** The frame model of the watch, or null when its SKU code is unknown or matches none. */
    fun getWatchFrameModel(btAddress: String?): WatchFrameModel? = getWatchFrameModelOf(btAddress)

    fun getWatchType(btAddress: String): WATCH_TYPE = when (getWatchFrameModel(btAddress)) {
        WatchFrameModel.WATCH7_ULTRA_GRAY,
        WatchFrameModel.WATCH7_ULTRA_WHITE,
        WatchFrameModel.WATCH7_ULTRA_SILVER,
        WatchFrameModel.WATCH7_ULTRA_BLUE -> WATCH_TYPE.PROJECT_X2
        else -> WATCH_TYPE.NORMAL
    }

    /**
     * The drawable of the watch's frame for the given use ("default", "frp", ...); a watch whose
     * frame has no such picture gets the generic watch picture, as BNRWatchFrameUtil falls back.
     */
    fun getWatchImage(context: Context, btAddress: String?, resourceName: String): Int =
        getFrameImage(context, btAddress, resourceName).takeIf { it != 0 } ?: R.drawable.oobe_bnr_ss_tnc_icon

    /** The frame model's own drawable for the use, or 0 if none. */
    private fun getFrameImage(context: Context, btAddress: String?, resourceName: String): Int {
        val model = getWatchFrameModel(btAddress) ?: return 0
        val name = "${model.name.lowercase()}_$resourceName"
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (id == 0) {
            WSLog.w("getWatchImage() : no drawable $name")
        }
        return id
    }

    /** The watch's outline as PNG bytes, for the dashboard, or null when there is none. */
    fun getWatchOutlineImageByteArray(context: Context, btAddress: String?): ByteArray? {
        val id = getFrameImage(context, btAddress, OUTLINE)
        if (id == 0) return null
        val drawable = ContextCompat.getDrawable(context, id) ?: return null
        val width = drawable.intrinsicWidth.takeIf { it > 0 } ?: return null
        val height = drawable.intrinsicHeight.takeIf { it > 0 } ?: return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.toByteArray()
        }
    }
}
