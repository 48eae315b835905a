/*
 * Converts one watch-face user style setting from the companion editor library into a serializable
 * form that carries a numeric kind tag. convert picks a handler by the setting's runtime class.
 * The handler fills one nullable field and builds its option list with a matching per-kind helper.
 * Byte-array option ids become strings: they are read as a boolean flag, a big-endian double or
 * long, or UTF-8 text, depending on the kind. Icons go through drawableToBitmap and convertIcon
 * and become Base64 PNG text, and the SerializedName annotations set the Gson JSON keys.
 */
package com.samsung.android.companionservice.aidl.watchface.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Log

import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.CustomValueStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.CustomValueUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting
import com.google.gson.annotations.SerializedName
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECBooleanStyleOption
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECBooleanUserStyleSetting
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECComplicationsStyleOption
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECComplicationsUserStyleSetting
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECCustomValueStyleOption
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECCustomValueUserStyleSetting
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECDoubleRangeStyleOption
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECDoubleRangeUserStyleSetting
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECListStyleOption
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECListUserStyleSetting
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECLongRangeStyleOption
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECLongRangeUserStyleSetting

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/**
 * Holds the result for a single setting. After convert, type names the filled field: 1 boolean, 2
 * complications, 3 double range, 4 list, 5 long range, 6 custom value. A value of 0 means convert
 * has not run or no kind matched. convert writes only the field for the matched kind, so the other
 * fields keep whatever they already held.
 */
class WFUserStyleSetting (val styleId: String){
    /**
     * The JSON key differs from the property name for several fields, for example
     * "complicationsStyleSetting" and "listStyleSettings". Renaming a property leaves the JSON
     * unchanged, but editing an annotation changes the wire key.
     */
    @SerializedName("booleanStyleSetting")
    var booleanStyleSetting: SECBooleanUserStyleSetting? = null
        /**
         * The private setter means only the change* handlers below assign these fields.
         */
        private set

    @SerializedName("complicationsStyleSetting")
    var complicationsUserStyleSetting: SECComplicationsUserStyleSetting? = null
        private set

    @SerializedName("customValueUserStyleSetting")
    var customValueUserStyleSetting: SECCustomValueUserStyleSetting? = null
        private set

    @SerializedName("doubleRangeStyleSetting")
    var doubleRangeUserStyleSetting: SECDoubleRangeUserStyleSetting? = null
        private set

    @SerializedName("listStyleSettings")
    var listUserStyleSetting: SECListUserStyleSetting? = null
        private set

    @SerializedName("longRangeStyleSettings")
    var longRangeUserStyleSetting: SECLongRangeUserStyleSetting? = null
        private set

    /**
     * This field has no SerializedName, so Gson writes it under its property name, "type".
     */
    var type: Int = 0
        private set

    /**
     * Only the first byte is read: 1 gives "true" and any other value gives "false". An empty
     * array throws an index exception.
     */
    private fun byteBooleanToString(data: ByteArray): String = if (data[0] == 1.toByte()) "true" else "false"
    /**
     * ByteBuffer reads big-endian by default and uses the first eight bytes. For example, 3F F0 00
     * 00 00 00 00 00 gives 1.0, which becomes "1.0". Fewer than eight bytes throws
     * BufferUnderflowException.
     */
    private fun byteDoubleToString(data: ByteArray): String = ByteBuffer.wrap(data).getDouble().toString()
    /**
     * Same big-endian rule over eight bytes, so 00 00 00 00 00 00 00 2A gives "42".
     */
    private fun byteLongToString(data: ByteArray): String = ByteBuffer.wrap(data).getLong().toString()
    /**
     * Decodes the bytes as UTF-8 text, and malformed sequences become replacement characters
     * rather than an error.
     */
    private fun byteToString(data: ByteArray): String = String(data, StandardCharsets.UTF_8)


    /**
     * All six option helpers follow one pattern. A null or empty list returns null rather than an
     * empty list, and the order of the input is kept. Each caller applies !! to the result, so a
     * setting with no options fails with NullPointerException.
     */
    private fun changeBooleanOptions(options: List<BooleanStyleOption>?): ArrayList<SECBooleanStyleOption>? {
        var returnOptions: ArrayList<SECBooleanStyleOption>? = null

        if (options != null && options.isNotEmpty()) {
            returnOptions = arrayListOf()
            for (option in options) {
                returnOptions.add(
                    SECBooleanStyleOption(
                        byteBooleanToString(option.id),
                        option.value
                    )
                )
            }
        }

        return returnOptions
    }

    /**
     * The icon and option list must both be non-null because of the !! calls. The current option
     * is converted on its own with the same id decoding, not looked up in the converted list.
     */
    private fun changeBooleanUserStyleSetting(styleSetting: BooleanUserStyleSetting) {
        booleanStyleSetting = SECBooleanUserStyleSetting(
            styleSetting.id,
            styleSetting.displayName,
            styleSetting.description,
            convertIcon(styleSetting.icon)!!,
            changeBooleanOptions(styleSetting.options)!!,
            SECBooleanStyleOption(
                byteBooleanToString(styleSetting.currentOption.id),
                (styleSetting.currentOption.value)
            )
        )
    }

    /**
     * Each option must carry an icon, or convertIcon returns null and the !! throws. Option ids
     * are decoded as UTF-8 text.
     */
    private fun changeComplicationsUserStyleOption(options: List<ComplicationsStyleOption>?): ArrayList<SECComplicationsStyleOption>? {
        var returnOptions: ArrayList<SECComplicationsStyleOption>? = null

        if (options != null && options.isNotEmpty()) {
            returnOptions = arrayListOf()
            for (option in options) {
                returnOptions.add(
                    SECComplicationsStyleOption(
                        byteToString(option.id),
                        option.displayName,
                        convertIcon(option.icon)!!,
                        option.screenReaderName
                    )
                )
            }
        }

        return returnOptions;
    }

    /**
     * Besides the setting icon and every option icon, the current option's icon must also be
     * non-null.
     */
    private fun changeComplicationsUserStyleSetting(styleSetting: ComplicationsUserStyleSetting) {
        complicationsUserStyleSetting = SECComplicationsUserStyleSetting(
            styleSetting.id,
            styleSetting.displayName,
            styleSetting.description,
            convertIcon(styleSetting.icon)!!,
            changeComplicationsUserStyleOption(styleSetting.options)!!,
            SECComplicationsStyleOption(
                byteToString(styleSetting.currentOption.id),
                styleSetting.currentOption.displayName,
                convertIcon(styleSetting.currentOption.icon)!!,
                styleSetting.currentOption.screenReaderName
            )
        )
    }

    /**
     * Both the id and the custom value are decoded as UTF-8 text, so any binary payload in
     * customValue is turned into characters and may lose data.
     */
    private fun changeCustomValueStyleOption(options: List<CustomValueStyleOption>?): ArrayList<SECCustomValueStyleOption>? {
        var returnOptions: ArrayList<SECCustomValueStyleOption>? = null

        if (options != null && options.isNotEmpty()) {
            returnOptions =  arrayListOf()
            for (option in options) {
                returnOptions.add(
                    SECCustomValueStyleOption(
                        byteToString(option.id),
                        byteToString(option.customValue)
                    )
                )
            }
        }

        return returnOptions
    }

    /**
     * Only the setting itself needs an icon here, because custom value options carry none.
     */
    private fun changeCustomValueUserStyleSetting(styleSetting: CustomValueUserStyleSetting) {
        customValueUserStyleSetting = SECCustomValueUserStyleSetting(
            styleSetting.id,
            styleSetting.displayName,
            styleSetting.description,
            convertIcon(styleSetting.icon)!!,
            changeCustomValueStyleOption(styleSetting.options)!!,
            SECCustomValueStyleOption(
                byteToString(styleSetting.currentOption.id),
                byteToString(styleSetting.currentOption.customValue)
            )
        )
    }

    /**
     * The id is decoded as an eight-byte double, while the option value is copied unchanged.
     */
    private fun changeDoubleRangeUserStyleOption(options: List<DoubleRangeStyleOption>?): ArrayList<SECDoubleRangeStyleOption>? {
        var returnOptions: ArrayList<SECDoubleRangeStyleOption>? = null

        if (options != null && options.isNotEmpty()) {
            returnOptions = arrayListOf()
            for (option in options) {
                returnOptions.add(
                    SECDoubleRangeStyleOption(
                        byteDoubleToString(option.id),
                        option.value
                    )
                )
            }
        }

        return returnOptions
    }

    /**
     * Minimum, maximum and default are copied as they are. Nothing here checks that the current
     * value lies within that range.
     */
    private fun changeDoubleRangeUserStyleSetting(styleSetting: DoubleRangeUserStyleSetting) {
        doubleRangeUserStyleSetting = SECDoubleRangeUserStyleSetting(
            styleSetting.id,
            styleSetting.displayName,
            styleSetting.description,
            convertIcon(styleSetting.icon)!!,
            styleSetting.minimumValue,
            styleSetting.maximumValue,
            styleSetting.defaultValue,
            changeDoubleRangeUserStyleOption(styleSetting.options)!!,
            SECDoubleRangeStyleOption(
                byteDoubleToString(styleSetting.currentOption.id),
                styleSetting.currentOption.value
            )
        )
    }

    /**
     * Same shape as the complications options: UTF-8 id, display name, a required icon and the
     * screen reader name.
     */
    private fun changeListUserStyleOption(options: List<ListStyleOption>?): ArrayList<SECListStyleOption>? {
        var returnOptions: ArrayList<SECListStyleOption>? = null

        if (options != null && options.isNotEmpty()) {
            returnOptions = arrayListOf()
            for (option in options) {
                returnOptions.add(
                    SECListStyleOption(
                        byteToString(option.id),
                        option.displayName,
                        convertIcon(option.icon)!!,
                        option.screenReaderName
                    )
                )
            }
        }

        return returnOptions;
    }

    /**
     * The current option goes through the same field mapping as the list entries and needs its own
     * icon.
     */
    private fun changeListUserStyleSetting(styleSetting: ListUserStyleSetting) {
        listUserStyleSetting = SECListUserStyleSetting(
            styleSetting.id,
            styleSetting.displayName,
            styleSetting.description,
            convertIcon(styleSetting.icon)!!,
            changeListUserStyleOption(styleSetting.options)!!,
            SECListStyleOption(
                byteToString(styleSetting.currentOption.id),
                styleSetting.currentOption.displayName,
                convertIcon(styleSetting.currentOption.icon)!!,
                styleSetting.currentOption.screenReaderName
            )
        )
    }

    /**
     * The id is decoded as an eight-byte big-endian long, and the value is passed through
     * unchanged.
     */
    private fun changeLongRangeUserStyleOption(options: List<LongRangeStyleOption>?): ArrayList<SECLongRangeStyleOption>? {
        var returnOptions: ArrayList<SECLongRangeStyleOption>? = null

        if (options != null && options.isNotEmpty()) {
            returnOptions = arrayListOf()
            for (option in options) {
                returnOptions.add(
                    SECLongRangeStyleOption(
                        byteLongToString(option.id),
                        option.value
                    )
                )
            }
        }

        return returnOptions
    }

    /**
     * Mirrors the double range handler with long bounds. The min, max and default values are
     * copied without checks.
     */
    private fun changeLongRangeUserStyleSetting(styleSetting: LongRangeUserStyleSetting) {
        longRangeUserStyleSetting = SECLongRangeUserStyleSetting(
            styleSetting.id,
            styleSetting.displayName,
            styleSetting.description,
            convertIcon(styleSetting.icon)!!,
            styleSetting.minimumValue,
            styleSetting.maximumValue,
            styleSetting.defaultValue,
            changeLongRangeUserStyleOption(styleSetting.options)!!,
            SECLongRangeStyleOption(
                byteLongToString(styleSetting.currentOption.id),
                styleSetting.currentOption.value
            )
        )
    }



    /**
     * PNG is lossless, so Android ignores the quality value of 100. Base64.DEFAULT wraps its
     * output with line breaks, so the string holds newlines. A null icon returns null, which the
     * callers' !! turns into an exception.
     */
    private fun convertIcon(icon: Drawable?): String? {
        if (icon != null) {
            val bitmap = drawableToBitmap(icon)
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        }
        return null
    }

    /**
     * The checks run in a fixed order, and the first class that matches wins. An unknown kind is
     * only logged, and both type and the fields are left as they were.
     */
    fun convert(styleSetting: UserStyleSetting) {
        if (styleSetting is BooleanUserStyleSetting) {
            changeBooleanUserStyleSetting(styleSetting)
            // The type is set only after the handler returns. If the handler throws, type keeps
            // its earlier value.
            type = 1
        } else if (styleSetting is ComplicationsUserStyleSetting) {
            changeComplicationsUserStyleSetting(styleSetting)
            type = 2
        } else if (styleSetting is DoubleRangeUserStyleSetting) {
            changeDoubleRangeUserStyleSetting(styleSetting)
            type = 3
        } else if (styleSetting is ListUserStyleSetting) {
            changeListUserStyleSetting(styleSetting)
            type = 4
        } else if (styleSetting is LongRangeUserStyleSetting) {
            changeLongRangeUserStyleSetting(styleSetting)
            type = 5
        } else if (styleSetting is CustomValueUserStyleSetting) {
            changeCustomValueUserStyleSetting(styleSetting)
            type = 6
        } else {
            Log.e("[WF]", "WFUserStyleSetting error !!")
        }
    }

    /**
     * A BitmapDrawable that holds a bitmap is returned as that same object, not a copy. Any other
     * drawable is drawn onto a new ARGB_8888 bitmap of its intrinsic size, so a 48x48 vector gives
     * a 48x48 bitmap.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        // null  check
        return if (drawable is BitmapDrawable && drawable.bitmap != null)
            drawable.bitmap
        else {
            // drawable의 크기가 비트맵을 동적으로 생성하기 위해 필요하다.
            val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0)
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            else
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // drawable 크기가 0 이하일 경우 1x1 비트맵 사용

            // setBounds changes the drawable's own bounds, and the change stays on the caller's
            // drawable after this returns.
            val canvas = Canvas(bitmap)
            // drawable의 경계를 지정하여 그려야 할 위치를 알려줌
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            // drawable의 내용을 Canvas로 전송, canvas를 통해 작업한다.
            drawable.draw(canvas)
            bitmap
        }
    }
}
