package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.DownloadWatchFaceInfo
import com.samsung.android.waterplugin.watchface.home.categorylist.model.WatchFaceCategoryQueue
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.adapter.WatchFaceCategoryCardAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.CategoryListViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.InstallWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.presentation.viewmodel.UninstallWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.home.categorylist.repository.InstallationResult

/**
 * Private to this file, so other files may declare their own TAG.
 */
private const val TAG = "WatchFaceCategoryListBaseFragment"

private const val WATCH_FACE_DOWNLOADED_CATEGORY_NAME = "c9"
private const val WATCH_FACE_DOWNLOADED_CATEGORY_TITLE = "category_name_downloaded"

/**
 * The categories screen with the downloaded faces first: the faces on the watch that no category
 * holds form the "downloaded" category. A face the watch lacks is installed when tapped, and the
 * outcome is told in a toast; the cards are dimmed without the watch. WatchFaceCategoryListFragment,
 * the screen the watch faces home shows, adds the cards above the categories, the download check
 * and uninstall.
 */
open class WatchFaceCategoryListBaseFragment : Fragment() {

    internal val categoryListViewModel: CategoryListViewModel by viewModels()
    internal val installWatchFaceViewModel: InstallWatchFaceViewModel by viewModels()
    internal val uninstallWatchFaceViewModel: UninstallWatchFaceViewModel by viewModels()
    internal val myWatchFaceViewModel: MyWatchFaceViewModel by viewModels()
    private val connectionViewModel: WatchDeviceConnectionViewModel by viewModels()

    internal var list: RecyclerView? = null
    internal var cardAdapter: WatchFaceCategoryCardAdapter? = null
    internal val categories = ArrayList<WatchFaceCategory>()
    /** The faces on the watch that no category holds. */
    internal val downloaded = ArrayList<ExWatchFace>()
    /** All the faces on the watch. */
    private val onWatch = ArrayList<ExWatchFace>()
    internal val installing = ArrayList<String>()
    /** The toast of the uninstall asked for, shown once the watch has removed the face. */
    internal var uninstallMessage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WatchFaceCategoryListFragmentInflate(inflater).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = RecyclerView(view.context)
        recycler.layoutManager = LinearLayoutManager(view.context)
        val adapter = WatchFaceCategoryCardAdapter(ArrayList(), ::onItemClicked, ::onCardSelected, ::onItemLongClicked)
        recycler.adapter = adapter
        (view as ViewGroup).addView(recycler, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        list = recycler
        cardAdapter = adapter
        val owner = viewLifecycleOwner
        val categoryList = ListResponseFunction(0, this)
        val available = ListResponseFunction(1, this)
        val install = ListResponseFunction(2, this)
        val connection = ListResponseFunction(5, this)
        val uninstall = ListResponseFunction(8, this)
        val updateInstall = ListResponseFunction(7, this)
        val progress = ListResponseFunction(10, this)
        categoryListViewModel.categoryLists.observe(owner) { categoryList.invoke(it) }
        myWatchFaceViewModel.availableWatchFaceList.observe(owner) { available.invoke(it) }
        installWatchFaceViewModel.getInstallWatchFaceStatus().observe(owner) { install.invoke(it) }
        connectionViewModel.getDeviceConnectionState().observe(owner) { connection.invoke(it) }
        uninstallWatchFaceViewModel.uninstallWatchFaceStatus.observe(owner) { uninstall.invoke(it) }
        installWatchFaceViewModel.getUpdateInstallStatus().observe(owner) { updateInstall.invoke(it) }
        installWatchFaceViewModel.getInstallWatchFaceProgressStatus().observe(owner) { progress.invoke(it) }
        categoryListViewModel.getCategoryList()
        myWatchFaceViewModel.getAvailableWatchFaceList()
    }

    override fun onDestroyView() {
        list = null
        cardAdapter = null
        super.onDestroyView()
    }

    /** Whether the watch has the face of [item]. */
    internal fun isOnWatch(item: WatchFaceCategoryItem) = item.preloadWatchFace || downloaded.any { it.packageName == item.packageName }

    /** Sets [downloaded] to the faces on the watch that no category holds. */
    private fun sortDownloaded() {
        val inCategories = categories.flatMap { it.categoryContentList }.mapTo(HashSet()) { it.packageName }
        downloaded.clear()
        onWatch.filter { it.packageName !in inCategories }.distinctBy { it.packageName }.toCollection(downloaded)
    }

    /** A tap on a face: one the watch lacks is installed. */
    internal open fun onItemClicked(item: WatchFaceCategoryItem) {
        if (isOnWatch(item)) {
            WFLog.i(TAG, "${item.packageName} is on the watch already")
            return
        }
        install(item.packageName)
    }

    internal fun install(packageName: String) {
        installing.add(packageName)
        cardAdapter?.let { WatchFaceCategoryCardAdapter.onCardPairChanged(it, Pair(packageName, true)) }
        installWatchFaceViewModel.installWatchFace(packageName)
    }

    /** A long press on a face. */
    internal open fun onItemLongClicked(item: WatchFaceCategoryItem) = Unit

    /** A tap on a card of [viewType] (with its category, or the value the card handed on). */
    internal open fun onCardSelected(viewType: Int, item: Any?) {
        WFLog.i(TAG, "card $viewType")
    }

    /** The cards: the downloaded category (when it holds faces), then the others. */
    internal fun show() {
        val shown = ArrayList<WatchFaceCategory>()
        if (downloaded.isNotEmpty()) {
            val title = context?.let { ctx ->
                ctx.resources.getIdentifier(WATCH_FACE_DOWNLOADED_CATEGORY_TITLE, "string", ctx.packageName)
                    .takeIf { it != 0 }?.let { ctx.getString(it) }
            } ?: ""
            val faces = downloaded.mapTo(ArrayList()) { WatchFaceCategoryItem(it.displayName, "", it.packageName, it.className, false) }
            shown.add(WatchFaceCategory(WATCH_FACE_DOWNLOADED_CATEGORY_NAME, title, faces))
        }
        categories.filterTo(shown) { it.categoryContentList.isNotEmpty() && it.categoryName != WATCH_FACE_DOWNLOADED_CATEGORY_NAME }
        cardAdapter?.setCategories(shown)
    }

    companion object {
        /** The categories. */
        @JvmStatic
        fun onBaseResponse(fragment: WatchFaceCategoryListBaseFragment, response: Response<*>?): Any {
            when (response) {
                is Response.Success<*> -> {
                    fragment.categories.clear()
                    (response.data as? List<*>).orEmpty().filterIsInstance<WatchFaceCategory>().forEach { fragment.categories.add(it) }
                    fragment.sortDownloaded()
                    fragment.show()
                }
                is Response.Error -> WFLog.e(TAG, "categoryLists error: ${response.message}")
                else -> Unit
            }
            return Unit
        }

        /** The faces on the watch: those no category holds are the downloaded ones. */
        @JvmStatic
        fun onBaseResponseLoaded(fragment: WatchFaceCategoryListBaseFragment, response: Response<*>?): Any {
            val faces = (response as? Response.Success<*>)?.data as? List<*> ?: return Unit
            fragment.onWatch.clear()
            faces.filterIsInstance<ExWatchFace>()
                .toCollection(fragment.onWatch)
            fragment.sortDownloaded()
            fragment.show()
            return Unit
        }

        /** An install's outcome, told in a toast: the face leaves the download queue and the faces on the watch are read again. */
        @JvmStatic
        fun onBaseResponseUpdated(fragment: WatchFaceCategoryListBaseFragment, response: Response<*>?): Any {
            val result = (response as? Response.Success<*>)?.data as? InstallationResult ?: return Unit
            WFLog.i(TAG, "install ${result.packageName}: ${result.result} ${result.errorInfo}")
            WatchFaceCategoryQueue.queue.remove(result.packageName)
            fragment.context?.let { Toast.makeText(it, result.packageName, Toast.LENGTH_SHORT).show() }
            fragment.installing.remove(result.packageName)
            fragment.cardAdapter?.let { WatchFaceCategoryCardAdapter.onCardPairChanged(it, Pair(result.packageName, false)) }
            fragment.myWatchFaceViewModel.getAvailableWatchFaceList()
            return Unit
        }

        /** The categories, read again. */
        @JvmStatic
        fun onBaseResponseChanged(fragment: WatchFaceCategoryListBaseFragment, response: Response<*>?): Any =
            onBaseResponse(fragment, response)

        /** The watch's connection. */
        @JvmStatic
        fun onBaseFlagChanged(fragment: WatchFaceCategoryListBaseFragment, connected: Boolean?): Any {
            fragment.cardAdapter?.let { WatchFaceCategoryCardAdapter.onCardFlagChanged(it, connected) }
            return Unit
        }

        /** The watch's connection, as its status. */
        @JvmStatic
        fun onBaseResponseReady(fragment: WatchFaceCategoryListBaseFragment, response: Response<*>?): Any {
            val status = (response as? Response.Success<*>)?.data as? ConnectionStatus ?: return Unit
            return onBaseFlagChanged(fragment, status.isConnected())
        }

        /** A face's install state: (package name, installing). */
        @JvmStatic
        fun onBasePairChanged(fragment: WatchFaceCategoryListBaseFragment, pair: Pair<*, *>?): Any {
            fragment.cardAdapter?.let { WatchFaceCategoryCardAdapter.onCardPairChanged(it, pair) }
            return Unit
        }

        /** The installed faces were updated: all is read again. */
        @JvmStatic
        fun onBaseFlagUpdated(fragment: WatchFaceCategoryListBaseFragment, updated: Boolean?): Any {
            if (updated == true) runBaseUpdate(fragment)
            return Unit
        }

        /** An uninstall's outcome, (package name, done): its toast is shown and the faces on the watch are read again. */
        @JvmStatic
        fun onBaseResponseReceived(fragment: WatchFaceCategoryListBaseFragment, response: Response<*>?): Any {
            val result = (response as? Response.Success<*>)?.data as? Pair<*, *> ?: return Unit
            WFLog.i(TAG, "uninstall ${result.first}: ${result.second}")
            if (result.second != true) return Unit
            val message = fragment.uninstallMessage
            fragment.uninstallMessage = null
            if (message != null) fragment.context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
            fragment.myWatchFaceViewModel.getAvailableWatchFaceList()
            return Unit
        }

        /** The faces being downloaded: each shows as waiting. */
        @JvmStatic
        fun onBaseListChanged(fragment: WatchFaceCategoryListBaseFragment, infos: List<*>?): Any {
            val adapter = fragment.cardAdapter ?: return Unit
            val downloading = infos.orEmpty().filterIsInstance<DownloadWatchFaceInfo>().mapNotNull { it.packageName }
            downloading.forEach { WatchFaceCategoryCardAdapter.onCardPairChanged(adapter, Pair(it, true)) }
            return Unit
        }

        /** Download progress. */
        @JvmStatic
        fun onBaseResponseDelivered(fragment: WatchFaceCategoryListBaseFragment, response: Response<*>?): Any {
            val infos = (response as? Response.Success<*>)?.data as? List<*> ?: return Unit
            return onBaseListChanged(fragment, infos)
        }

        /** Posted: the categories are asked for again. */
        @JvmStatic
        fun runBaseAction(fragment: WatchFaceCategoryListBaseFragment) {
            if (fragment.isAdded) fragment.categoryListViewModel.getCategoryList()
        }

        /** Posted: the categories and the faces on the watch are asked for again. */
        @JvmStatic
        fun runBaseUpdate(fragment: WatchFaceCategoryListBaseFragment) {
            if (!fragment.isAdded) return
            fragment.categoryListViewModel.getCategoryList()
            fragment.myWatchFaceViewModel.getAvailableWatchFaceList()
        }

        /** Posted: the cards are shown again from what is held. */
        @JvmStatic
        fun runBaseTask(fragment: WatchFaceCategoryListBaseFragment) {
            fragment.show()
        }
    }
}
