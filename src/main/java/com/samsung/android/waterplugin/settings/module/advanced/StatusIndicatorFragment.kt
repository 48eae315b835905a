/*
 * Shows the status indicator options in a ListView and keeps its selected row in step with the
 * view model. initView wraps the view model's current list in an adapter, and initViewModel
 * observes both the list and the selected value. A new list is pushed into that same adapter,
 * while a new selection is turned into an index so the ListView can jump to that row and redraw.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.log.SMLog
import com.samsung.android.heartplugin.R

class StatusIndicatorFragment : AdvancedFragment() {
    private val TAG: String = StatusIndicatorFragment::class.java.simpleName
    private var mAdapter: AdvancedListAdapter? = null
    private var mListView: ListView? = null

    override fun getClassName(): String = StatusIndicatorFragment::class.java.name

    override fun getScreenId(): String = PageId.STATUS_INDICATOR.id

    override fun getTitle(): String = getString(R.string.status_indicator)

    /**
     * Builds a new adapter on every read from the view model's current list. That list must
     * already hold a value or the !! throws, so initView reads it once and keeps the result in
     * mAdapter.
     */
    private val adapter: AdvancedListAdapter
        get() = AdvancedListAdapter(
            SettingsConstant.ListTypeMenu.STATUS_INDICATOR, activity as Context, deviceId, screenId,
            R.layout.settings_listview_item,
            advancedViewModel.statusIndicatorList.value!!, advancedViewModel
        )

    override fun initView() {
        // Without an attached activity there is no ListView to bind, so setup stops here.
        activity ?: return
        mListView = activity?.findViewById<ListView>(R.id.listview)
        mAdapter = adapter
        mListView?.setAdapter(mAdapter)
        mListView?.setItemsCanFocus(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViewModel() {
        // Both observers are tied to the view's lifecycle, so they stop delivering once the view
        // is destroyed.
        advancedViewModel.selectedStatusIndicator.observe(viewLifecycleOwner) { statusIndicator -> handleSelectedStatusIndicator(this, statusIndicator) }
        advancedViewModel.statusIndicatorList.observe(viewLifecycleOwner) { statusIndicatorList -> handleStatusIndicatorList(this, statusIndicatorList) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateUI(position: Int) {
        mListView?.setSelection(position)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val contentView = inflater.inflate(R.layout.status_indicator_layout, container, false)
        mContainer?.addView(contentView)
        return mRootView
    }

    companion object {
        @JvmStatic
        fun handleSelectedStatusIndicator(fragment: StatusIndicatorFragment, statusIndicator: String?) {
            with(fragment) {
                SMLog.i(TAG, "getSelectedStatusIndicator() - it " + statusIndicator)
                val statusIndicatorList = advancedViewModel.statusIndicatorList.value
                if (statusIndicator != null && statusIndicatorList != null && statusIndicatorList.isNotEmpty()) {
                    // indexOf gives -1 for a value that is not in the list, and the range check
                    // below rejects it. For example, the list [A, B, C] with selection B gives
                    // position 1, so row 1 is selected.
                    val position = statusIndicatorList.indexOf(statusIndicator)
                    if (position >= 0 && position < statusIndicatorList.size) {
                        updateUI(position)
                    }
                }
            }
        }

        @JvmStatic
        fun handleStatusIndicatorList(fragment: StatusIndicatorFragment, statusIndicatorList: ArrayList<String>?) {
            with(fragment) {
                // A null or empty list is ignored, so the adapter keeps showing its previous rows.
                if (statusIndicatorList != null && statusIndicatorList.isNotEmpty()) {
                    mAdapter?.setList(statusIndicatorList)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
