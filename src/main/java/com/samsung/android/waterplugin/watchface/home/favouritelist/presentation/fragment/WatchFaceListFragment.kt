package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceListBinding
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.ExWatchFaceExt
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuBaseFragment
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.adapter.WatchFaceListAdapter
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.viewmodel.WatchFaceListViewModel

private const val TAG = "WatchFaceListFragment"

/**
 * Reload interval in milliseconds, per the name: 3000 ms is 3 seconds.
 */
private const val WATCH_FACE_LIST_RELOAD_MS: Long = 3000

private const val FAV_LIST_SCROLL_EVENT_DELAY: Long = 200

/**
 * The watch's favourite watch faces, side by side (the idle one centred once the list and the idle
 * face are known), in WatchFaceListAdapter. Tapping a customizable watch face opens its
 * customization.
 */
class WatchFaceListFragment : Fragment() {

    private val viewModel: WatchFaceListViewModel by viewModels()
    var binding: FragmentWatchfaceListBinding? = null

    var firstTimeNeedToCorrectPosition = true
    var isIdleWatchfaceLoaded = false
    var curFavouriteListViewState = 0
    var customizedDataSyncStatus = true
    var alphaValueFinal = 1.0f
    var deviceConnectionStatus = ConnectionStatus()

    val isWatchfaceListLoaded: Boolean get() = viewModel.isWatchfaceListLoaded
    val watchFaceList: ArrayList<ExWatchFace>? get() = viewModel.watchFaceList
    val watchFaceListForTemp: ArrayList<ExWatchFace>? get() = viewModel.watchFaceListForTemp
    val centeredFavListPosition: Int get() = viewModel.centeredFavListPosition
    val isForceScroll: Boolean get() = viewModel.isForceScroll
    val isFromSearch: Boolean get() = viewModel.isFromSearch

    private val items = ArrayList<ExWatchFace>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = FragmentWatchfaceListBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.extractIntent(activity?.intent)
        val recycler = binding?.myWatchFacesRecyclerView ?: return
        recycler.layoutManager = WatchFaceListLayoutManager(requireContext(), this)
        val adapter = WatchFaceListAdapter(this, items)
        adapter.registerAdapterDataObserver(WatchFaceListDataObserver(this))
        recycler.adapter = adapter
        viewModel.reloadWatchFaceList.observe(viewLifecycleOwner) { reload ->
            if (reload) {
                items.clear()
                viewModel.watchFaceList?.let { items.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }
        loadWatchFaces()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Reads the favourites from the watch off the main thread and hands them to the view model. */
    private fun loadWatchFaces() {
        Thread {
            val list = WatchFaceRepository.watchFaces
            isIdleWatchfaceLoaded = true
            view?.post {
                if (firstTimeNeedToCorrectPosition) viewModel.watchFaceListForTemp = list
                watchFaceListReceived(list)
            }
        }.start()
    }

    fun watchFaceListReceived(list: ArrayList<ExWatchFace>) {
        viewModel.watchFaceListReceived(list)
    }

    /** Whether the centred favourite still has to be brought into view. */
    fun getScrollNeededFlag(list: ArrayList<ExWatchFace>?): Boolean {
        val size = list?.size ?: return false
        return centeredFavListPosition in 0 until size
    }

    fun scrollToPosition(recyclerView: RecyclerView?, position: Int) {
        if (position < 0) return
        recyclerView?.scrollToPosition(position)
        viewModel.isForceScroll = false
    }

    /** A customisable face's customisation opens. */
    fun openCustomization(watchFace: ExWatchFace) {
        val context = context ?: return
        if (!with(ExWatchFaceExt) { watchFace.isCustomizable() }) return
        Navigator.startCustomizationFragment(
            context, WatchFaceCustomizationMenuBaseFragment::class.java, SwitchToCustomizationIntentHandler(watchFace)
        )
    }

    /** Work that WatchFaceListFragmentRunnable runs later on the main thread. */
    companion object {
        /** The favourites changed: the list shows them again. */
        @JvmStatic
        fun onListUpdated(fragment: WatchFaceListFragment) {
            fragment.binding?.myWatchFacesRecyclerView?.adapter?.notifyDataSetChanged()
        }

        /** The list is laid out: the centred favourite is brought into view when it is known. */
        @JvmStatic
        fun onLayoutReady(fragment: WatchFaceListFragment) {
            if (fragment.getScrollNeededFlag(fragment.watchFaceList)) {
                fragment.scrollToPosition(fragment.binding?.myWatchFacesRecyclerView, fragment.centeredFavListPosition)
            }
        }

        /** The screen is up: the favourites are read from the watch again. */
        @JvmStatic
        fun onViewPosted(fragment: WatchFaceListFragment) {
            fragment.loadWatchFaces()
        }
    }
}
