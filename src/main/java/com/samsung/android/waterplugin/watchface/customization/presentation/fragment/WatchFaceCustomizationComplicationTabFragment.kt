package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationItemData
import com.samsung.android.waterplugin.watchface.customization.model.ComplicationType
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationComplicationTabAdapter
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel

private const val MAX_WIDTH_COMPLICATION_ITEM_SW523 = 6
private const val MAX_WIDTH_COMPLICATION_ITEM_NORMAL = 4
/**
 * -1 means no selection, since a valid list index is never negative.
 */
private const val NOT_SELECTED_INDEX = -1
private const val MONOGRAM_MAX_LENGTH = 26
private const val CUS_TAG = "[CUS]_"
private const val TAG = "WatchFaceCustomizationComplicationTabFragment"

/**
 * A complication slot's tab: the complications the slot can show, by category (the watch face's
 * own and the watch's public ones), the current one marked. Picking one makes it the slot's
 * current option and tells the menu, which sends it to the watch.
 */
class WatchFaceCustomizationComplicationTabFragment :
    WatchFaceCustomizationTabFragment(R.layout.fragment_watch_face_customization_selection_tab) {

    private val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()
    private var complicationData: ComplicationData? = null
    /** The categories and their complications, in the order the list shows them. */
    val rows = ArrayList<Any>()
    private var list: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabId = arguments?.getString(EXTRA_PARAM0) ?: ""
        complicationData = customizationMenuSharedViewModel.customizationResourceData?.complicationListMap?.get(tabId)
        WFLog.d(TAG, "onCreate() tabId: $tabId found: ${complicationData != null}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.customization_selection_list)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = WatchFaceCustomizationComplicationTabAdapter(this)
        list = recycler
        loadRows()
        observeViewAdapter()
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    private fun loadRows() {
        rows.clear()
        val data = complicationData ?: return
        val menu = customizationMenuSharedViewModel
        data.getComplicationData(
            menu.packageName,
            menu.customizationResourceData?.customSettingData?.settingsItemInfoList,
            menu.chinaModelWatch
        ).forEach { (category, items) ->
            if (items.isNotEmpty()) {
                rows.add(category)
                rows.addAll(items)
            }
        }
    }

    /** Makes [item] the slot's complication and tells the menu what it replaces. */
    fun selectComplication(item: ComplicationItemData) {
        val data = complicationData ?: return
        val previous = data.getCurrentOption()
        if (previous.id == item.id && previous.type == item.type) return
        data.setCurrentOption(item)
        // one of the face's own complications is the choice of its settings item, which the face's data sends
        if (item.type == ComplicationType.PRIVATE) data.getPrivateComplication()?.selections?.selectById(item.id)
        customizationMenuSharedViewModel.notifyTabModificationState()
        customizationMenuSharedViewModel.notifyOnComplicationDataUpdated(tabId, item, previous)
        notifyItemListChanged()
    }

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner, ComplicationTabCallback(this, 0)::invoke)
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner, ComplicationTabCallback(this, 1)::invoke)
    }

    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        list?.isEnabled = !state
        list?.alpha = if (state) 0.4f else 1f
    }

    /** Shows the slot's choices again (the public complications may have come in since). */
    override fun notifyItemListChanged() {
        loadRows()
        list?.adapter?.notifyDataSetChanged()
    }

    override fun notifyScrollToSelectedItem() {
        val current = complicationData?.getCurrentOption() ?: return
        val index = rows.indexOfFirst { it is ComplicationItemData && it.id == current.id && it.type == current.type }
        if (index != NOT_SELECTED_INDEX && isScrollNeeded) {
            list?.scrollToPosition(index)
            isScrollNeeded = false
        }
    }

    /** The slot's current complication. */
    fun currentOption(): ComplicationItemData? = complicationData?.getCurrentOption()

    /** Whether a complication can be picked now (not while the watch is busy with a change). */
    fun isSelectable(): Boolean = list?.isEnabled != false

    companion object {
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationComplicationTabFragment, progress: OnStartProgress) {
            if (progress.isButtonClicked) fragment.notifyProgressState(true, true)
        }

        @JvmStatic
        fun onBooleanStateChanged(fragment: WatchFaceCustomizationComplicationTabFragment, stopped: Boolean) {
            fragment.notifyProgressState(false)
        }

        /** A complication was picked. */
        @JvmStatic
        fun onFirstComplicationItem(fragment: WatchFaceCustomizationComplicationTabFragment, item: ComplicationItemData) {
            fragment.selectComplication(item)
        }

        /** A complication was picked from the frequently used ones. */
        @JvmStatic
        fun onSecondComplicationItem(fragment: WatchFaceCustomizationComplicationTabFragment, item: ComplicationItemData) {
            fragment.selectComplication(item)
        }

        @JvmStatic
        fun runPostedAction(fragment: WatchFaceCustomizationComplicationTabFragment) {
            fragment.notifyScrollToSelectedItem()
        }
    }
}
