/*
 * Lists watch apps with a checkbox and a formatted size so the user can pick apps. Taps on a row's
 * layout toggle its checkbox and add or remove the app in selectedApps, and after each toggle the
 * whole list is passed to fragment.checkButtonState. setApps replaces the data and drops any
 * selection. Each bind also starts a coroutine that builds the row's icon off the main thread and
 * then sets it.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import android.text.format.Formatter
import com.bumptech.glide.e_2
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.MemoryFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemoryWatchAppAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "MemoryWatchAppViewHolder"
    private val watchApps: ArrayList<MemoryWatchApp> = ArrayList()
    /**
     * Holds only apps picked by a tap; apps shown checked because isCleanable is true are not
     * added when bound.
     */
    val selectedApps: ArrayList<MemoryWatchApp> = ArrayList()
    /**
     * Must be assigned before the first accepted tap, or the listener's checkButtonState call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var fragment: MemoryFragment

    /**
     * Copies the elements and clears selections, but calls no notify method, so the caller must
     * refresh the list.
     */
    fun setApps(list: ArrayList<MemoryWatchApp>) {
        watchApps.clear()
        selectedApps.clear()
        for (item in list) {
            watchApps.add(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.item_memory_app, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return watchApps.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val app = watchApps[position]
        // For example, an app with isCleanable true that is not in selectedApps is still shown
        // checked.
        val isChecked = app.isCleanable || selectedApps.contains(app)
        val checkBox = viewHolder.checkBox
        // The check state comes from isCleanable or selectedApps. Taps then flip only the checkbox and
        // selectedApps.
        checkBox.isChecked = isChecked
        // Each bind sets a new listener that replaces the old one, so a recycled row acts on the
        // app it now shows.
        viewHolder.layout.setOnClickListener { v ->
            checkBox.also { checkBox ->
                if (viewHolder.appDetail.visibility == View.VISIBLE) {
                    // For a row checked only because isCleanable is true, the first tap unchecks
                    // it, and the remove is a no-op because the app was never added.
                    if (checkBox.isChecked) {
                        checkBox.isChecked = false
                        v.background = mContext.getDrawable(R.drawable.list_ripple_effect)
                        selectedApps.remove(app)
                    } else {
                        checkBox.isChecked = true
                        v.background = mContext.getDrawable(R.drawable.selected_background_tile)
                        selectedApps.add(app)
                    }
                    // The fragment receives the full current selection after every toggle.
                    fragment.checkButtonState(selectedApps)
                }
            }
        }
        // For example, with 5 items, the row at position 4 is the last one and has its divider
        // hidden.
        val count = itemCount

        viewHolder.bindItems(mContext, app, isChecked, position == count - 1)

    }
    protected inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var appIcon: ImageView
        var layout: RelativeLayout
        var checkBox: CheckBox
        var appDetail: TextView
        var appName: TextView
        var dividerLine: View
        private var iconJob: Job? = null

        fun bindItems(
            context: Context,
            app: MemoryWatchApp,
            isChecked: Boolean,
            lastItem: Boolean
        ) {
            Log.d(TAG, "bindItems ${app.appName}")
            val appUsage = Formatter.formatFileSize(context, app.appUsage)
            appDetail.text = appUsage
            checkBox.visibility = View.VISIBLE
            appIcon.visibility = View.VISIBLE
            appName.text = app.appName
            dividerLine.visibility = View.VISIBLE
            // Screen readers announce the name and size together, for example "Maps , 12 MB".
            checkBox.contentDescription = appName.text.toString() + " , " + appUsage
            // This resets the background on every bind, so the selected tile set by a tap is not
            // kept after the row is rebound, even though the checkbox stays checked.
            layout.background = context.getDrawable(R.drawable.list_ripple_effect)
            val job = CoroutineScope(Dispatchers.Main)
            // Cancels the icon load from this holder's previous bind so it cannot overwrite the
            // icon of the app now shown.
            iconJob?.cancel()
            iconJob = job.launch {
                val resources = context.resources
                var bitmap: Bitmap? = null
                var drawable: Drawable? = null
                // Build the icon off the main thread, then set it on the main thread
                withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
                    bitmap = e_2.y(context, app.appIcon)
                    drawable = BitmapDrawable(resources, bitmap)
                }
                appIcon.setImageDrawable(drawable)
            }
            // The divider is made visible above and hidden only for the last row, so a recycled
            // holder that was last before gets its divider back.
            if (lastItem) {
                dividerLine.visibility = View.GONE
            }
        }

        /**
         * Looks up the row's views once per holder so binds do not search the view tree again.
         */
        init {
            appIcon = itemView.findViewById<View>(R.id.app_icon) as ImageView
            appName = itemView.findViewById<View>(R.id.app_name) as TextView
            dividerLine = itemView.findViewById(R.id.divider_can_swipe)
            appDetail = itemView.findViewById<View>(R.id.app_detail) as TextView
            checkBox = itemView.findViewById<View>(R.id.app_checkbox) as CheckBox
            layout = itemView.findViewById<View>(R.id.relative_root) as RelativeLayout
        }
    }
}
