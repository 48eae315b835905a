/*
 * Shows the apps the event listener keeps after filtering, one plain text row each, dimmed while
 * enabled is false. On view creation it picks a device (the fragment's own, else the last one
 * selected), registers the listener with the companion service under its hash code and loads the
 * list. On view destruction it unregisters under that same key. refreshAppList filters on the
 * calling thread and swaps the list on the UI thread; refreshState redraws the rows with the
 * current flag.
 */
package com.samsung.android.waterplugin.watchapps.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.viewmodel.AppSettingsEventListener

/**
 * The watch's own apps that have settings on the phone (phone, voice recorder, Bixby, calendar and,
 * in China, Samsung Pay). The list follows the watch's app events ([AppSettingsEventListener]);
 * it is dimmed while the watch's start/stop gesture setting is off.
 */
class ConnectionStatusFragment : BaseFragment() {
    val logTag = "ConnectionStatusFragment"

    /** Whether the watch allows the start/stop gesture these settings depend on. */
    var enabled = true
    /**
     * Holds the same object as adapter from onCreateView on; null before the view exists.
     */
    var googleSetupStatusAdapter: RecyclerView.Adapter<*>? = null

    private var apps: List<WatchAppModel> = emptyList()
    private var list: RecyclerView? = null
    /**
     * Built with the fragment, before any view; its deviceId is set in onViewCreated before it is
     * registered.
     */
    private val eventListener = AppSettingsEventListener(this, true, CompanionServiceClient.isChinaModel())

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context)
            textView.setPadding(48, 32, 48, 32)
            return object : RecyclerView.ViewHolder(textView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = apps[position].appName
            // Each bind reads enabled, so a change shows only after a notify, as refreshState
            // does.
            holder.itemView.isEnabled = enabled
        }

        override fun getItemCount(): Int = apps.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        googleSetupStatusAdapter = adapter
        list = recyclerView
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventListener.deviceId = deviceId ?: CompanionServiceClient.getInstance().getUserLastSelectedDevice()
        try {
            // The key is this fragment's hashCode, the same one onDestroyView unregisters; a
            // failed registration is only logged and the list still loads once.
            CompanionServiceClient.getInstance().companionService?.registerWatchAppsEventListener(eventListener, hashCode())
        } catch (e: Exception) {
            WALog.e(logTag, "registerWatchAppsEventListener: ${e.message}")
        }
        refreshAppList()
    }

    override fun onDestroyView() {
        try {
            CompanionServiceClient.getInstance().companionService?.unregisterWatchAppsEventListener(hashCode())
        } catch (e: Exception) {
            WALog.e(logTag, "unregisterWatchAppsEventListener: ${e.message}")
        }
        super.onDestroyView()
    }

    /** Filters the watch's apps again; called from the binder thread, so the list updates on the main thread. */
    fun refreshAppList() {
        eventListener.filterApps()
        // A null result shows as an empty list.
        val filtered = eventListener.filteredApps ?: emptyList()
        activity?.runOnUiThread {
            // apps is replaced only here, on the main thread, so getItemCount and onBindViewHolder
            // read one list between notifications; without an activity the new list is dropped.
            apps = filtered
            adapter.notifyDataSetChanged()
        }
    }

    fun refreshState() {
        // Only changes the look; it does not filter the apps again.
        list?.alpha = if (enabled) 1.0f else 0.4f
        adapter.notifyDataSetChanged()
    }
}
