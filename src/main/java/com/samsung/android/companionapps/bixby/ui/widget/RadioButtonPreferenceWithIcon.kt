/*
 * Adds a remote icon to the radio row, loaded with Glide and optionally cropped to a circle. The
 * loaded drawable becomes the preference icon, and device-style rows also get a fixed background
 * behind the icon view on bind.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.preference.PreferenceViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.samsung.android.companionapps.R

open class RadioButtonPreferenceWithIcon(context: Context) : RadioButtonPreference(context) {

    enum class Shape {
        SQUARE, CIRCLE
    }

    /**
     * When true, each bind puts the device icon background behind the view with id icon.
     */
    private var mIsDeviceIcon: Boolean = false

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        if(mIsDeviceIcon) {
            val widget = holder.findViewById(R.id.icon)
            widget.background = AppCompatResources.getDrawable(context, R.drawable.bixby_plugin_device_icon_background)
        }
    }

    /**
     * Loads asynchronously; the icon changes only when the image is ready, and assigning it makes
     * the preference refresh its row.
     */
    fun setIconUrl(url: String?, shape: Shape?) {
        val target = object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                this@RadioButtonPreferenceWithIcon.icon = resource
            }

            // Left empty, so the row keeps the last loaded drawable when the request is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        // Only CIRCLE crops; SQUARE and null load the image as is.
        when (shape) {
            Shape.CIRCLE -> {
                Glide.with(context).load(url).circleCrop().into(target)
            }
            else -> Glide.with(context).load(url).into(target)
        }
    }
}
