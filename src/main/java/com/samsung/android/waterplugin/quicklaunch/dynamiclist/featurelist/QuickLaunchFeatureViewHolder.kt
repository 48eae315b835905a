/*
 * Shows one QuickLaunchFeatureItem in a recycled row and forwards taps on it. The constructor sets
 * the click listener, the pressed background and non-clickable children once. bindItem stores the
 * entry the listener sends, fills the label, dims selected features and sets the spoken
 * description.
 */
package com.samsung.android.waterplugin.quicklaunch.dynamiclist.featurelist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

class QuickLaunchFeatureViewHolder(
    itemView: View,
    onItemClick: (QuickLaunchFeatureItem) -> Unit
) : RecyclerView.ViewHolder(
    itemView
) {
    private val imageViewFeatureIcon: ImageView =
        itemView.findViewById(R.id.image_view_quick_launch_open_app_icon)
    private val featureName: TextView =
        itemView.findViewById(R.id.text_view_quick_launch_open_app_name)
    /**
     * Null before bindItem runs, so a tap at that point sends nothing.
     */
    private var entryItem: QuickLaunchFeatureItem? = null

    init {
        itemView.setOnClickListener {
            entryItem?.let(onItemClick)
        }
        // If the background fails to load, the error is printed and the inflated background stays.
        try {
            itemView.background = ResourcesCompat.getDrawable(
                itemView.resources, R.drawable.background_list_pressed_rounded_effect, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        imageViewFeatureIcon.isClickable = false
        featureName.isClickable = false
    }

    fun bindItem(featureItem: QuickLaunchFeatureItem, isLastItem: Boolean) {
        entryItem = featureItem
        featureName.text = featureItem.name
        // Selected features drop to 40% opacity; the else branch restores full opacity on a
        // recycled row.
        if (featureItem.isSelected) {
            itemView.alpha = 0.4f
            setContentDescription(true, featureItem.name)
        } else {
            itemView.alpha = 1.0f
            setContentDescription(false, featureItem.name)
        }
        // The icon is a resource id; when it is null the image is cleared, so a recycled row
        // doesn't keep the previous feature's icon.
        featureItem.icon?.let { res ->
            imageViewFeatureIcon.setImageResource(res)
        } ?: imageViewFeatureIcon.setImageDrawable(null)
    }

    /**
     * Builds e.g. not_checked_tts + " Alarm, " + button_tts; all three strings are read from
     * resources on every bind.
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
