package com.samsung.android.waterplugin.watchdevicecare.memory.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.format.Formatter
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryUsage
import com.samsung.android.companionservice.aidl.watchdevicecare.memory.models.MemoryWatchApp
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.ui.CustomProgressBar
import com.samsung.android.waterplugin.watchdevicecare.memory.ui.adapter.MemoryWatchAppAdapter
import com.samsung.android.waterplugin.watchdevicecare.memory.viewmodel.MemoryViewModel

/**
 * The memory overview: how much of the watch's memory is used, and the running apps, which the
 * user ticks and cleans with the button (MemoryClickListener, action 1). Each usage report the
 * watch sends through the view model's listener redraws it.
 */
class MemoryFragment : Fragment() {

    lateinit var memoryWatchAppAdapter: MemoryWatchAppAdapter

    /** The packages of the last clean request. */
    val selectedPackages = ArrayList<String>()

    /** The host activity once the view exists; it switches to the clean screen. */
    var listener: MemoryUiListener? = null

    private var usageText: TextView? = null
    private var reserveText: TextView? = null
    private var progressBar: CustomProgressBar? = null
    private var cleanButton: Button? = null

    /** Shared with the host activity, so the clean screen and this one see the same data. */
    fun memoryViewModel(): MemoryViewModel =
        ViewModelProvider(requireActivity())[MemoryViewModel::class.java]

    override fun onAttach(context: Context) {
        super.onAttach(context)
        memoryWatchAppAdapter = MemoryWatchAppAdapter(context)
        memoryWatchAppAdapter.fragment = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_memory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = activity as MemoryUiListener?
        usageText = view.findViewById(R.id.tv_memory_number_value)
        reserveText = view.findViewById(R.id.textview_memory_reserve)
        progressBar = view.findViewById(R.id.progress_bar_memory)
        cleanButton = view.findViewById(R.id.layout_memory_button)
        cleanButton?.setOnClickListener(MemoryClickListener(this, 1))
        view.findViewById<RecyclerView>(R.id.recyclerview_memory_apps)?.let {
            it.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.adapter = memoryWatchAppAdapter
        }
        // The live data registers the usage listener with the companion service on first read.
        @Suppress("UNCHECKED_CAST")
        (memoryViewModel().switchValue as androidx.lifecycle.LiveData<Any?>).observe(viewLifecycleOwner) { usage ->
            (usage as? MemoryUsage)?.let { onMemoryUsage(it) }
        }
        memoryWatchAppAdapter.setApps(memoryViewModel().watchApps)
        updateViews()
        refreshData()
    }

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    /** Takes a usage report from the watch: the totals and the apps that can be cleaned. */
    private fun onMemoryUsage(usage: MemoryUsage) {
        val viewModel = memoryViewModel()
        viewModel.cleanState = 0
        viewModel.memoryData.memHWTotal = usage.memTotal
        viewModel.memoryData.memAvailable = usage.memAvailable
        viewModel.memoryData.memUsedTotal = usage.memTotal - usage.memAvailable
        viewModel.watchApps.clear()
        viewModel.watchApps.addAll(usage.memoryApp)
        memoryWatchAppAdapter.setApps(viewModel.watchApps)
        updateViews()
    }

    /** Asks the watch for a new usage report; it arrives through the view model's listener. */
    fun refreshData() {
        try {
            CompanionServiceClient.connector.companionService?.requestMemoryUsage()
        } catch (e: Exception) {
            Log.e(TAG, "requestMemoryUsage: " + e.message)
        }
    }

    fun updateViews() {
        val context = context ?: return
        val data = memoryViewModel().memoryData
        val total = data.memHWTotal
        usageText?.text = getString(
            R.string.memory_used_of_total,
            Formatter.formatFileSize(context, data.memUsedTotal),
            Formatter.formatFileSize(context, total)
        )
        reserveText?.text = getString(R.string.memory_reserved, Formatter.formatFileSize(context, data.memoryReserve))
        progressBar?.progress = if (total > 0) (data.memUsedTotal * 100 / total).toInt() else 0
        memoryWatchAppAdapter.notifyDataSetChanged()
        checkButtonState(ArrayList())
    }

    /** The clean button works only while some app is ticked. */
    fun checkButtonState(selectedApps: ArrayList<MemoryWatchApp>) {
        cleanButton?.isEnabled = selectedApps.isNotEmpty()
    }

    /** The names the store bridge's runnable uses for the adapter and view model. */
    val mMemoryWatchAppAdapter: MemoryWatchAppAdapter
        get() = memoryWatchAppAdapter
    val viewModel: MemoryViewModel
        get() = memoryViewModel()

    /** The clean button follows the ticked apps. */
    fun updateSelectionState() {
        checkButtonState(memoryWatchAppAdapter.selectedApps)
    }

    fun updateListView() {
        memoryWatchAppAdapter.notifyDataSetChanged()
    }

    companion object {
        const val TAG = "MemoryFragment"
    }
}
