/*
 * Shows media folders in a list, each row with its display name, path and a thumbnail loaded in
 * the background from the album of a track in that folder. The fragment's view model publishes the
 * folder list, and onFolderListChanged passes it to the adapter and gives the display names to the
 * index scroll manager. Tapping a row navigates to the folder detail destination with the folder's
 * bucketId as "key_id". The index scroll manager is registered in onAttach, and its bar width is
 * later used to inset the dividers and spacing in onViewCreated.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.safeNavigate
import com.samsung.android.companionapps.musictransfer.basics.ktx.view.inflate
import com.samsung.android.companionapps.musictransfer.basics.list.BaseAdapter
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.list.edit.SelectAllViewModel
import com.samsung.android.companionapps.musictransfer.basics.list.edit.disabled
import com.samsung.android.companionapps.musictransfer.basics.sesl.IndexScrollManager
import com.samsung.android.companionapps.musictransfer.basics.ui.load
import com.samsung.android.companionapps.musictransfer.basics.utils.MediaContents
import com.samsung.android.companionapps.musictransfer.ui.list.repository.FolderRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.FolderTrackRepository
import com.samsung.android.companionapps.musictransfer.utils.ActivityType
import kotlin.LazyThreadSafetyMode

class FolderFragment : BaseListFragment<FolderFragment.Adapter>() {

    private val viewModel: FolderViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val selectAllViewModel: SelectAllViewModel by activityViewModels()

    override fun onCreateAdapter(): Adapter {
        return Adapter()
    }

    override fun onCreateView(): Int? {
        return R.layout.music_transfer_basics_fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        selectAllViewModel.disabled(this)
        // Reading indexScrollManager here creates the lazy instance, so it already exists when
        // onViewCreated reads indexBarSpace.
        lifecycleManager.addCallbacks(indexScrollManager)
        lifecycleManager.addCallbacks(
            ListUiManager(this).apply {
                setNoItemInfo(
                    getString(R.string.no_tracks),
                    getString(R.string.no_tracks_sub_text)
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?, isCached: Boolean) {
        super.onViewCreated(view, savedInstanceState, isCached)
        // The observer is added for cached views too, because viewLifecycleOwner is new for each
        // view; the steps below only run for a fresh view, since adding them again to a reused
        // RecyclerView would stack decorations.
        viewModel.data.observe(viewLifecycleOwner) { onFolderListChanged(it) }
        if (isCached) return
        // With no item animator, swapped data and late thumbnail updates redraw their rows without
        // animation.
        recyclerView.itemAnimator = null
        val indexBarWidth = indexScrollManager.indexBarSpace
        recyclerView.addItemDecoration(DividerDecoration(requireContext(), end = indexBarWidth))
        // The end inset clears the index bar plus 8 dp; for example, 8 dp at density 2 is 16 px,
        // and with a 40 px bar the inset is 56 px.
        recyclerView.addItemDecoration(SpacingDecoration(view, end = 8.dpToPx() + indexBarWidth))
        doOnItemClick(::onFolderClick)
    }

    inner class Adapter : BaseAdapter<BaseViewHolder, FolderRepository.Folder>(this@FolderFragment) {

        /**
         * Lazy, so requireActivity is only called when the first thumbnail lookup runs, not when
         * the adapter is built.
         */
        private val repository: FolderTrackRepository by lazy { provideRepository(this@FolderFragment) }

        /**
         * The loader is only a lambda at this point, so building the updater does not touch the
         * repository.
         */
        private val itemAsyncUpdater = ItemAsyncUpdater(itemAsyncLoader())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(this, parent.inflate(R.layout.music_transfer_basics_list_item))
                .also {
                    // Every folder row shows the second text line and the folder tag on its
                    // thumbnail.
                    it.text2?.visibility = View.VISIBLE
                    it.itemView.findViewById<View>(R.id.thumbnail_tag_folder).visibility = View.VISIBLE
                }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // A missing item leaves the row as the base class bound it.
            val item = getItem(position) ?: return
            val id = item.id
            val bucketId = item.bucketId
            val displayName = item.displayName
            val path = item.path
            holder.text1?.text = MediaContents.transUnknownString(this@FolderFragment.context, displayName)
            holder.text2?.text = path
            // Thumbnails are requested only if the layout has one, keyed by id and bucketId; the
            // album id comes back through the loader below.
            holder.thumbnail?.let { thumbnail ->
                itemAsyncUpdater.update(id, bucketId) { info -> loadThumbnail(this, thumbnail, info) }
            }
        }

        // Looks up the album id of a track in the folder to use as its thumbnail
        private fun itemAsyncLoader(): suspend (Long, String) -> ItemAsyncUpdater.ItemInfo = { id, bucketId ->
            val albumId = repository.getFolderTrackAlbumId(bucketId)
            ItemAsyncUpdater.ItemInfo(id, bucketId, albumId)
        }
    }

    /**
     * Created without synchronization; it is first read in onAttach on the fragment's lifecycle
     * thread.
     */
    private val indexScrollManager: IndexScrollManager by lazy(LazyThreadSafetyMode.NONE) { createIndexScrollManager(this) }

    /**
     * A null list is still passed to swapData, but the index bar keeps its previous entries.
     */
    private fun onFolderListChanged(list: List<FolderRepository.Folder>?) {
        adapter.swapData(list)
        if (list != null) {
            indexScrollManager.set(
                list.map { it.displayName },
                ActivityType.getActivityTypeFromFragmentActivity(activity)
            )
        }
    }

    /**
     * The id argument is not used; a folder with a null bucketId does not navigate.
     */
    private fun onFolderClick(itemView: View, position: Int, id: Long) {
        val item = adapter.getItem(position) ?: return
        item.bucketId?.let { key ->
            itemView.findNavController().safeNavigate(R.id.nav_folder,
                R.id.action_folder_to_folder_detail,
                bundleOf("key_id" to key)
            )
        }
    }

    /**
     * Static wrappers around the fragment's private steps and lazy initializers; the three
     * handlers return Unit, never null, despite their nullable return type.
     */
    companion object {
        /** The row click (ManageCalendarTripleFunction 10). */
        @JvmStatic
        fun onFolderClick(fragment: FolderFragment, itemView: View, position: Int, id: Long): Unit? {
            fragment.onFolderClick(itemView, position, id)
            return Unit
        }

        // The lazy fields' first values (the adapter's too) under the names FolderFunction calls.
        @JvmStatic
        fun onFolderListChanged(fragment: FolderFragment, list: List<FolderRepository.Folder>?): Unit? {
            fragment.onFolderListChanged(list)
            return Unit
        }

        /** A folder row's thumbnail once its album is known (CapturedResultDispatcher 0). */
        @JvmStatic
        fun loadThumbnail(adapter: Adapter, thumbnail: ImageView, info: ItemAsyncUpdater.ItemInfo): Unit? {
            // Loads the image for the album id found by the adapter's loader into the row's
            // thumbnail.
            adapter.imageLoader.load(thumbnail, info.albumId)
            return Unit
        }

        @JvmStatic
        fun createIndexScrollManager(fragment: FolderFragment) = IndexScrollManager(fragment)

        /**
         * The repository is obtained from the application object, not from the fragment itself.
         */
        @JvmStatic
        fun provideRepository(fragment: FolderFragment): FolderTrackRepository =
            FolderTrackRepository.get(fragment.requireActivity().application)
    }
}
