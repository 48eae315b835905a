package com.samsung.android.waterplugin.watchapps.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.wear_companion.XE
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView
import com.samsung.android.waterplugin.databinding.AppsMainViewFragmentBinding
import com.samsung.android.waterplugin.watchapps.adapter.AppInfoAdapter
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository
import com.samsung.android.waterplugin.watchapps.viewmodel.WatchAppsViewModel.InlineCueType

/**
 * The apps on the watch, with a search field. While a query is typed outside kids mode a card
 * offers to search the Play Store too ([SearchQueryListener]). Above them an inline cue card
 * (hidden until shown, SettingsActionRunnable 17) offers the action of [inlineCueType]; its
 * buttons go through InlineCueClickListener to the cue's state holder [inlineCue].
 */
class WatchAppsFragment : BaseFragment() {
    val logTag = "WatchAppsFragment"

    /** The views the search listener and the list's filter change. */
    class Views(val root: View, val searchPlaystoreCardview: View?, val noResultsFoundTextview: View?)

    var binding: Views? = null
    var currentAdapter: AppInfoAdapter? = null

    /** Whether a search started from elsewhere (voice, deep link) is running. */
    var searchActive = false

    private var list: RecyclerView? = null

    /** The inline cue card's state: its binding (e) and last visibility (b_3). */
    var inlineCue: XE? = null

    /** The cue the card offers. */
    var inlineCueType = InlineCueType.NONE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        val cueBinding = AppsMainViewFragmentBinding.inflate(inflater, root, false)
        root.addView(cueBinding.root)
        val cue = XE(ctx, true)
        cue.e = cueBinding
        cue.b_3 = cueBinding.inlineCueCardView.visibility
        inlineCue = cue
        // Each cue type has its action (even kind) and close (odd kind): RESTORE_APPS 0/1 …
        // SAMSUNG_ACCOUNT_LOG_IN 6/7.
        cueBinding.inlineCueCardView.setListener(object : InlineCueView.IHandler {
            override fun onButtonClick() {
                InlineCueClickListener(cue, inlineCueType, 2 * (inlineCueType.value - 1)).onClick(cueBinding.inlineCueCardView)
            }

            override fun onClose() {
                InlineCueClickListener(cue, inlineCueType, 2 * (inlineCueType.value - 1) + 1).onClick(cueBinding.inlineCueCardView)
            }
        })
        val search = SearchView(ctx)
        search.setOnQueryTextListener(SearchQueryListener(this))
        root.addView(search)
        val card = TextView(ctx)
        card.setText(R.string.search_in_play_store)
        card.setPadding(48, 24, 48, 24)
        card.visibility = View.GONE
        root.addView(card)
        // Shown by the list's filter while a query matches no app.
        val noResults = TextView(ctx)
        noResults.setText(R.string.search_no_results)
        noResults.setPadding(48, 24, 48, 24)
        noResults.visibility = View.GONE
        root.addView(noResults)
        val recyclerView = RecyclerView(ctx)
        recyclerView.layoutManager = LinearLayoutManager(ctx)
        root.addView(recyclerView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        list = recyclerView
        binding = Views(root, card, noResults)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (deviceId == null) setDeviceId(CompanionServiceClient.getInstance().getUserLastSelectedDevice())
        if (WatchAppsUIDataRepository.instance == null) {
            WatchAppsUIDataRepository.instance = WatchAppsUIDataRepository(view.context.applicationContext)
        }
        WatchAppsUIDataRepository.instance?.listener = this
        refreshAppList()
    }

    override fun onDestroyView() {
        inlineCue?.e = null
        inlineCue = null
        if (WatchAppsUIDataRepository.instance?.listener === this) WatchAppsUIDataRepository.instance?.listener = null
        super.onDestroyView()
    }

    /** Loads the watch's apps again and shows them. */
    fun refreshAppList() {
        val ctx = context ?: return
        val id = deviceId ?: return
        val apps = CompanionServiceClient.instance.getAllAppsList(id)
        WALog.d(logTag, "[refreshAppList] ${apps.size} apps")
        val adapter = AppInfoAdapter(ctx, id, apps, this)
        currentAdapter = adapter
        list?.adapter = adapter
    }

    /** App sizes arrived: the rows show them. */
    fun refreshStorage() {
        currentAdapter?.notifyDataSetChanged()
    }
}
