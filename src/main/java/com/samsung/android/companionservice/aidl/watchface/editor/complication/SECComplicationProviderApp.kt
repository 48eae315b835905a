/*
 * Copies a library ComplicationProviderApp into a Serializable snapshot holding the app name, the
 * package name, and one SECComplicationProvider per provider. Serializing an app therefore also
 * nests each provider's component name, name, supported types and icon path. The private helpers
 * render a Drawable into a Base64 PNG string in the same way as SECComplicationProvider.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.complication

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64

import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationProviderApp
import com.google.gson.annotations.SerializedName

import java.io.ByteArrayOutputStream
import java.io.Serializable

class SECComplicationProviderApp(complicationProviderApp: ComplicationProviderApp) :
    Serializable {
    @SerializedName("name")
    val name: String = complicationProviderApp.name

    @SerializedName("packageName")
    val packageName: String = complicationProviderApp.packageName

    /**
     * The mapping keeps the source order of providers. Any provider whose supported types have no
     * matching enum name makes this constructor throw.
     */
    @SerializedName("providerCompanions")
    val complicationProvider: List<SECComplicationProvider> =
        complicationProviderApp.providers.map { SECComplicationProvider(it) }

    /**
     * A null drawable returns null. A non-null drawable becomes a PNG at quality 100, and its
     * bytes are Base64-encoded with DEFAULT flags.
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
     * Reuses the bitmap of a BitmapDrawable when one is present. Otherwise the drawable is drawn
     * onto a fresh ARGB_8888 bitmap.
     */
    private fun Drawable.drawableToBitmap(): Bitmap? {
        if (this is BitmapDrawable && this.bitmap != null) {
            return this.bitmap
        }
        // A zero or negative intrinsic width or height falls back to a 1x1 bitmap, so createBitmap
        // is never given a non-positive size.
        val bitmap = if (this.intrinsicWidth <= 0 || this.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                this.intrinsicWidth,
                this.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        // Sizing the bounds to the canvas makes the drawable cover the whole bitmap. For example,
        // a 24x24 drawable draws at 0,0 to 24,24.
        this.setBounds(0, 0, canvas.width, canvas.height)
        this.draw(canvas)
        return bitmap
    }
}
