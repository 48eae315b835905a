/*
 * Lists the selectable Bixby endpoints in a RecyclerView, showing each one through a data-binding
 * row. New lists arrive through setData and are diffed by DataDiffCallback, so only the changed
 * rows are rebound. Tapping a row stores that endpoint in the shared view model and then runs the
 * callback that the caller supplied.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.bixby.data.debug.BixbyEndPoint
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel
import com.samsung.android.companionapps.bixby.util.DataDiffCallback
import com.samsung.android.companionapps.databinding.BixbyEndPointBinding

class BixbyEndPointAdapter(
    private val viewModel: BixbyDebugSettingsViewModel,
    private val selectCallback: () -> Unit
) : ListAdapter<BixbyEndPoint, RecyclerView.ViewHolder>(DataDiffCallback()), EndPointBindable {

    class ViewHolder(
        private val binding: BixbyEndPointBinding,
        private val viewModel: BixbyDebugSettingsViewModel,
        private val selectCallback: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BixbyEndPoint) {
            binding.apply {
                endPoint = item
                // The listener is set again on every bind, so a recycled row always reports the
                // endpoint it shows now.
                root.setOnClickListener {
                    viewModel.updateEndPoint(item)
                    selectCallback()
                }
                // Applies the binding at once, so a recycled row does not show its old endpoint
                // for a frame.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            binding = BixbyEndPointBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            viewModel = viewModel,
            selectCallback = selectCallback
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ViewHolder).bind(item)
    }

    override fun setData(items: List<BixbyEndPoint>) {
        // submitList diffs the new list against the current one off the main thread; passing the
        // same list instance again is ignored.
        submitList(items)
    }
}
