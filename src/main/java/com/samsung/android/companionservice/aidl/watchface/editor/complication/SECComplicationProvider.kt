/*
 * Copies a library ComplicationProvider into a Serializable snapshot. It holds the component name,
 * the display name, the supported types mapped by enum name, and an icon path string. The class
 * also has helpers that turn a Drawable into a Base64-encoded PNG string. These helpers draw the
 * drawable onto a bitmap when it is not already backed by one.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.complication

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64

import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProvider
import com.google.gson.annotations.SerializedName
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.Serializable

class SECComplicationProvider(complicationProvider: ComplicationProvider) : Serializable {
    /**
     * Written to JSON under the key "type", with the provider's component name as the value.
     */
    @SerializedName("type")
    val componentName: String = complicationProvider.componentName

    @SerializedName("name")
    val name: String = complicationProvider.name

    @SerializedName("supportedTypeCompanions")
    var supportedTypeCompanions: ArrayList<SECComplicationType> =
            complicationProvider.supportedTypes.mapTo(ArrayList()) {
                // Each supported type is matched by constant name, so a library type with no
                // same-named SECComplicationType constant throws during construction.
                SECComplicationType.valueOf(it.name)
            }

    // Icon path is built from the last segment of the component name
    @SerializedName("icon")
    var icon: String? = componentName.split("/").let { splitedList ->
        (if (splitedList.isNotEmpty()) splitedList.last() else componentName).let {
            "complications" + File.separator + WatchFaceSharedUtil.png(it)
        }
    }

    /**
     * A null drawable yields null. Otherwise the drawable is rendered to a bitmap, compressed to
     * PNG and Base64-encoded with DEFAULT flags, which wrap the output with line breaks.
     */
    private fun convertIcon(icon: Drawable?): String? {
        var resultIcon: String? = null
        icon?.let {
            val bitmap: Bitmap? = it.drawableToBitmap()
            val byteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream()
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
            resultIcon = Base64.encodeToString(byteArray, Base64.DEFAULT)
        }
        return resultIcon
    }

    /**
     * A BitmapDrawable that holds a bitmap returns that bitmap directly. Any other drawable is
     * drawn onto a new ARGB_8888 bitmap.
     */
    private fun Drawable.drawableToBitmap(): Bitmap? {
        if (this is BitmapDrawable && this.bitmap != null) {
            return this.bitmap
        }
        // A drawable with no intrinsic size (for example, a ColorDrawable reports -1) gets a 1x1
        // bitmap. A 48x48 drawable gets a 48x48 bitmap.
        val bitmap = if (this.intrinsicWidth <= 0 || this.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                this.intrinsicWidth,
                this.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        bitmap?.let {
            val canvas = Canvas(bitmap)
            // The bounds are set to the full canvas so the drawable fills the bitmap. Without
            // this, it would draw with whatever bounds it already had.
            this.setBounds(0, 0, canvas.width, canvas.height)
            this.draw(canvas)
        }
        return bitmap
    }
}
