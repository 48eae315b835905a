/*
 * Shows one tab of the watch image gallery as a grid or list, chosen by a view type id passed in
 * the fragment arguments. Setup runs in order: newInstance stores the id, onAttach creates the
 * TabViewModel, onCreate reads the id and initializes the view model, onCreateView builds the
 * GalleryRecyclerView and its layout, and onViewCreated wires the sort spinner, the LiveData
 * observers and the adapter. Each observer goes through a companion function into a handle method,
 * which updates the list, progress bar and spinner. Selection changes and album navigation are
 * passed up to a parent ImageManagerFragment when there is one.
 */
package com.samsung.android.companionapps.gallery.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.data.ImageOnWatchData
import com.samsung.android.companionapps.gallery.data.ViewType
import com.samsung.android.companionapps.gallery.data.getViewType
import com.samsung.android.companionapps.gallery.ui.GalleryRecyclerView
import com.samsung.android.companionapps.gallery.utils.Log
import com.samsung.android.companionapps.gallery.utils.SAGalleryAppFeatures
import com.samsung.android.companionapps.gallery.viewmodel.TabViewModel
import com.samsung.android.companionapps.musictransfer.ui.list.watch.OnItemSelectedListenerWrapper
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchSortAdapter
import com.samsung.android.companionapps.musictransfer.utils.log.SALogging
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class SAGalleryTabFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use is null-safe, so callbacks that
     * arrive after the view is gone do nothing.
     */
    private var mListView: GalleryRecyclerView? = null
    private var mViewModel: TabViewModel? = null
    /**
     * Assigned in onCreate from the arguments; reading it before then, or when the fragment has no
     * arguments, throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewType: ViewType

    /**
     * Null when the parent is not an ImageManagerFragment; selection updates, album navigation and
     * the back step in handleWatchData are then skipped.
     */
    private val imageManagerFragment: ImageManagerFragment?
        get() {
            return parentFragment?.let {
                if (it is ImageManagerFragment) it else null
            }
        }

    private val layoutId: Int
        get() = R.layout.image_manager_tab_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here so that onCreate, which runs after onAttach, can already initialize it;
        // ViewModelProvider(this) gives each tab fragment its own instance that survives
        // configuration changes.
        mViewModel = createViewModel(context)
    }

    private fun createViewModel(context: Context): TabViewModel {
        return ViewModelProvider(this)[TabViewModel::class.java]
    }

    /**
     * Ids 1 and 2 always get one column. Ids 0 and 3 take their span from the window size class,
     * for example class 3 gives 5 columns. Any other id or size class falls back to 4.
     */
    private fun getLayoutManager(context: Context): RecyclerView.LayoutManager {
        val displayType = SharedCommonUtils.getWindowSizeClass(context)
        when (mViewType.id) {
            1 -> {
                return GridLayoutManager(context, 1)
            }

            2 -> {
                return GridLayoutManager(context, 1)
            }

            0, 3 -> {
                // span count follows the window size class
                return when (displayType) {
                    1 -> {
                        GridLayoutManager(context, 3)
                    }
                    2 -> {
                        GridLayoutManager(context, 4)
                    }
                    3 -> {
                        GridLayoutManager(context, 5)
                    }
                    else -> {
                        GridLayoutManager(context, 4)
                    }
                }
            }
            else -> {
                return GridLayoutManager(context, 4)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(layoutId, container, false)

        val listView = view.findViewById<GalleryRecyclerView>(R.id.listview)

        // The list receives the view type id before its layout manager and decoration are set.
        listView.setViewId(mViewType.id)

        listView.setLayoutManager(getLayoutManager(view.context))
        // Only view type 1 gets the album item decoration.
        if (mViewType.id == 1) {
            listView.addItemDecoration(GalleryRecyclerView.AlbumDecoration())
        }

        val title = mViewType.emptyText
        val description = mViewType.emptyDescription
        listView.setEmptyViewInfo(emptyText = title, subText = description)
        // View type 3 still gets empty texts but no stub empty view, so the listener below never
        // hides its spinner.
        if (mViewType.id != 3) {
            listView.setEmptyView(view.findViewById(R.id.stub_no_items), true)
        }
        val sortOption = view.findViewById<View>(R.id.spinner)
        // The spinner starts hidden until the list reports that its data has loaded.
        sortOption.visibility = if (listView.loadDataComplete) View.VISIBLE else View.GONE
        // hide the sort spinner while the empty view is shown
        listView.setEmptyViewStateListener { emptyView ->
            view.findViewById<View>(R.id.spinner).visibility =
                if (emptyView != null && emptyView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        mListView = listView

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSortOption(view)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again when it is recreated.
        mViewModel?.let {
            val viewModel = it
            it.watchState.observe(viewLifecycleOwner, Observer {
                onRequestStateChanged(this, view, viewModel, it)
            })
            it.watchData.observe(viewLifecycleOwner, Observer {
                onWatchDataChanged(this, viewModel, view, it)
            })
            it.isSelectionMode.observe(viewLifecycleOwner, Observer {
                onSelectionModeChanged(this, it)
            })
            // Uses the shared mReloadObserver instance so the bottom-tab callbacks can remove and
            // re-add exactly this observer; LiveData ignores a repeated observe of the same
            // observer with the same owner.
            it.reloadAction.observe(viewLifecycleOwner, mReloadObserver)
            it.selectedIdData.observe(viewLifecycleOwner, Observer {
                onSelectionListChanged(this, it)
            })
            // Album clicks are handled only by the albums tab.
            if (mViewType == ViewType.ALBUMS) {
                it.idAlbumClicked.observe(viewLifecycleOwner, Observer {
                    onAlbumSelected(this, it)
                })
            }
        }

        // The adapter comes from the view model and is attached only after the observers are
        // registered.
        mListView?.adapter = mViewModel?.adapter
    }

    private fun handleWatchState(view: View, state: ImageOnWatchData.RequestState?) {
        // The list counts as loaded only in the Done state. The progress bar shows only while
        // loading with no data yet, so a reload over an existing list shows no progress bar.
        mListView?.loadDataComplete = state is ImageOnWatchData.RequestState.Done
        val progressBar = view.findViewById<View>(R.id.progress_bar)
        progressBar.visibility = if (state is ImageOnWatchData.RequestState.Loading &&
            mViewModel?.watchData?.value == null) View.VISIBLE else View.GONE
    }

    /**
     * Marks the list as loaded whenever any list arrives, even an empty one.
     */
    private fun handleWatchData(view: View, items: List<GalleryItem>?) {
        mListView?.loadDataComplete = items != null
        var listData: List<GalleryItem>? = items
        // In the album pictures tab, only items of the parent's selected album are kept. For
        // example, with album id 7 only items whose watchAlbumId is 7 are kept; with the favorite
        // bucket id, favorites are also kept. Without a parent the list is shown unfiltered.
        if (mViewType == ViewType.ALBUM_PICTURES) {
            val imageManager = imageManagerFragment
            if (imageManager != null) {
                val albumId = imageManager.selectedAlbum?.first
                val filterData = mutableListOf<GalleryItem>()
                items?.forEach {
                    if ((it.watchAlbumId == albumId) ||
                        (albumId == SAGalleryAppFeatures.FAVORITE_BUCKET_ID && it.isFavorite)
                    ) {
                        filterData.add(it)
                    }
                }
                if (filterData.isEmpty()) {
                    // nothing belongs to the selected album, go back
                    imageManager.handleOnBackPress()
                }
                // The filtered list is still submitted after going back, so an empty result clears
                // the grid.
                listData = filterData.toList()
            }
        }
        mListView?.submitData(listData)
        mViewModel?.let {
            // In selection mode the selected items are matched against the new list before the
            // parent refreshes; compareSelected runs whether or not selection mode is on.
            if (it.isSelectionMode.value == true) {
                Log.i(TAG, "getWatchData observe: isSelectionMode() = true")
                it.updateSelectedData(listData)
                updateSelectionMode()
            }
            it.compareSelected()
        }
        val sortOption = view.findViewById<View>(R.id.spinner)
        sortOption.visibility = if (mListView?.loadDataComplete == true) View.VISIBLE else View.GONE
        // Turning selection off goes through the view model, whose isSelectionMode observer then
        // calls handleSelectionMode.
        if (listData.isNullOrEmpty()) {
            // leave selection mode when there is no data
            setSelectionMode(false)
        }
    }

    /**
     * The adapter, the list and the parent are updated in that order for the new mode.
     */
    private fun handleSelectionMode(isSelectionMode: Boolean) {
        mViewModel?.adapter?.changeSelectionMode(isSelectionMode)
        mListView?.setSelectedMode(isSelectionMode)
        updateSelectionMode()
    }

    /**
     * Any change to the selected ids only asks the parent to update its selection mode.
     */
    private fun handleSelectionListChanged(list: List<Long>?) {
        updateSelectionMode()
    }

    private fun handleAlbumSelected(info: Pair<Long, String>?) {
        info?.let { switchToAlbumPictures(info) }
    }

    private fun updateSelectionMode() {
        imageManagerFragment?.updateSelectionMode()
    }

    /**
     * One observer instance is kept in a field because removeObserver needs the same instance that
     * was added.
     */
    private val mReloadObserver = Observer<Boolean> { onToggleChanged(this, it) }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the layout manager so the span count matches the new window size class.
        mListView?.setLayoutManager(getLayoutManager(requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments are set by newInstance; the id they hold decides the layout, the
            // decoration and the filtering.
            val tabId = it.getInt(ARG_PARAM_VIEW_TYPE, -1)
            mViewType = getViewType(tabId)
        }
        // mViewModel was already created in onAttach, so initialize receives the view type id.
        mViewModel?.initialize(requireContext(), mViewType.id)
    }

    override fun onDestroyView() {
        // The adapter lives in the view model and outlives the view, so it is detached before the
        // list reference is dropped.
        mListView?.adapter = null
        mListView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mListView = null
    }

    /**
     * will be observed when bottom tab is switched to this fragment
     */
    fun onSelectedFromBottomTab() {
        // Uses viewLifecycleOwner, so this may only be called while the fragment's view exists.
        mViewModel?.reloadAction?.observe(viewLifecycleOwner, mReloadObserver)
    }

    /**
     * will be unobserved when bottom tab is switched to another fragment
     */
    fun onUnSelectedFromBottomTab() {
        mViewModel?.reloadAction?.removeObserver(mReloadObserver)
    }

    /**
     * initialize sort option, spinner and adapter
     */
    private fun initSortOption(view: View) {
        val sortOption = view.findViewById<AppCompatSpinner>(R.id.spinner)
        sortOption?.let {
            // The spinner gets its sort adapter before the listener and the initial selection are
            // set.
            it.adapter = WatchSortAdapter(it.context, it)
            it.onItemSelectedListener = object : OnItemSelectedListenerWrapper {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    SALogging.launchChangeSorting()
                    // Spinner positions are compared with the sort option's enum ordinal. Choosing
                    // the option that is already active does not resort, and neither does the
                    // setSelection call below.
                    val sortOrderIndex = mViewModel?.sortOption?.ordinal
                    if (sortOrderIndex == null || sortOrderIndex != position) {
                        mViewModel?.setSortOption(position)
                        mViewModel?.adapter?.setSortOption(
                            mViewModel?.sortOption
                        )
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    super.onNothingSelected(parent)
                }
            }
            // Relies on onAttach having created the view model; the spinner shows the stored sort
            // option.
            sortOption.setSelection(mViewModel!!.sortOption.ordinal)
        }
        // Asks the activity to rebuild its options menu now that the tab's view is set up.
        this.requireActivity().invalidateOptionsMenu()
    }

    /**
     * switch album view to album image view
     */
    private fun switchToAlbumPictures(selected: Pair<Long, String>) {
        imageManagerFragment?.switchToAlbumPictures(selected)
    }

    fun setSelectionMode(isSelectionMode: Boolean) {
        mViewModel?.changeSelectionMode(isSelectionMode)
    }

    /**
     * False when there is no view model or the mode has not been set yet.
     */
    val isSelectionMode: Boolean
        get() = mViewModel?.isSelectionMode?.value ?: false

    fun getSelectedCount(): Int {
        return mViewModel?.countSelectedData ?: 0
    }

    fun getSelectedData(): List<GalleryItem>? {
        return mViewModel?.selectedItems
    }

    fun getTotalCount(): Int {
        // Returns -1 without a view model, so callers can tell it apart from an empty list with 0
        // items.
        return mViewModel?.totalCount ?: -1
    }

    fun resetIdAlbumClicked() {
        mViewModel?.resetIdAlbumClicked()
    }

    fun setSelectAll(isSelectedAll: Boolean) {
        mViewModel?.setSelectAll(isSelectedAll)
        // The list is redrawn at once so every item shows its new selected state.
        mListView?.notifyDataSetChanged()
    }

    companion object {
        // The view model's observers under the names TabRequestFunction, TabResultFunction and
        // ObserverAdapter call them by; the view model given is the fragment's own.
        @JvmStatic
        fun onRequestStateChanged(
            fragment: SAGalleryTabFragment,
            view: View,
            viewModel: TabViewModel?,
            state: ImageOnWatchData.RequestState?
        ): Any {
            fragment.handleWatchState(view, state)
            // Returns Unit as Any, so each observer callback yields a value.
            return Unit
        }

        @JvmStatic
        fun onWatchDataChanged(fragment: SAGalleryTabFragment, viewModel: TabViewModel?, view: View, items: List<GalleryItem>?): Any {
            fragment.handleWatchData(view, items)
            return Unit
        }

        @JvmStatic
        fun onSelectionModeChanged(fragment: SAGalleryTabFragment, isSelectionMode: Boolean): Any {
            fragment.handleSelectionMode(isSelectionMode)
            return Unit
        }

        @JvmStatic
        fun onSelectionListChanged(fragment: SAGalleryTabFragment, list: List<Long>?): Any {
            fragment.handleSelectionListChanged(list)
            return Unit
        }

        @JvmStatic
        fun onAlbumSelected(fragment: SAGalleryTabFragment, info: Pair<Long, String>?): Any {
            fragment.handleAlbumSelected(info)
            return Unit
        }

        /** The reload switch changed: a set switch asks the watch for the image list again. */
        @JvmStatic
        fun onToggleChanged(fragment: SAGalleryTabFragment, reload: Boolean) {
            if (reload) {
                Log.i(TAG, "reload image list: " + fragment.mViewType.id)
                // A false value is ignored, and only a true one sends a new data request.
                fragment.mViewModel?.sendRequestData(fragment.requireContext())
            }
        }

        private const val TAG = "SAGalleryTabFragment"
        private const val ARG_PARAM_VIEW_TYPE = "view_type"

        /**
         * The only place in this class that sets the arguments that onCreate reads the view type
         * from.
         */
        @JvmStatic
        fun newInstance(viewTypeId: Int): SAGalleryTabFragment {
            val fragment = SAGalleryTabFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM_VIEW_TYPE, viewTypeId)
            fragment.arguments = args
            return fragment
        }
    }
}
