/*
 * Binds one settings row layout and keeps it in sync with a SettingsGeneralItemData. Each property
 * setter first writes into that data object, then shows, hides or fills the matching views, so a
 * getter always returns the last value set. apply pushes every field of a given data object
 * through the setters in a fixed order, copying the values into this item's own data rather than
 * replacing it.
 */
package com.samsung.android.waterplugin.activity.setting.generalitem

import android.graphics.Bitmap
import android.view.View
import com.samsung.android.plugin.sharedlib.settings.lib.android.view.GONE
import com.samsung.android.plugin.sharedlib.settings.lib.android.view.VISIBLE
import com.samsung.android.waterplugin.databinding.SettingsLayoutGeneralItemBinding

class SettingsGeneralItem(
    val view: View,
    val data: SettingsGeneralItemData = SettingsGeneralItemData(),
) {
    val binding = SettingsLayoutGeneralItemBinding.bind(view)

    init {
        // Must stay below the binding field, since initializers and init blocks run top to bottom
        // and the setters need binding to exist.
        apply(data)
    }

    fun apply(data: SettingsGeneralItemData) {
        onClick = data.onClick
        radioButtonChecked = data.radioButtonChecked
        iconRes = data.iconRes
        // Runs after iconRes, so when both are given, the bitmap is the image left on the shared
        // icon view.
        iconBitmap = data.iconBitmap
        textTitle = data.textTitle
        textDescription = data.textDescription
        dividerEnd = data.dividerEnd
        iconEndRes = data.iconEndRes
        iconEndOnClick = data.iconEndOnClick
    }

    // Each property is stored in [data] and mirrored onto the bound views.
    var onClick: ((View) -> Unit)?
        get() = data.onClick
        set(value) {
            data.onClick = value
            binding.root.setOnClickListener(value?.let { SettingsGeneralItemClickListener(1, it) })
        }

    var radioButtonChecked: Boolean?
        get() = data.radioButtonChecked
        set(value) {
            data.radioButtonChecked = value
            binding.layoutRadioButton.visibility = GONE(value == null)
            if (value != null) binding.radioButton.isChecked = value
        }

    var iconRes: Int?
        get() = data.iconRes
        set(value) {
            data.iconRes = value
            // The icon view is shared with iconBitmap and is hidden only when both are null, so
            // clearing iconRes while a bitmap is set keeps the view shown.
            binding.imageIcon.visibility = GONE(value == null && iconBitmap == null)
            if (value != null) binding.imageIcon.setImageResource(value)
        }

    var iconBitmap: Bitmap?
        get() = data.iconBitmap
        set(value) {
            data.iconBitmap = value
            binding.imageIcon.visibility = GONE(value == null && iconRes == null)
            if (value != null) binding.imageIcon.setImageBitmap(value)
        }

    var textTitle: String?
        get() = data.textTitle
        set(value) {
            data.textTitle = value
            // Null and an empty string both hide the title, and the text is still assigned so a
            // hidden view keeps no old title.
            binding.textTitle.visibility = GONE(value.isNullOrEmpty())
            binding.textTitle.text = value
        }

    var textDescription: String?
        get() = data.textDescription
        set(value) {
            data.textDescription = value
            binding.textDescription.visibility = GONE(value.isNullOrEmpty())
            binding.textDescription.text = value
        }

    var dividerEnd: Boolean
        get() = data.dividerEnd
        set(value) {
            data.dividerEnd = value
            binding.divider.visibility = VISIBLE(value)
        }

    var iconEndRes: Int?
        get() = data.iconEndRes
        set(value) {
            data.iconEndRes = value
            // A null resource hides the whole layoutEndDividerAndEndIcon block, not just the
            // image.
            binding.layoutEndDividerAndEndIcon.visibility = GONE(value == null)
            if (value != null) binding.imageEndIcon.setImageResource(value)
        }

    var iconEndOnClick: ((View) -> Unit)?
        get() = data.iconEndOnClick
        set(value) {
            data.iconEndOnClick = value
            // The listener goes on layoutEndIcon rather than on the image, and passing null
            // removes it.
            binding.layoutEndIcon.setOnClickListener(value?.let { SettingsGeneralItemClickListener(0, it) })
        }

    companion object {
        /** A tap on the row. */
        @JvmStatic
        fun invokeOnClick(callback: (View) -> Unit, view: View) {
            callback(view)
        }

        /** A tap on the icon at the row's end. */
        @JvmStatic
        fun invokeIconEndOnClick(callback: (View) -> Unit, view: View) {
            callback(view)
        }
    }
}
