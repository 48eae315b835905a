package com.samsung.android.waterplugin.watchapps.activity

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.BaseActivity
import com.samsung.android.waterplugin.watchapps.adapter.SelectAppsAdapter
import com.samsung.android.waterplugin.watchapps.common.model.WatchAppItem

/**
 * Picks the apps of one folder of the watch's apps screen. The screen's entries come in
 * APPS_FOLDER_INFO and the folder in SELECTED_FOLDER_INDEX; every app of every entry is listed,
 * those already in the folder ticked. Done hands the rearranged entries back (result 1020, see
 * SelectAppsClickListener); the search field filters the list, by voice too.
 */
class SelectAppsActivity : BaseActivity() {

    @JvmField
    val TAG = "SelectAppsActivity"

    /** The same tag, under the name the list's click handler reads. */
    @JvmField
    val tag = TAG

    /** The request code the voice search result comes back under. */
    val voiceRequestCode = VOICE_REQUEST_CODE

    var folderList: ArrayList<WatchAppFolderUIModel>? = null
    var selectedFolderIndex = -1

    /** Every listed app with its tick; the adapter shows the same objects. */
    @JvmField
    var appItems: List<WatchAppItem> = emptyList()

    /** The ticked apps, in list order. */
    @JvmField
    var selectedApps: ArrayList<WatchAppModel> = ArrayList()
    val selectedAppList: List<WatchAppModel>
        get() = selectedApps

    var appsAdapter: SelectAppsAdapter? = null
    var searchView: TextView? = null
    var clearIcon: ImageView? = null
    var voiceIcon: ImageView? = null
    @JvmField
    var selectedCountText: TextView? = null

    @JvmField
    var actionButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_apps)
        setTitle(R.string.title_select_message_apps)

        @Suppress("DEPRECATION")
        folderList = intent.getParcelableArrayListExtra("APPS_FOLDER_INFO")
        selectedFolderIndex = intent.getIntExtra("SELECTED_FOLDER_INDEX", -1)
        val items = ArrayList<WatchAppItem>()
        folderList?.forEachIndexed { index, entry ->
            entry.items?.forEach { app -> items.add(WatchAppItem(app, index == selectedFolderIndex)) }
        }
        appItems = items
        selectedApps = ArrayList(items.filter { it.selected }.map { it.app })
        WALog.d(TAG, "[onCreate] apps: ${items.size}, folder: $selectedFolderIndex")

        searchView = findViewById(R.id.select_apps_search)
        clearIcon = findViewById(R.id.select_apps_clear_icon)
        voiceIcon = findViewById(R.id.select_apps_voice_icon)
        selectedCountText = findViewById(R.id.select_apps_count)
        actionButton = findViewById(R.id.select_apps_done)

        val adapter = SelectAppsAdapter(this, CompanionServiceClient.instance.getDeviceId(), items, this)
        appsAdapter = adapter
        findViewById<RecyclerView>(R.id.select_apps_recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        actionButton?.setOnClickListener(SelectAppsClickListener(this, SelectAppsClickListener.ACTION_DONE))
        findViewById<View>(R.id.select_apps_cancel)
            .setOnClickListener(SelectAppsClickListener(this, SelectAppsClickListener.ACTION_CANCEL))
        voiceIcon?.setOnClickListener(SelectAppsClickListener(this, SelectAppsClickListener.ACTION_VOICE_SEARCH_CLICK))
        clearIcon?.setOnClickListener(SelectAppsClickListener(this, CLEAR_SEARCH))
        searchView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString().orEmpty()
                adapter.searchText = query
                adapter.filter.filter(query)
                clearIcon?.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
                voiceIcon?.visibility = if (query.isEmpty()) View.VISIBLE else View.GONE
            }
        })
        updateSelectionViews()
    }

    /** The spoken search text goes into the search field, which filters the list. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == voiceRequestCode && resultCode == RESULT_OK) {
            val spoken = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
            if (spoken != null) {
                searchView?.setText(spoken)
            }
        }
    }

    /** The counter (ticked over listed) and done, usable only while something is ticked. */
    private fun updateSelectionViews() {
        val count = selectedApps.size
        selectedCountText?.text = if (count == 0) getString(R.string.selected_apps) else "$count/${appItems.size}"
        actionButton?.isClickable = count > 0
        actionButton?.isEnabled = count > 0
        actionButton?.alpha = if (count > 0) 1f else 0.4f
    }

    companion object {
        private const val VOICE_REQUEST_CODE = 1001

        /** Any action other than SelectAppsClickListener's four clears the search field. */
        private const val CLEAR_SEARCH = 4
    }
}
