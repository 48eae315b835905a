/*
 * Ties a list fragment's recycler-view check states to a SelectAllViewModel through fragment
 * lifecycle callbacks. On each resume it pushes the enabled flag to the view model. On view
 * creation it observes the view model's all-clicked and refresh events for the lifetime of the
 * view. For a view that is not cached, it also wires the recycler view's item-checked action and
 * the adapter's data-changed action. User checks flow into the view model through onItemChecked,
 * and the id sets carried by refresh events are re-applied to the rows by checkItemsByIds.
 */
package com.samsung.android.companionapps.musictransfer.basics.list.edit

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.EventObserver
import com.samsung.android.companionapps.musictransfer.basics.lifecycle.LifecycleCallbacks
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView

class SelectAllController(
    private val viewModel: SelectAllViewModel,
    private val enabled: Boolean = true,
) : LifecycleCallbacks {

    override fun onResumed(fragment: Fragment) {
        super.onResumed(fragment)
        // Runs on every resume, even when this controller is disabled, so the view model always
        // learns the flag.
        viewModel.setEnabled(enabled)
    }

    override fun onViewCreated(fragment: Fragment, savedInstanceState: Bundle?, isCached: Boolean) {
        // A disabled controller adds no observers and no actions.
        if (!enabled) return
        // Any fragment that is not a BaseListFragment makes this cast throw.
        fragment as BaseListFragment<*>
        val selectAllView = fragment.recyclerView
        // The observers are bound to the view's lifecycle, so they end with the view and are added
        // again for every new view.
        fragment.viewLifecycleOwner.run {
            viewModel.allClicked.observe(
                this,
                EventObserver { checkAll -> setAllChecked(selectAllView, fragment, checkAll) }
            )
            viewModel.refresh.observe(
                this, EventObserver { selectedIds ->
                    checkItemsByIds(fragment, viewModel, selectAllView, selectedIds)
                }
            )
        }
        // For a cached view, only the observers above are registered again; the checked and
        // data-changed actions are not added a second time.
        if (isCached) return
        val defaultText = fragment.resources.getString(R.string.select_tracks)
        selectAllView.addItemCheckedAction { _, position, _, checked, fromUser ->
            onItemChecked(fragment, this, selectAllView, defaultText, position, checked, fromUser)
        }
        // After any adapter data change, the view model is asked to refresh.
        fragment.adapter.addDataChangedAction {
            refreshViewModel(this)
        }
    }

    override fun onViewDestroyed(fragment: Fragment) {
        super.onViewDestroyed(fragment)
    }

    override fun setUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        super.setUserVisibleHint(fragment, isVisibleToUser)
    }

    override fun onDestroyed(fragment: Fragment) {
        super.onDestroyed(fragment)
    }

    companion object {
        /**
         * When the flag is false, every row is cleared. When it is true, a row is checked only if
         * its id is positive and it is enabled. For example, with ids [5, 0, 7, 9] and row 3
         * disabled, only rows 0 and 2 end up checked. The last argument is true only at the last
         * position.
         */
        private fun setAllChecked(
            selectAllView: OneUiRecyclerView,
            fragment: Fragment?,
            allChecked: Boolean,
        ) {
            allChecked.takeIf { !it }?.let {
                selectAllView.setItemCheckedAll(false)
                return
            }

            (fragment as BaseListFragment<*>).adapter.let {
                val count = it.itemCount
                it.itemCount.dec().let { lastPosition ->
                    for (i in 0 until count) {
                        selectAllView.setItemChecked(
                            i,
                            it.getItemId(i) > 0 && it.isEnabled(i),
                            i == lastPosition
                        )
                    }
                }
                // A single full adapter refresh follows the loop.
                it.notifyDataSetChanged()
            }
        }

        // The refresh observer and the item-checked action under the names SelectAllFunctionInvoker
        // and SelectAllTripleInvoker call them by.
        @JvmStatic
        fun checkItemsByIds(
            fragment: Fragment,
            viewModel: SelectAllViewModel,
            selectAllView: OneUiRecyclerView,
            itemIds: HashSet<Long>,
        ): Unit? {
            (fragment as BaseListFragment<*>).adapter.let {
                // Counts the selectable rows: those with a positive id that are enabled. For
                // example, ids [3, -1, 8] with all rows enabled give a total of 2.
                var totalCount = 0
                val count = it.itemCount
                for (i in 0 until count) {
                    val id = it.getItemId(i)
                    if (id > 0 && it.isEnabled(i)) {
                        totalCount++
                    }
                }
                viewModel.setTotalCount(totalCount)
                // An empty id set clears every row at once and skips the per-row loop.
                val emptySet = itemIds.size == 0
                count.dec().let { lastPosition ->
                    if (emptySet) {
                        selectAllView.setItemCheckedAll(false)
                    } else {
                        // Every row is set explicitly, so rows whose id is not in the set, or that
                        // are disabled, are unchecked.
                        for (i in 0 until count) {
                            val id = it.getItemId(i)
                            selectAllView.setItemChecked(
                                i,
                                itemIds.contains(id) && it.isEnabled(i),
                                i == lastPosition
                            )
                        }
                    }
                }
            }
            // Always returns Unit; the nullable return type never yields null here.
            return Unit
        }

        @JvmStatic
        fun onItemChecked(
            fragment: Fragment,
            controller: SelectAllController,
            selectAllView: OneUiRecyclerView,
            defaultText: String,
            position: Int,
            checked: Boolean,
            fromUser: Boolean,
        ): Unit? {
            val id = (fragment as BaseListFragment<*>).adapter.getItemId(position)
            // The id is recorded for every change, whether it came from the user or from code.
            controller.viewModel.setSelected(id, checked, fromUser)
            // Only changes made by the user update the all-checked flag and the text. For example,
            // with a total of 4, checking the fourth row gives a checked count of 4, which sets
            // the flag to true; with a total of 0 the flag stays false.
            if (fromUser) {
                selectAllView.checkedItemCount.let { checkedCount ->
                    controller.viewModel.totalCount.let { totalCount ->
                        controller.viewModel.setCheckAll((totalCount > 0) && (checkedCount == totalCount))
                    }
                }
                // The text counts the view model's selected ids, not the recycler view's checked
                // count.
                controller.viewModel.getSelectedIds().size.let {
                    controller.viewModel.setText(if (it > 0) "$it" else defaultText)
                }
            }
            return Unit
        }

        private fun refreshViewModel(controller: SelectAllController) {
            controller.viewModel.refresh()
        }
    }
}
