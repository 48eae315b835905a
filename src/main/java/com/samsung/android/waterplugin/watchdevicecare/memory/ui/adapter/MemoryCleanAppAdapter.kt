/*
 * Shows a list of MemoryWatchApp entries in a RecyclerView, one row per element of the public
 * items list, with the app's name and icon. onCreateViewHolder inflates item_memory_app, and
 * onBindViewHolder takes the app at the row's position and passes it to the ViewHolder's
 * bindItems. bindItems sets the name and hides the divider. It then starts a main-thread coroutine
 * that builds the icon on Dispatchers.Default and sets it once it returns to the main thread.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.e_2
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp
import com.samsung.android.heartplugin.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemoryCleanAppAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill and change this list directly, and no method here calls a notify method, so the
     * caller must notify the adapter after each edit.
     */
    val items: ArrayList<MemoryWatchApp> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_memory_app, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ViewHolder
        val app: MemoryWatchApp = items[position]
        itemHolder.bindItems(app, context)
    }

    /**
     * itemView is nullable here, but the !! calls throw at construction if a null view is passed.
     */
    protected inner class ViewHolder(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!) {
        var appIcon: ImageView = itemView!!.findViewById<View>(R.id.app_icon) as ImageView
        var appDetail: TextView = itemView!!.findViewById<View>(R.id.app_detail) as TextView
        var appName: TextView = itemView!!.findViewById<View>(R.id.app_name) as TextView
        var dividerLine: View = itemView!!.findViewById(R.id.divider_can_swipe)
        /**
         * Holds the icon load started by the latest bind, so the next bind of this recycled holder
         * can cancel it.
         */
        private var iconJob: Job? = null

        fun bindItems(app: MemoryWatchApp, context: Context) {
            appName.text = app.appName
            dividerLine.visibility = View.GONE
            val job = CoroutineScope(Dispatchers.Main)
            // Cancelling first stops a load started for an earlier app from finishing into a row
            // that now shows a different app.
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
                // The icon is set only if this load was not cancelled by a later bind while the
                // work on Dispatchers.Default ran.
                if (isActive) appIcon.setImageDrawable(drawable)
            }
        }
    }
}
