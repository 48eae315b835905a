package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.activity.WatchFaceTagActivity
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.BROWSE_BY_TAG_VIEW_TYPE
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceCategoryCardAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.CategoryListViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.InstallWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.InstallationResult

/**
 * File-private, so it does not clash with the base fragment's TAG.
 */
private const val TAG = "WatchFaceCategoryListFragment"

/**
 * The watch face categories screen: each category's title and its watch faces. A watch face that
 * is not on the watch yet is installed on it when tapped, and the outcome is told in a toast.
 */
class WatchFaceCategoryListFragment : Fragment() {

    private val categoryListViewModel: CategoryListViewModel by viewModels()
    private val installWatchFaceViewModel: InstallWatchFaceViewModel by viewModels()
    private val rows = ArrayList<WatchFaceCategory>()
    private val installing = HashSet<String>()
    private var list: RecyclerView? = null
    private var cardAdapter: WatchFaceCategoryCardAdapter? = null
    private var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WatchFaceCategoryListFragmentInflate(inflater).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = RecyclerView(view.context)
        recycler.layoutManager = LinearLayoutManager(view.context)
        val adapter = WatchFaceCategoryCardAdapter(ArrayList(), ::onItemClicked, ::onCardSelected)
        recycler.adapter = adapter
        (view as ViewGroup).addView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        list = recycler
        cardAdapter = adapter

        val categories = ListResultFunction(this, 0)
        val installStatus = ListResultFunction(this, 11)
        val updateInstall = ListResultFunction(this, 5)
        categoryListViewModel.categoryLists.observe(viewLifecycleOwner) { categories.invoke(it) }
        installWatchFaceViewModel.getInstallWatchFaceStatus().observe(viewLifecycleOwner) { installStatus.invoke(it) }
        installWatchFaceViewModel.getUpdateInstallStatus().observe(viewLifecycleOwner) { updateInstall.invoke(it) }
        categoryListViewModel.getCategoryList()
    }

    override fun onDestroyView() {
        list = null
        cardAdapter = null
        super.onDestroyView()
    }

    /** Shows the categories in [pair] (the list may come as either member). */
    fun updateCategoryList(pair: Pair<*, *>) {
        val categories = listOf(pair.first, pair.second).filterIsInstance<ArrayList<*>>()
            .firstOrNull { list -> list.all { it is WatchFaceCategory } } ?: return
        onCategoriesChanged(this, ArrayList(categories.filterIsInstance<WatchFaceCategory>()))
    }

    private fun onItemClicked(item: WatchFaceCategoryItem) {
        if (item.preloadWatchFace) {
            WFLog.i(TAG, "${item.packageName} is on the watch already")
            return
        }
        installing.add(item.packageName)
        cardAdapter?.let { WatchFaceCategoryCardAdapter.onCardPairChanged(it, Pair(item.packageName, true)) }
        installWatchFaceViewModel.installWatchFace(item.packageName)
    }

    /** A card was tapped: browse-by-tag opens the tag screen; a recommended face is installed. */
    private fun onCardSelected(viewType: Int, item: Any?) {
        WFLog.i(TAG, "onCardSelected() $viewType")
        when {
            item is Triple<*, *, *> -> (item.first as? String)?.let { installWatchFaceViewModel.installWatchFace(it) }
            item is WatchFaceCategory -> list?.scrollToPosition(rows.indexOf(item).coerceAtLeast(0))
            viewType == BROWSE_BY_TAG_VIEW_TYPE -> context?.let { startActivity(Intent(it, WatchFaceTagActivity::class.java)) }
        }
    }

    companion object {
        @JvmStatic
        fun onCategoriesChanged(fragment: WatchFaceCategoryListFragment, categories: ArrayList<WatchFaceCategory>) {
            WFLog.i(TAG, "onCategoriesChanged size: ${categories.size}")
            fragment.rows.clear()
            fragment.rows.addAll(categories.filter { it.categoryContentList.isNotEmpty() })
            fragment.cardAdapter?.setCategories(fragment.rows)
        }

        /** The data sync state, from the card adapter's owner: the cards follow it. */
        @JvmStatic
        fun onCardAdapterFlagChanged(adapter: WatchFaceCategoryCardAdapter, synced: Boolean?): Any {
            WatchFaceCategoryCardAdapter.setDataSyncStatus(adapter, synced ?: true)
            return Unit
        }

        /** An install asked from a card came back: on success the categories are read again. */
        @JvmStatic
        fun onCardResult(adapter: WatchFaceCategoryCardAdapter, fragment: WatchFaceCategoryListFragment, result: Boolean?): Any {
            WFLog.i(TAG, "onCardResult() $result")
            if (result == true) {
                fragment.categoryListViewModel.getCategoryList()
            } else {
                WatchFaceCategoryCardAdapter.runPostedAction(adapter)
            }
            return Unit
        }

        /** Posted: the categories are asked for again. */
        @JvmStatic
        fun runListAction(fragment: WatchFaceCategoryListFragment) {
            if (fragment.isAdded) fragment.categoryListViewModel.getCategoryList()
        }

        /** Posted: the cards are drawn again. */
        @JvmStatic
        fun runListUpdate(fragment: WatchFaceCategoryListFragment) {
            fragment.cardAdapter?.let { WatchFaceCategoryCardAdapter.runPostedAction(it) }
        }

        /** Posted: the list goes back to its top. */
        @JvmStatic
        fun runListRefresh(fragment: WatchFaceCategoryListFragment) {
            fragment.list?.scrollToPosition(0)
        }

        /** Posted: the cards are shown again from what is held. */
        @JvmStatic
        fun runListTask(fragment: WatchFaceCategoryListFragment) {
            fragment.cardAdapter?.setCategories(ArrayList(fragment.rows))
        }

        /** The categories from the watch. */
        @JvmStatic
        fun onListResponse(fragment: WatchFaceCategoryListFragment, response: Response<*>?): Any {
            when (response) {
                is Response.Success<*> -> onCategoriesChanged(fragment,
                    ArrayList((response.data as? List<*>).orEmpty().filterIsInstance<WatchFaceCategory>()))
                is Response.Error -> WFLog.e(TAG, "categoryLists error: ${response.message}")
                else -> Unit
            }
            fragment.isLoading = response is Response.Running
            return Unit
        }

        /** The number of faces being installed: none left, the cards are drawn again. */
        @JvmStatic
        fun onListCountChanged(fragment: WatchFaceCategoryListFragment, count: Int?): Any {
            if (count == 0) {
                fragment.installing.clear()
                runListUpdate(fragment)
            }
            return Unit
        }

        /** The watch's connection: the cards are dimmed without it. */
        @JvmStatic
        fun onListFlagChanged(fragment: WatchFaceCategoryListFragment, connected: Boolean?): Any {
            fragment.cardAdapter?.let { WatchFaceCategoryCardAdapter.onCardFlagChanged(it, connected) }
            return Unit
        }

        @JvmStatic
        fun onListLoadingChanged(fragment: WatchFaceCategoryListFragment, loading: Boolean?): Any {
            fragment.isLoading = loading == true
            fragment.list?.alpha = if (fragment.isLoading) 0.4f else 1.0f
            return Unit
        }

        /** A recommended face was tapped: (package name, class name, index). */
        @JvmStatic
        fun onListTripleChanged(fragment: WatchFaceCategoryListFragment, triple: Triple<*, *, *>?): Any {
            triple?.let { fragment.onCardSelected(0, it) }
            return Unit
        }

        /** An update of the installed faces ended: the categories are read again. */
        @JvmStatic
        fun onListStateChanged(fragment: WatchFaceCategoryListFragment, updated: Boolean?): Any {
            if (updated == true) runListAction(fragment)
            return Unit
        }

        @JvmStatic
        fun onListVisibilityChanged(fragment: WatchFaceCategoryListFragment, visible: Boolean?): Any {
            fragment.list?.visibility = if (visible == false) View.GONE else View.VISIBLE
            return Unit
        }

        /** A face's install ended: it no longer shows as waiting. */
        @JvmStatic
        fun onListTextChanged(fragment: WatchFaceCategoryListFragment, packageName: String?): Any {
            packageName ?: return Unit
            fragment.installing.remove(packageName)
            fragment.cardAdapter?.let { WatchFaceCategoryCardAdapter.onCardPairChanged(it, Pair(packageName, false)) }
            return Unit
        }

        /** A face's install state: (package name, installing). */
        @JvmStatic
        fun onListPairChanged(fragment: WatchFaceCategoryListFragment, pair: Pair<*, *>?): Any {
            fragment.cardAdapter?.let { WatchFaceCategoryCardAdapter.onCardPairChanged(it, pair) }
            return Unit
        }

        /** The categories, as a pair. */
        @JvmStatic
        fun onListPairUpdated(fragment: WatchFaceCategoryListFragment, pair: Pair<*, *>?): Any {
            pair?.let { fragment.updateCategoryList(it) }
            return Unit
        }

        /** A face was removed from the watch: the categories are read again. */
        @JvmStatic
        fun onListTextUpdated(fragment: WatchFaceCategoryListFragment, packageName: String?): Any {
            WFLog.i(TAG, "onListTextUpdated() $packageName")
            runListAction(fragment)
            return Unit
        }

        /** An install's outcome: told in a toast; the face no longer shows as waiting. */
        @JvmStatic
        fun onListResponseUpdated(fragment: WatchFaceCategoryListFragment, response: Response<*>?): Any {
            val result = (response as? Response.Success<*>)?.data as? InstallationResult ?: return Unit
            WFLog.i(TAG, "install ${result.packageName}: ${result.result} ${result.errorInfo}")
            onListTextChanged(fragment, result.packageName)
            fragment.context?.let { Toast.makeText(it, result.packageName, Toast.LENGTH_SHORT).show() }
            return Unit
        }

        /** The categories, read again. */
        @JvmStatic
        fun onListResponseLoaded(fragment: WatchFaceCategoryListFragment, response: Response<*>?): Any =
            onListResponse(fragment, response)

        @JvmStatic
        fun onListPairReceived(fragment: WatchFaceCategoryListFragment, pair: Pair<*, *>?): Any =
            onListPairUpdated(fragment, pair)
    }
}
