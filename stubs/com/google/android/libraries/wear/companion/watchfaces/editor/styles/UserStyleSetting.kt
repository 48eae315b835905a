// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). The style settings of a watch face and their options, as the watch reports them.
// Option ids are the raw bytes the watch face declares.
package com.google.android.libraries.wear.companion.watchfaces.editor.styles

import android.graphics.drawable.Drawable

abstract class UserStyleSetting(
    val id: String,
    val displayName: String,
    val description: String,
    val icon: Drawable?,
) {
    /** The choices the watch face offers for this setting. */
    abstract val options: List<Any>
}

class BooleanStyleOption(val id: ByteArray, val value: Boolean)
class BooleanUserStyleSetting(
    id: String, displayName: String, description: String, icon: Drawable?,
    override val options: List<BooleanStyleOption>, val currentOption: BooleanStyleOption,
) : UserStyleSetting(id, displayName, description, icon)

class ComplicationsStyleOption(val id: ByteArray, val displayName: String, val icon: Drawable?, val screenReaderName: String)
class ComplicationsUserStyleSetting(
    id: String, displayName: String, description: String, icon: Drawable?,
    override val options: List<ComplicationsStyleOption>, val currentOption: ComplicationsStyleOption,
) : UserStyleSetting(id, displayName, description, icon)

class CustomValueStyleOption(val id: ByteArray, val customValue: ByteArray)
class CustomValueUserStyleSetting(
    id: String, displayName: String, description: String, icon: Drawable?,
    override val options: List<CustomValueStyleOption>, val currentOption: CustomValueStyleOption,
) : UserStyleSetting(id, displayName, description, icon)

class DoubleRangeStyleOption(val id: ByteArray, val value: Double)
class DoubleRangeUserStyleSetting(
    id: String, displayName: String, description: String, icon: Drawable?,
    val minimumValue: Double, val maximumValue: Double, val defaultValue: Double,
    override val options: List<DoubleRangeStyleOption>, val currentOption: DoubleRangeStyleOption,
) : UserStyleSetting(id, displayName, description, icon)

class ListStyleOption(val id: ByteArray, val displayName: String, val icon: Drawable?, val screenReaderName: String)
class ListUserStyleSetting(
    id: String, displayName: String, description: String, icon: Drawable?,
    override val options: List<ListStyleOption>, val currentOption: ListStyleOption,
) : UserStyleSetting(id, displayName, description, icon)

class LongRangeStyleOption(val id: ByteArray, val value: Long)
class LongRangeUserStyleSetting(
    id: String, displayName: String, description: String, icon: Drawable?,
    val minimumValue: Long, val maximumValue: Long, val defaultValue: Long,
    override val options: List<LongRangeStyleOption>, val currentOption: LongRangeStyleOption,
) : UserStyleSetting(id, displayName, description, icon)
