package com.samsung.android.waterplugin.notifications.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.CapsuleCheckChangeListener
import com.samsung.android.companionapps.gallery.GalleryItemClickListener
import com.samsung.android.waterplugin.databinding.NotificationsItemSimpleAppBinding
import com.samsung.android.waterplugin.notifications.common.listeners.OnBlockedAppClickListener
import com.samsung.android.waterplugin.notifications.common.viewholder.SimpleAppsViewHolder
import com.samsung.android.waterplugin.notifications.data.SimpleAppData
import com.samsung.android.waterplugin.notifications.utils.bindImageFromRes

/**
 * A plain list of apps, one row each (icon, name, description and a switch for whether the app
 * may notify the watch). Turning a switch, or tapping its row, stores the new state in the app's
 * isAllowed and hands the app to the listener.
 */
class SimpleAppsViewAdapter(
    private val context: Context,
    items: List<SimpleAppData>,
    private val listener: OnBlockedAppClickListener,
) : RecyclerView.Adapter<SimpleAppsViewHolder>() {

    var items: List<SimpleAppData> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleAppsViewHolder =
        SimpleAppsViewHolder(
            context,
            NotificationsItemSimpleAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SimpleAppsViewHolder, position: Int) {
        val app = items[position]
        val binding = holder.binding
        binding.appLabel.text = app.name
        binding.appIcon.bindImageFromRes(app.userId, app.packageName)
        binding.subText.text = app.description
        binding.subText.visibility = if (app.description.isEmpty()) View.GONE else View.VISIBLE
        // The switch knows its app; the state is set before the listener, so binding calls none.
        binding.appSwitch.setOnCheckedChangeListener(null)
        binding.appSwitch.tag = app
        binding.appSwitch.isChecked = app.isAllowed
        binding.appSwitch.setOnCheckedChangeListener(CapsuleCheckChangeListener(this, binding, 2))
        binding.appItemContainer.setOnClickListener(GalleryItemClickListener(app.isAllowed, this, app, binding))
    }

    companion object {
        /** A switch was turned: its app takes the new state and goes to the listener. */
        @JvmStatic
        fun onAppSwitchCheckedChanged(
            adapter: SimpleAppsViewAdapter,
            holder: NotificationsItemSimpleAppBinding,
            view: CompoundButton,
            checked: Boolean,
        ) {
            val app = holder.appSwitch.tag as? SimpleAppData ?: return
            if (app.isAllowed == checked) return
            app.isAllowed = checked
            adapter.listener.onSwitchClick(app)
        }

        /** A row was tapped: its switch turns over (selected is the state it was bound with). */
        @JvmStatic
        fun handleClick(
            selected: Boolean,
            adapter: SimpleAppsViewAdapter,
            item: SimpleAppData,
            holder: NotificationsItemSimpleAppBinding,
            view: View,
        ) {
            if (holder.appSwitch.tag !== item) return
            holder.appSwitch.isChecked = !holder.appSwitch.isChecked
        }
    }
}
