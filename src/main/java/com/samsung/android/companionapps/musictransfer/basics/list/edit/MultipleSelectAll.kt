/*
 * Keeps a list fragment's multi-selection of tracks in step with SelectAllViewModel and with the
 * free space that PreferenceRepository reports. Once attached as lifecycle callbacks,
 * onViewCreated subscribes to the view model's allClicked and refresh events and, unless the view
 * is cached, hooks the recycler view's item-checked action and the adapter's data-changed action.
 * The view model holds the selected ids, total count and label texts, and the recycler view's
 * checked rows are set to match them. Track sizes are summed through AllTrackRepository on
 * Dispatchers.IO, and results are applied back on Dispatchers.Main.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.EventObserver
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.toast
import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleCallbacks
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView
import com.samsung.android.companionapps.musictransfer.preference.PreferenceRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.AllTrackRepository
import com.samsung.android.companionapps.musictransfer.ui.list.repository.BaseTrack
import com.samsung.android.companionapps.musictransfer.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MultipleSelectAll constructor(
    val viewModel: SelectAllViewModel,
    @StringRes private val defaultTextId: Int = R.string.select_tracks
) : LifecycleCallbacks {

    /**
     * Both repositories are built on first use from the view model's application, through the
     * companion factories.
     */
    private val repository: AllTrackRepository by lazy(LazyThreadSafetyMode.NONE) { createRepository(this) }
    private val preferenceRepository: PreferenceRepository by lazy(LazyThreadSafetyMode.NONE) { createPreferenceRepository(this) }

    /**
     * Rejects an unsupported track with a toast even when alwaysValid is set; otherwise
     * alwaysValid skips the space check. Example: free 500 MB, selected 450 MB, track 60 MB gives
     * 510 > 500, so the result is false and the toast is shown.
     */
    fun checkValidTrack(context: Context, track: BaseTrack, alwaysValid: Boolean = false): Boolean {
        var valid = false

        when {
            !track.supportFormat -> context.toast(R.string.unsupported_files_wont_added_to_watch)
            alwaysValid -> valid = true
            else -> {
                valid =
                    preferenceRepository.freeSpace >= track.size + runBlocking { repository.getTracksSize(viewModel.getSelectedIds()) }
                if (!valid) {
                    context.toast(R.string.not_enough_space_on_your_gear_watch_selected_tracks)
                }
            }
        }
        return valid
    }

    override fun onResumed(fragment: Fragment) {
        super.onResumed(fragment)
        viewModel.setEnabled(true)
    }

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {

        // Throws ClassCastException unless the fragment is a BaseListFragment.
        val recyclerView = (fragment as BaseListFragment<*>).recyclerView
        with(fragment.viewLifecycleOwner) {
            // Both observers are tied to the view lifecycle owner and are registered on every view
            // creation, cached or not.
            viewModel.allClicked.observe(this, EventObserver { checked: Boolean ->
                applyAllChecked(recyclerView, fragment, this@MultipleSelectAll, viewModel, checked)
            })
        }
        with(fragment.viewLifecycleOwner) {

            viewModel.refresh.observe(this, EventObserver { ids: HashSet<Long> ->
                checkItemsByIds(fragment, viewModel, recyclerView, ids)
            })
        }

        // For a cached view the actions, the default text and the free-space load below are
        // skipped, and only the observers above are registered.
        if (isCached) return
        // Resolved once here and shown by onItemChecked whenever the selection becomes empty.
        val defaultText = fragment.resources.getString(defaultTextId)

        recyclerView.addItemCheckedAction { pos: Int, check: Boolean, checkAll: Boolean ->
            onItemChecked(fragment, this, recyclerView, defaultText, pos, check, checkAll)
        }

        if (viewModel.needSpaceCheck) setFreeSpace(fragment)

        fragment.adapter.addDataChangedAction { refreshViewModel(this) }
    }

    /**
     * Reads the free space on IO and picks GB or MB by the threshold below. The converted value is
     * cut to an Int by toInt, so a value just under the threshold is shown in MB.
     */
    fun setFreeSpace(fragment: Fragment) {
        (fragment as BaseListFragment<*>).launch(Dispatchers.IO) {
            val freeSpace = preferenceRepository.freeSpace
            // 1 GB
            val isGb = freeSpace >= 1073741824L
            val space = if (isGb) UiUtils.convertToGB(freeSpace).toInt() else UiUtils.convertToMB(freeSpace).toInt()

            withContext(Dispatchers.Main) {
                // The unit string and the view model setter are used on Main, after the IO read.
                val freeSpaceText = "$space" + fragment.resources.getString(if (isGb) R.string.common_body_gb else R.string.common_body_mb)
                viewModel.setFreeSpaceText(freeSpaceText)
            }
        }
    }

    companion object {
        // The lazy fields, the refresh observer, the item-checked and data-changed actions under
        // the names MultipleSelectAllInvoker, SelectAllFunctionInvoker and SelectAllTripleInvoker
        // call them by.
        @JvmStatic
        fun createRepository(selectAll: MultipleSelectAll): AllTrackRepository =
            AllTrackRepository.get(selectAll.viewModel.getApplication())

        @JvmStatic
        fun createPreferenceRepository(selectAll: MultipleSelectAll): PreferenceRepository =
            PreferenceRepository.get(selectAll.viewModel.getApplication())

        /** Select all or none (the allClicked observer; the assistant's CapturedArgsFunction). */
        @JvmStatic
        fun applyAllChecked(
            recyclerView: OneUiRecyclerView,
            fragment: Fragment,
            selectAll: MultipleSelectAll,
            viewModel: SelectAllViewModel,
            checked: Boolean,
        ): Unit? {
            // with(selectAll) gives this static helper access to the instance's private lazy
            // repositories.
            with(selectAll) {
                // Unchecking needs no space check, so every row is cleared at once.
                if (!checked) {
                    recyclerView.setItemCheckedAll(false)
                    return Unit
                }

                val adapter = (fragment as BaseListFragment<*>).adapter
                // With no adapter data nothing is checked or toasted.
                val tracks = adapter.getData()?.map { it as BaseTrack } ?: return Unit
                // The selected ids are captured on Main before the IO work starts.
                val selectedIds = viewModel.getSelectedIds()
                (fragment as CoroutineScope).launch(Dispatchers.IO) {

                    val freeSpace = preferenceRepository.freeSpace
                    var moreThanSpace = false
                    var unsupportFormat = false
                    val items = ArrayList<Pair<Int, Boolean>>()
                    // Starts from the size of the tracks already selected and grows by each newly
                    // added track.
                    var checkedSize = repository.getTracksSize(selectedIds)

                    for ((i, track) in tracks.withIndex()) {
                        val size = track.size
                        val selected = selectedIds.contains(adapter.getItemId(i))
                        // Fills greedily in list order and stops at the first unselected track
                        // that does not fit, so later smaller tracks are not tried. Example: free
                        // 100, selected 30, next unselected sizes 50 then 40: 80 fits, then 120
                        // breaks with the space toast. Already selected tracks never trigger the
                        // break, and the space test runs before the format test.
                        if (!selected && freeSpace < checkedSize + size) {
                            moreThanSpace = true
                            break
                        } else if (!track.supportFormat) {
                            // Unsupported tracks are left out but the loop goes on.
                            unsupportFormat = true
                        } else {
                            if (!selected) checkedSize += size
                            items.add(Pair(i, true))
                        }
                    }

                    withContext(Dispatchers.Main) {
                        val context = recyclerView.context
                        val count = items.size
                        // The third argument is true only for the last collected item.
                        for ((i, pair) in items.withIndex()) {
                            val index = pair.first
                            // A disabled row is passed false even though it was collected.
                            recyclerView.setItemChecked(index, adapter.isEnabled(index), i == (count - 1))
                        }
                        adapter.notifyDataSetChanged()
                        if (moreThanSpace) {
                            context.toast(R.string.not_enough_space_on_your_gear_watch_all_tracks)
                        }
                        if (unsupportFormat) {
                            context.toast(R.string.unsupported_files_wont_added_to_watch)
                        }
                    }
                }
            }
            return Unit
        }

        @JvmStatic
        fun refreshViewModel(selectAll: MultipleSelectAll): Unit? {
            selectAll.viewModel.refresh()
            return Unit
        }

        @JvmStatic
        fun checkItemsByIds(
            fragment: Fragment,
            viewModel: SelectAllViewModel,
            recyclerView: OneUiRecyclerView,
            ids: HashSet<Long>,
        ): Unit? {
            val adapter = (fragment as BaseListFragment<*>).adapter
            // The total counts only rows with a positive id that the adapter reports as enabled,
            // and onItemChecked compares the checked count against it.
            val itemCount = adapter.itemCount

            var count = 0
            for (i in 0 until itemCount) {
                if (adapter.getItemId(i) > 0 && adapter.isEnabled(i)) count++
            }
            viewModel.setTotalCount(count)

            // An empty id set clears every row without the per-row loop.
            if (ids.size == 0) {
                recyclerView.setItemCheckedAll(false)
                return Unit
            }

            for (i in 0 until itemCount) {
                val check = ids.contains(adapter.getItemId(i))
                // Each row is checked only if its id is in the set and it is enabled, so rows no
                // longer in the set are unchecked.
                recyclerView.setItemChecked(i, check && adapter.isEnabled(i), i == itemCount - 1)
            }
            return Unit
        }

        @JvmStatic
        fun onItemChecked(
            fragment: Fragment,
            selectAll: MultipleSelectAll,
            recyclerView: OneUiRecyclerView,
            defaultText: String,
            pos: Int,
            check: Boolean,
            checkAll: Boolean,
        ): Unit? {
            val viewModel = selectAll.viewModel
            val itemId = (fragment as BaseListFragment<*>).adapter.getItemId(pos)

            // The selection is stored first. The label and the all-checked flag are recomputed
            // only when checkAll is true.
            viewModel.setSelected(itemId, check, checkAll)
            if (checkAll) {
                val tb = recyclerView.checkedItemCount
                val ta = viewModel.totalCount
                // Example: total 10 and 10 rows checked gives true; a total of 0 always gives
                // false.
                viewModel.setCheckAll(ta > 0 && tb == ta)

                val ids = viewModel.getSelectedIds()
                val count = ids.size

                // With a selection the label is filled in asynchronously; with none it falls back
                // to the default text at once.
                if (count > 0) {
                    (fragment as CoroutineScope).launch(Dispatchers.IO) {
                        val totalMB = UiUtils.convertToMB(selectAll.repository.getTracksSize(ids)).toInt()

                        withContext(Dispatchers.Main) {
                            // When space checking is on, the label shows the count and the summed
                            // size in whole MB, such as a count followed by the MB total in
                            // parentheses; otherwise it shows only the count.
                            val text = if (viewModel.needSpaceCheck)
                                "$count ($totalMB ${fragment.resources.getString(R.string.common_body_mb)})"
                            else
                                "$count"
                            viewModel.setText(text)
                        }
                    }
                } else {
                    viewModel.setText(defaultText)
                }
            }
            return Unit
        }
    }
}
