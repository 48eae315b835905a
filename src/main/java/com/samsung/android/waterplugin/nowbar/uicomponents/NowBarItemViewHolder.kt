/*
 * Fills one now-bar row. bindItemView sets the title, a description chosen by whether the app
 * shows its icon with text, the click handler and an accessibility label, then picks the row's
 * background and ripple foreground from its place in the list. setContentDescription reads the
 * description back from the view, so it must run after that text is set. Taps go through the
 * companion handleContainerClick to the listener, along with the holder's isSamsungApp flag.
 */
package com.samsung.android.waterplugin.nowbar.uicomponents

import android.content.Context
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NowBarItemBinding
import com.samsung.android.waterplugin.nowbar.data.AppItem

import java.util.ArrayList

class NowBarItemViewHolder(
    val context: Context,
    val binding: NowBarItemBinding,
    private val isSamsungApp: Boolean = true
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Index of the top row, compared against each bound position.
     */
    private var firstPosition = 0

    /**
     * Picks one of four looks. When position and lastPosition both equal firstPosition, the row is
     * a single fully rounded item. The top row of a longer list gets the top-rounded shape, the
     * last row gets the bottom-rounded one, and any row between gets a flat color. For example,
     * listSize 3 gives top, middle and bottom for positions 0, 1 and 2.
     */
    private fun setBackGround(position: Int, lastPosition: Int) {
        if (position == firstPosition) {
            if (lastPosition == firstPosition) {
                binding.itemContainer.setBackgroundResource(R.drawable.notification_single_app_item_rounded_background)
                binding.itemContainer.foreground =
                    AppCompatResources.getDrawable(context, R.drawable.notifications_recoil_effect_rounded)
            } else {
                binding.itemContainer.setBackgroundResource(R.drawable.notification_single_app_item_top_background)
                binding.itemContainer.foreground =
                    AppCompatResources.getDrawable(context, R.drawable.list_recoil_effect_rounded_top)
            }
        } else if (position == lastPosition) {
            binding.itemContainer.setBackgroundResource(R.drawable.notification_single_app_item_bottom_background)
            binding.itemContainer.foreground =
                AppCompatResources.getDrawable(context, R.drawable.list_recoil_effect_rounded_bottom)
        } else {
            binding.itemContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.notifications_view_background))
            binding.itemContainer.foreground =
                AppCompatResources.getDrawable(context, R.drawable.list_recoil_effect)
        }
    }

    private fun setContainer(app: AppItem, position: Int, listener: OnAppItemClickListener) {
        binding.appTitle.text = app.appName

        binding.appDescription.text = if (app.showIconWithText)
            context.getString(R.string.icon_with_text)
        else
            context.getString(R.string.icon_only)

        // The lambda captures this bind's app and position, so rebinding the holder replaces the
        // click handler with the current values.
        binding.itemContainer.setOnClickListener { handleContainerClick(listener, app, position, this, it) }

        setContentDescription(app)
    }

    fun bindItemView(app: AppItem, position: Int, listSize: Int, listener: OnAppItemClickListener) {
        setContainer(app, position, listener)
        // listSize - 1 is the last index; with listSize 1 it is 0, which selects the single-item
        // shape.
        setBackGround(position, listSize - 1)
    }


    /**
     * Builds the row's spoken label from the app name and the shown description, joined as "name,
     * description".
     */
    fun setContentDescription(app: AppItem) {
        val stringArrayList = ArrayList<String>()
        stringArrayList.add(app.appName)
        stringArrayList.add(binding.appDescription.text.toString())

        val stringBuffer = StringBuffer()
        for (q in stringArrayList) {
            stringBuffer.append(q)
            // A separator follows each entry whose first index is not the last index.
            val last = stringArrayList.indexOf(q) != stringArrayList.lastIndex
            if (last) {
                stringBuffer.append(", ")
            }
        }

        binding.itemContainer.contentDescription = stringBuffer.toString()
    }

    companion object {
        /** A row was tapped (DeviceDashboardOnClickListener kind 2): the listener hears which app. */
        @JvmStatic
        fun handleContainerClick(listener: OnAppItemClickListener, app: AppItem, position: Int, holder: NowBarItemViewHolder, view: View?) {
            // The holder is passed so its isSamsungApp flag reaches the listener.
            listener.onItemClick(app, position, holder.isSamsungApp)
        }
    }

}
