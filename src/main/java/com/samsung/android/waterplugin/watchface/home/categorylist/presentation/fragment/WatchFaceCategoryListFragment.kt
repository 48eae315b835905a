package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedConstant
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchFaceHomeSharedViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.activity.WatchFaceTagActivity
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.BROWSE_BY_TAG_VIEW_TYPE
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.CardPairFunction
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.FEATURE_CARD_VIEW_TYPE
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.RECOMMENDED_CARD_VIEW_TYPE
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WATCH_FACES_MANAGER_VIEW_TYPE
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceCategoryCardAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceRecommendedContentAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.RecommendedWatchFaceInfo
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceDownloadHelper
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceFeaturedCardManager
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceRecommendedManager
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper.WatchFaceUninstallHelper
import com.samsung.android.waterplugin.watchface.watchfacemanager.WFMSelectFragment

/**
 * File-private, so it does not clash with the base fragment's TAG.
 */
private const val TAG = "WatchFaceCategoryListFragment"

/**
 * The watch face categories screen of the watch faces home: the base's category cards under the
 * recommended card (the featured tile first, then the faces the watch recommends) and the watch
 * face manager card. A tap on a recommended face adds it to the watch's favourites, on the
 * featured tile opens the featured list, on the manager card the faces the manager keeps. A face
 * the watch lacks goes through the download check before it is installed; a long press on a
 * downloaded face offers to uninstall it.
 */
class WatchFaceCategoryListFragment : WatchFaceCategoryListBaseFragment() {

    private val sharedViewModel: WatchFaceHomeSharedViewModel by activityViewModels()
    private var downloadHelper: WatchFaceDownloadHelper? = null
    private var uninstallHelper: WatchFaceUninstallHelper? = null
    private var recommended: WatchFaceRecommendedContentAdapter? = null
    private var isFeaturedPicked = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        val owner = viewLifecycleOwner
        val adapter = cardAdapter ?: return
        val download = WatchFaceDownloadHelper(this)
        val uninstall = WatchFaceUninstallHelper(requireActivity())
        val content = WatchFaceRecommendedContentAdapter(context, WatchFaceRecommendedManager.recommendationList)
        downloadHelper = download
        uninstallHelper = uninstall
        recommended = content
        adapter.recommendedAdapter = content
        download.onPreInstallProcessComplete.observe(owner) { ListResultFunction(this, 7).invoke(it) }
        uninstall.onClickUninstall.observe(owner) { ListResultFunction(this, 13).invoke(it) }
        content.onClickRecommendedWF.observe(owner) { CardPairFunction(adapter, 2).invoke(it) }
        content.onClickFeaturedWF.observe(owner) { if (it) onCardSelected(FEATURE_CARD_VIEW_TYPE, null) }
        // the recommendations come from the watch; the manager keeps those of the faces on it
        WatchFaceRecommendedManager.onUpdateRecommendationList.observe(owner) { showRecommendations(it) }
        myWatchFaceViewModel.recommendedListFromWatch.observe(owner) { list ->
            list?.let { WatchFaceRecommendedManager.updateRecommendedWatchFacesFromWatch(context, ArrayList(it)) }
        }
        myWatchFaceViewModel.availableWatchFaceList.observe(owner) { response ->
            val faces = (response as? Response.Success<*>)?.data as? List<*> ?: return@observe
            WatchFaceRecommendedManager.updateAvailableWatchFaces(context, ArrayList(faces.filterIsInstance<ExWatchFace>()))
            showRecommendations(WatchFaceRecommendedManager.recommendationList)
        }
        // a recommended face being added shows its progress until the watch's favourites come again
        myWatchFaceViewModel.favoriteWatchFaceList.observe(owner) {
            content.showWatchChangingProgress(false)
            content.notifyDataSetChanged()
        }
        sharedViewModel.getWatchFaceManagerCard().observe(owner) { adapter.setManagerCardShown((it as? Response.Success<*>)?.data == true) }
        myWatchFaceViewModel.getRecommendedWatchFaces()
        sharedViewModel.isShownWatchFaceManagerCardView()
    }

    override fun onDestroyView() {
        downloadHelper = null
        uninstallHelper = null
        recommended = null
        super.onDestroyView()
    }

    /** The recommended card: the featured tile (while there are featured faces), then [list]. */
    private fun showRecommendations(list: List<RecommendedWatchFaceInfo>) {
        val context = context ?: return
        val shown = ArrayList<RecommendedWatchFaceInfo>()
        val featured = myWatchFaceViewModel.getFeaturedWatchFaceList()
        if (featured.isNotEmpty()) {
            if (!isFeaturedPicked) WatchFaceFeaturedCardManager.init()
            isFeaturedPicked = true
            val path = WatchFaceFeaturedCardManager.getFeaturedWatchFacesImagePath(context)
            val title = featured.firstOrNull { path.contains("${it.packageName}/${it.className}/") }?.title.orEmpty()
            shown.add(RecommendedWatchFaceInfo(path, title, viewType = WatchFaceSharedConstant.RecommendedManagerContentType.FEATURED_WF_TYPE))
        }
        shown.addAll(list)
        cardAdapter?.setRecommendations(shown)
    }

    /** Shows the categories in [pair] (the list may come as either member). */
    fun updateCategoryList(pair: Pair<*, *>) {
        val categories = listOf(pair.first, pair.second).filterIsInstance<ArrayList<*>>()
            .firstOrNull { list -> list.all { it is WatchFaceCategory } } ?: return
        onCategoriesChanged(this, ArrayList(categories.filterIsInstance<WatchFaceCategory>()))
    }

    /** A face the watch lacks goes through the download check; its end installs the face. */
    override fun onItemClicked(item: WatchFaceCategoryItem) {
        if (isOnWatch(item)) return super.onItemClicked(item)
        downloadHelper?.preProcessDownload(item.packageName)
    }

    /** A long press on a downloaded face asks whether to uninstall it. */
    override fun onItemLongClicked(item: WatchFaceCategoryItem) {
        downloaded.firstOrNull { it.packageName == item.packageName }?.let { uninstallHelper?.showUninstallConfirmationPopUp(it) }
    }

    /**
     * A card was tapped: a recommended face (package name, class name, index) is added to the
     * watch's favourites; the featured tile opens the featured list, the manager card the faces the
     * manager keeps, browse-by-tag the tag screen.
     */
    override fun onCardSelected(viewType: Int, item: Any?) {
        WFLog.i(TAG, "onCardSelected() $viewType")
        val context = context ?: return
        when {
            viewType == RECOMMENDED_CARD_VIEW_TYPE && item is Triple<*, *, *> -> {
                myWatchFaceViewModel.addRecommendFavoriteWatchFaceRequest(item.first as String, item.third as Int)
                recommended?.showWatchChangingProgress(true)
                recommended?.notifyDataSetChanged()
            }
            viewType == FEATURE_CARD_VIEW_TYPE -> Navigator.startSecondLvlFragment(context, WatchFaceFeaturedListFragment::class.java)
            viewType == WATCH_FACES_MANAGER_VIEW_TYPE -> Navigator.startSecondLvlFragment(context, WFMSelectFragment::class.java)
            viewType == BROWSE_BY_TAG_VIEW_TYPE -> startActivity(Intent(context, WatchFaceTagActivity::class.java))
        }
    }

    companion object {
        @JvmStatic
        fun onCategoriesChanged(fragment: WatchFaceCategoryListFragment, categories: ArrayList<WatchFaceCategory>) {
            WFLog.i(TAG, "onCategoriesChanged size: ${categories.size}")
            fragment.categories.clear()
            fragment.categories.addAll(categories)
            fragment.show()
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
        fun runListAction(fragment: WatchFaceCategoryListFragment) = runBaseAction(fragment)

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
        fun runListTask(fragment: WatchFaceCategoryListFragment) = runBaseTask(fragment)

        /** The categories from the watch. */
        @JvmStatic
        fun onListResponse(fragment: WatchFaceCategoryListFragment, response: Response<*>?): Any = onBaseResponse(fragment, response)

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
        fun onListFlagChanged(fragment: WatchFaceCategoryListFragment, connected: Boolean?): Any = onBaseFlagChanged(fragment, connected)

        @JvmStatic
        fun onListLoadingChanged(fragment: WatchFaceCategoryListFragment, loading: Boolean?): Any {
            fragment.list?.alpha = if (loading == true) 0.4f else 1.0f
            return Unit
        }

        /** A recommended face was tapped: (package name, class name, index). */
        @JvmStatic
        fun onListTripleChanged(fragment: WatchFaceCategoryListFragment, triple: Triple<*, *, *>?): Any {
            triple?.let { fragment.onCardSelected(RECOMMENDED_CARD_VIEW_TYPE, it) }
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

        /** The download check of a face passed (its package name): the face is installed. */
        @JvmStatic
        fun onListTextChanged(fragment: WatchFaceCategoryListFragment, packageName: String?): Any {
            packageName?.let { fragment.install(it) }
            return Unit
        }

        /** A face's install state: (package name, installing). */
        @JvmStatic
        fun onListPairChanged(fragment: WatchFaceCategoryListFragment, pair: Pair<*, *>?): Any = onBasePairChanged(fragment, pair)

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

        /** An install's outcome. */
        @JvmStatic
        fun onListResponseUpdated(fragment: WatchFaceCategoryListFragment, response: Response<*>?): Any =
            onBaseResponseUpdated(fragment, response)

        /** The categories, read again. */
        @JvmStatic
        fun onListResponseLoaded(fragment: WatchFaceCategoryListFragment, response: Response<*>?): Any =
            onListResponse(fragment, response)

        /** The uninstall was confirmed: (the toast to show once done, the packages to remove). */
        @JvmStatic
        fun onListPairReceived(fragment: WatchFaceCategoryListFragment, pair: Pair<*, *>?): Any {
            val packages = (pair?.second as? List<*>)?.filterIsInstance<String>() ?: return Unit
            fragment.uninstallMessage = pair.first as? String
            fragment.uninstallWatchFaceViewModel.unInstallWatchFace(ArrayList(packages))
            return Unit
        }
    }
}
