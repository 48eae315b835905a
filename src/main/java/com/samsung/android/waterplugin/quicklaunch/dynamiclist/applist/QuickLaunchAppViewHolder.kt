/*
 * Renders one QuickLaunchApp in a recycled row and reports taps on it. The constructor sets up the
 * click listener, the pressed-state background and non-clickable children once. After that,
 * bindItems must run before a tap does anything, because it stores the entry the listener
 * forwards. It also fills the label, dims chosen apps and builds the spoken description through
 * setContentDescription.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.applist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/**
 * This view holder binds a QuickLaunchApp into the UI elements of custom_app_item_layout.
 */
class QuickLaunchAppViewHolder(
    itemView: View,
    onItemClick: (QuickLaunchApp) -> Unit
) : RecyclerView.ViewHolder(
    itemView
) {
    private val imageViewAppIcon: ImageView =
        itemView.findViewById(R.id.image_view_quick_launch_open_app_icon)
    private val appName: TextView =
        itemView.findViewById(R.id.text_view_quick_launch_open_app_name)
    /**
     * Null until the first bind, so an early tap is ignored; rebinding replaces it, so a recycled
     * row reports the app it currently shows.
     */
    private var entryItem: QuickLaunchApp? = null

    init {
        itemView.setOnClickListener {
            entryItem?.let(onItemClick)
        }
        // If the background fails to load, the error is printed and the row keeps the background
        // it was inflated with.
        try {
            itemView.background = ResourcesCompat.getDrawable(
                itemView.resources, R.drawable.background_list_pressed_rounded_effect, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The icon and label don't take clicks themselves, which leaves taps to the row's
        // listener.
        imageViewAppIcon.isClickable = false
        appName.isClickable = false
    }

    fun bindItems(quickLaunchApp: QuickLaunchApp, isLastItem: Boolean) {
        entryItem = quickLaunchApp
        appName.text = quickLaunchApp.appName
        // Chosen apps show at 40% opacity; both branches set alpha because a recycled view keeps
        // its last value.
        if (quickLaunchApp.isSelected) {
            itemView.alpha = 0.4f
            setContentDescription(true, quickLaunchApp.appName)
        } else {
            itemView.alpha = 1.0f
            setContentDescription(false, quickLaunchApp.appName)
        }
        // A null icon clears the image.
        imageViewAppIcon.setImageDrawable(quickLaunchApp.appIcon)
    }

    /**
     * Joins three string resources with the name, e.g. checked_tts + " Maps, " + button_tts; the
     * flag only chooses between checked_tts and not_checked_tts.
     */
    fun setContentDescription(isChecked: Boolean, text: String) {
        val checkedTts = itemView.resources.getString(R.string.checked_tts)
        val notCheckedTts = itemView.resources.getString(R.string.not_checked_tts)
        val buttonTts = itemView.resources.getString(R.string.button_tts)
        val contentDesc = if (isChecked) {
            "$checkedTts $text, $buttonTts"
        } else {
            "$notCheckedTts $text, $buttonTts"
        }
        itemView.contentDescription =  contentDesc
    }
}
