/*
 * Runs the favourite list screen: the fragment inflates its binding, hands a RecyclerView a local
 * items list, and observes four view models whose updates reach WatchFaceListFragmentCallback
 * objects. Face lists are read from WatchFaceRepository on a plain thread and posted back on the
 * view's queue to WatchFaceListViewModel. The companion's static handlers take the fragment as
 * their first argument, change items, centre position, alpha or visibility, and then notify the
 * adapter; several end in a fresh read of the favourites. Those handlers that return Any give back
 * Unit.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceListBinding
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.IdleWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.MyWatchFaceViewModel
import com.samsung.android.waterplugin.watchface.common.presentation.viewmodel.WatchDeviceConnectionViewModel
import com.samsung.android.waterplugin.watchface.common.repository.WatchFaceRepository
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.ExWatchFaceExt
import com.samsung.android.waterplugin.watchface.customization.presentation.fragment.WatchFaceCustomizationMenuFragment
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.adapter.WatchFaceListAdapter
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.viewmodel.WatchFaceListViewModel

private const val TAG = "WatchFaceListFragment"

private const val WATCH_FACE_LIST_RELOAD_MS: Long = 3000

private const val FAV_LIST_SCROLL_EVENT_DELAY: Long = 200

/**
 * The watch's favourite watch faces, side by side (the idle one centred once the list and the idle
 * face are known), in WatchFaceListAdapter, following the watch's favourites, its face, its editing
 * state and its connection. Tapping a customizable watch face opens its customization.
 */
class WatchFaceListFragment : Fragment() {

    /**
     * Each of the four view models is scoped to this fragment by viewModels(), so it lives as long
     * as the fragment rather than its view and is not shared with the activity.
     */
    private val viewModel: WatchFaceListViewModel by viewModels()
    private val myWatchFaceViewModel: MyWatchFaceViewModel by viewModels()
    private val idleWatchFaceViewModel: IdleWatchFaceViewModel by viewModels()
    private val connectionViewModel: WatchDeviceConnectionViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; code that reaches the view through it uses
     * safe calls so a destroyed view is skipped.
     */
    var binding: FragmentWatchfaceListBinding? = null

    /**
     * While true, each load also copies the list it read into the view model's temporary list.
     */
    var firstTimeNeedToCorrectPosition = true
    /**
     * Written from the loader thread, not the main thread, as soon as the repository read returns.
     */
    var isIdleWatchfaceLoaded = false
    /**
     * Either 0 or 1, set by onSelectionModeChanged: 1 while selecting, 0 otherwise, including when
     * the flag is null.
     */
    var curFavouriteListViewState = 0
    /**
     * Latest sync flag from onSyncResponse; stays true until a successful response says otherwise.
     */
    var customizedDataSyncStatus = true
    /**
     * Alpha the list returns to when loading ends: 1.0 while connected, 0.4 after a disconnect, as
     * set by onConnectionChanged.
     */
    var alphaValueFinal = 1.0f
    /**
     * Only its isConnected flag changes, through a copy, in onConnectionChanged.
     */
    var deviceConnectionStatus = ConnectionStatus()

    /**
     * These read-through properties hold no state of their own; each access reads the current
     * value from WatchFaceListViewModel.
     */
    val isWatchfaceListLoaded: Boolean get() = viewModel.isWatchfaceListLoaded
    val watchFaceList: ArrayList<ExWatchFace>? get() = viewModel.watchFaceList
    val watchFaceListForTemp: ArrayList<ExWatchFace>? get() = viewModel.watchFaceListForTemp
    val centeredFavListPosition: Int get() = viewModel.centeredFavListPosition
    val isForceScroll: Boolean get() = viewModel.isForceScroll
    val isFromSearch: Boolean get() = viewModel.isFromSearch

    /**
     * Backing list handed to the adapter; the reload observer and the pair handlers change it in
     * place and then notify the adapter.
     */
    private val items = ArrayList<ExWatchFace>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val viewBinding = FragmentWatchfaceListBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity's intent goes to the view model first, before the list and observers are
        // set up.
        viewModel.extractIntent(activity?.intent)
        // If the binding is already gone, setup stops here: no adapter, no observers and no load.
        val recycler = binding?.myWatchFacesRecyclerView ?: return
        recycler.layoutManager = WatchFaceListLayoutManager(requireContext(), this)
        val adapter = WatchFaceListAdapter(this, items)
        adapter.registerAdapterDataObserver(WatchFaceListDataObserver(this))
        recycler.adapter = adapter
        // On a true flag, items is replaced wholesale with the view model's list and every row is
        // redrawn; a null list leaves items empty, and a false flag does nothing.
        viewModel.reloadWatchFaceList.observe(viewLifecycleOwner) { reload ->
            if (reload) {
                items.clear()
                viewModel.watchFaceList?.let { items.addAll(it) }
                adapter.notifyDataSetChanged()
            }
        }
        val owner = viewLifecycleOwner
        // Each callback pairs this fragment with a number; the observers below pass favourites to
        // 1, the idle face to 4, editing state to 6, connection to 13 and added favourites to 15.
        val favourites = WatchFaceListFragmentCallback(this, 1)
        val idle = WatchFaceListFragmentCallback(this, 4)
        val editing = WatchFaceListFragmentCallback(this, 6)
        val connection = WatchFaceListFragmentCallback(this, 13)
        val added = WatchFaceListFragmentCallback(this, 15)
        myWatchFaceViewModel.favoriteWatchFaceList.observe(owner) { favourites.invoke(it) }
        idleWatchFaceViewModel.idleWatchFace.observe(owner) { idle.invoke(it) }
        myWatchFaceViewModel.watchfaceEditStatus.observe(owner) { editing.invoke(it) }
        // Only a Success whose data is a ConnectionStatus reaches the callback, reduced to a plain
        // Boolean; other responses or data are dropped.
        connectionViewModel.getDeviceConnectionState().observe(owner) { response ->
            ((response as? Response.Success<*>)?.data as? ConnectionStatus)?.let { connection.invoke(it.isConnected()) }
        }
        myWatchFaceViewModel.favoriteWatchFaceAdded.observe(owner) { added.invoke(it) }
        // Runs after every observer is attached; the read posts its result back on this view's
        // queue.
        loadWatchFaces()
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view tree be released while the fragment itself
        // lives on.
        binding = null
        super.onDestroyView()
    }

    /** Reads the favourites from the watch off the main thread and hands them to the view model. */
    private fun loadWatchFaces() {
        Thread {
            // The repository read runs on this new thread, so a slow read doesn't block the main
            // thread.
            val list = WatchFaceRepository.watchFaces
            isIdleWatchfaceLoaded = true
            // view is read on the loader thread: if the view is already gone, nothing is posted
            // and the list is dropped.
            view?.post {
                // While the first-position flag is set, the same list is kept as the temporary
                // list before the view model takes it.
                if (firstTimeNeedToCorrectPosition) viewModel.watchFaceListForTemp = list
                watchFaceListReceived(list)
            }
        }.start()
    }

    /**
     * The single route from a freshly read list into the view model, used by both loadWatchFaces
     * and onWatchFaceListResponse.
     */
    fun watchFaceListReceived(list: ArrayList<ExWatchFace>) {
        viewModel.watchFaceListReceived(list)
    }

    /** Whether the centred favourite still has to be brought into view. */
    fun getScrollNeededFlag(list: ArrayList<ExWatchFace>?): Boolean {
        // A null list means no scroll. Example: with five faces, position 4 needs a scroll, while
        // 5 or -1 does not.
        val size = list?.size ?: return false
        return centeredFavListPosition in 0 until size
    }

    fun scrollToPosition(recyclerView: RecyclerView?, position: Int) {
        // A negative position, such as an unknown centre, is ignored and leaves isForceScroll as
        // it was; otherwise the flag is cleared even when recyclerView is null.
        if (position < 0) return
        recyclerView?.scrollToPosition(position)
        viewModel.isForceScroll = false
    }

    /** A customisable face's customisation opens. */
    fun openCustomization(watchFace: ExWatchFace) {
        // Without an attached context nothing opens.
        val context = context ?: return
        // Faces that ExWatchFaceExt doesn't report as customizable are ignored without any
        // message.
        if (!with(ExWatchFaceExt) { watchFace.isCustomizable() }) return
        Navigator.startCustomizationFragment(
            context, WatchFaceCustomizationMenuFragment::class.java, SwitchToCustomizationIntentHandler(watchFace)
        )
    }

    /** Work that WatchFaceListFragmentRunnable runs later on the main thread. */
    companion object {
        /** The favourites changed: the list shows them again. */
        @JvmStatic
        fun onListUpdated(fragment: WatchFaceListFragment) {
            // Redraws every row; nothing happens once the view is gone.
            fragment.binding?.myWatchFacesRecyclerView?.adapter?.notifyDataSetChanged()
        }

        /** The list is laid out: the centred favourite is brought into view when it is known. */
        @JvmStatic
        fun onLayoutReady(fragment: WatchFaceListFragment) {
            // Example: centre 2 in a list of three scrolls to row 2; centre -1 or a null list
            // leaves the list where it is.
            if (fragment.getScrollNeededFlag(fragment.watchFaceList)) {
                fragment.scrollToPosition(fragment.binding?.myWatchFacesRecyclerView, fragment.centeredFavListPosition)
            }
        }

        /** The screen is up: the favourites are read from the watch again. */
        @JvmStatic
        fun onViewPosted(fragment: WatchFaceListFragment) {
            fragment.loadWatchFaces()
        }

        /**
         * Shared by the selection and sync handlers to redraw the whole list.
         */
        private fun notifyList(fragment: WatchFaceListFragment) = onListUpdated(fragment)

        /**
         * Null once the view is destroyed, which every caller tolerates through a safe call or
         * scrollToPosition.
         */
        private fun recycler(fragment: WatchFaceListFragment) = fragment.binding?.myWatchFacesRecyclerView

        /** A face at a position changed: (face, position). */
        @JvmStatic
        fun onWatchFacePairChanged(fragment: WatchFaceListFragment, pair: Pair<*, *>?): Any {
            // Anything other than a face in first place is ignored.
            val face = pair?.first as? ExWatchFace ?: return Unit
            // When the second element isn't an Int, the row is found by matching face info in
            // items; no match gives -1.
            val position = pair.second as? Int ?: fragment.items.indexOfFirst { fragment.viewModel.isSameWatchFaceInfo(it, face) }
            // An out-of-range or -1 position changes nothing, so an unknown face is never
            // inserted.
            if (position in fragment.items.indices) {
                fragment.items[position] = face
                recycler(fragment)?.adapter?.notifyItemChanged(position)
            }
            return Unit
        }

        /** The favourites from the watch. */
        @JvmStatic
        fun onWatchFaceListResponse(fragment: WatchFaceListFragment, response: Response<*>?): Any {
            // Non-success responses and non-list data are dropped; elements that aren't faces are
            // filtered out, so [face a, 3, face b] becomes [face a, face b].
            val list = (response as? Response.Success<*>)?.data as? List<*> ?: return Unit
            fragment.watchFaceListReceived(ArrayList(list.filterIsInstance<ExWatchFace>()))
            return Unit
        }

        /** A face was picked or dropped: (position, picked). */
        @JvmStatic
        fun onSelectedPairChanged(fragment: WatchFaceListFragment, pair: Pair<*, *>?): Any {
            val position = pair?.first as? Int ?: return Unit
            // Only that row is redrawn; items itself is not changed.
            if (position in fragment.items.indices) recycler(fragment)?.adapter?.notifyItemChanged(position)
            return Unit
        }

        /** A face moved: (from, to). */
        @JvmStatic
        fun onPositionPairChanged(fragment: WatchFaceListFragment, pair: Pair<*, *>?): Any {
            val from = pair?.first as? Int ?: return Unit
            val to = pair.second as? Int ?: return Unit
            // Both ends must be valid rows before anything moves.
            if (from !in fragment.items.indices || to !in fragment.items.indices) return Unit
            // Remove, then insert at the target index: moving from 0 to 2 in [a, b, c] gives [b,
            // c, a], matching notifyItemMoved(0, 2).
            fragment.items.add(to, fragment.items.removeAt(from))
            recycler(fragment)?.adapter?.notifyItemMoved(from, to)
            return Unit
        }

        /** The watch's face changed: it is centred. */
        @JvmStatic
        fun onApplyResponse(fragment: WatchFaceListFragment, response: Response<*>?): Any {
            val idle = (response as? Response.Success<*>)?.data as? ExWatchFace ?: return Unit
            // The idle face is found by matching face info, not by identity.
            val position = fragment.items.indexOfFirst { fragment.viewModel.isSameWatchFaceInfo(it, idle) }
            // A face missing from the favourites leaves both the centre and the scroll as they
            // were.
            if (position >= 0) {
                fragment.viewModel.centeredFavListPosition = position
                // scrollToPosition also clears the force-scroll flag.
                fragment.scrollToPosition(recycler(fragment), position)
            }
            return Unit
        }

        /** A favourite was removed: the favourites are read again. */
        @JvmStatic
        fun onDeleteResponse(fragment: WatchFaceListFragment, response: Response<*>?): Any {
            // A failed delete leaves the list as it is.
            if (response is Response.Success<*>) fragment.loadWatchFaces()
            return Unit
        }

        /** The watch's editing state: a face that can't be edited is told. */
        @JvmStatic
        fun onEditingStateChanged(fragment: WatchFaceListFragment, state: SECEditingState?): Any {
            // Only CANNOT_EDIT shows a toast; other states, null, and a missing activity show
            // nothing.
            if (state == SECEditingState.CANNOT_EDIT) {
                fragment.activity?.let {
                    ToastUtil.showMessage(it, it.getString(R.string.wf_watch_is_not_responding), Toast.LENGTH_SHORT)
                }
            }
            return Unit
        }

        @JvmStatic
        fun onSelectionModeChanged(fragment: WatchFaceListFragment, selecting: Boolean?): Any {
            // A null flag counts as not selecting, so the state becomes 0 before every row is
            // redrawn.
            fragment.curFavouriteListViewState = if (selecting == true) 1 else 0
            notifyList(fragment)
            return Unit
        }

        /** Back from a face's customisation: the favourites are read again. */
        @JvmStatic
        fun onEditActivityResult(fragment: WatchFaceListFragment, result: ActivityResult?): Any {
            // Only RESULT_OK triggers a new read; a cancelled or null result keeps the current
            // list.
            if (result?.resultCode == Activity.RESULT_OK) fragment.loadWatchFaces()
            return Unit
        }

        @JvmStatic
        fun onLoadingChanged(fragment: WatchFaceListFragment, loading: Boolean?): Any {
            // While loading the list is dimmed to 0.4; afterwards it returns to alphaValueFinal,
            // so a disconnected list stays at 0.4 instead of jumping to 1.0.
            recycler(fragment)?.alpha = if (loading == true) 0.4f else fragment.alphaValueFinal
            return Unit
        }

        @JvmStatic
        fun onEmptyStateChanged(fragment: WatchFaceListFragment, empty: Boolean?): Any {
            // GONE rather than INVISIBLE, so an empty list gives up its layout space; null counts
            // as not empty.
            recycler(fragment)?.visibility = if (empty == true) View.GONE else View.VISIBLE
            return Unit
        }

        /** The favourites were reordered on the watch: they are read again. */
        @JvmStatic
        fun onReorderResponse(fragment: WatchFaceListFragment, response: Response<*>?): Any {
            // A failed reorder leaves the current list unchanged.
            if (response is Response.Success<*>) fragment.loadWatchFaces()
            return Unit
        }

        /**
         * Example: a count of 0 hides the list; any other count, or null, shows it.
         */
        @JvmStatic
        fun onItemCountChanged(fragment: WatchFaceListFragment, count: Int?): Any = onEmptyStateChanged(fragment, count == 0)

        /** The watch's connection: without it the faces are dimmed. */
        @JvmStatic
        fun onConnectionChanged(fragment: WatchFaceListFragment, connected: Boolean?): Any {
            // Null counts as disconnected; copy replaces only the connection flag and keeps the
            // other fields.
            fragment.deviceConnectionStatus = fragment.deviceConnectionStatus.copy(isConnected = connected == true)
            fragment.alphaValueFinal = if (connected == true) 1.0f else 0.4f
            // The new alpha is applied at once and also kept so onLoadingChanged can restore it.
            recycler(fragment)?.alpha = fragment.alphaValueFinal
            return Unit
        }

        /** The customised data's sync state. */
        @JvmStatic
        fun onSyncResponse(fragment: WatchFaceListFragment, response: Response<*>?): Any {
            // Only a Boolean from a successful response counts; anything else keeps the previous
            // status and skips the redraw.
            val synced = (response as? Response.Success<*>)?.data as? Boolean ?: return Unit
            fragment.customizedDataSyncStatus = synced
            notifyList(fragment)
            return Unit
        }

        /** A favourite was added: the favourites are read again. */
        @JvmStatic
        fun onFavouriteResponse(fragment: WatchFaceListFragment, response: Response<*>?): Any {
            // A failed add leaves the list as it is.
            if (response is Response.Success<*>) fragment.loadWatchFaces()
            return Unit
        }

        @JvmStatic
        fun onRefreshChanged(fragment: WatchFaceListFragment, refresh: Boolean?): Any {
            // Only a true flag starts a new read; false and null do nothing.
            if (refresh == true) fragment.loadWatchFaces()
            return Unit
        }

        /** The header: the centred favourite is brought into view. */
        @JvmStatic
        fun onHeaderClick(fragment: WatchFaceListFragment, view: View?) {
            // The force flag is set before scrolling; scrollToPosition clears it again, unless the
            // centre is negative, in which case it stays set.
            fragment.viewModel.isForceScroll = true
            fragment.scrollToPosition(recycler(fragment), fragment.centeredFavListPosition)
        }

        /** The action button: the centred favourite's customisation opens. */
        @JvmStatic
        fun onActionButtonClick(fragment: WatchFaceListFragment, view: View?) {
            // getOrNull keeps an unknown or out-of-range centre from throwing, and nothing opens
            // then; openCustomization still turns away faces that aren't customizable.
            fragment.items.getOrNull(fragment.centeredFavListPosition)?.let { fragment.openCustomization(it) }
        }
    }
}
