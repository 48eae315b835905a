package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.ISelection
import com.samsung.android.companionservice.aidl.watchface.Selection
import com.samsung.android.companionservice.aidl.watchface.SettingsItemInfo
import com.samsung.android.companionservice.aidl.watchface.SingleSelections
import com.samsung.android.companionservice.aidl.watchface.editor.WFUserStyleSetting
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchface.customization.presentation.adapter.WatchFaceCustomizationSelectionTabAdapter
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel

/**
 * A customization tab whose choices are the selections of one settings item of the watch face
 * (the item named by the tab's id, "extra_param0"): a grid of the choices, each shown by its text
 * and colour, the current one marked. Picking one selects it in the item and tells the menu, which
 * sends it to the watch and refreshes the preview. The colour, big icon, colour-with-name and
 * colour-by-category tabs are this grid. The user-style tabs are built on it too: their choices
 * are those of the face's user style the tab's id names ([userStyle]), and a pick goes to the
 * watch's editor ([selectStyle]).
 */
open class WatchFaceCustomizationSelectionTabFragment :
    WatchFaceCustomizationTabFragment(R.layout.fragment_watch_face_customization_selection_tab) {

    protected val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()
    protected var settingsItemInfo: SettingsItemInfo? = null
    private var list: RecyclerView? = null

    /** The grid's columns (a range style's one seek bar spans the width). */
    protected open val columns: Int = COLUMNS

    /** How many choices the tab's item has. */
    val selectionCount: Int get() = settingsItemInfo?.selections?.size() ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabId = arguments?.getString(EXTRA_PARAM0) ?: ""
        settingsItemInfo = customizationMenuSharedViewModel.customizationResourceData?.customSettingData
            ?.settingsItemInfoList?.itemList?.firstOrNull { it.name == tabId }
        WFLog.d(TAG, "onCreate() tabId: $tabId found: ${settingsItemInfo != null}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val grid = view.findViewById<RecyclerView>(R.id.customization_selection_list)
        grid.layoutManager = GridLayoutManager(requireContext(), columns)
        grid.adapter = createAdapter()
        list = grid
        observeViewAdapter()
        notifyScrollToSelectedItem()
    }

    override fun onDestroyView() {
        list = null
        super.onDestroyView()
    }

    /** Picks the choice [id]: selected in the item, then sent through the menu. */
    fun selectById(id: String) {
        val selections = settingsItemInfo?.selections ?: return
        if (selections.getSelectionByID(id) == null) return
        selections.selectById(id)
        customizationMenuSharedViewModel.notifyTabModificationState()
        sendChoice(id)
        notifyItemListChanged()
    }

    /** Sends the picked choice [id] through the menu: a settings item's choice goes to the face's private data. */
    protected open fun sendChoice(id: String) = customizationMenuSharedViewModel.notifyOnPrivateDataUpdated(tabId, id)

    /** The face's user style the tab's id names (the user-style tabs), if the face has it. */
    val userStyle: WFUserStyleSetting?
        get() = customizationMenuSharedViewModel.customizationResourceData?.userStyleSettingList?.firstOrNull { it.styleId == tabId }

    /** Sends [value] (an option's id, or a range style's number) as the choice of the tab's user style to the watch's editor. */
    fun selectStyle(value: String) {
        customizationMenuSharedViewModel.notifyTabModificationState()
        customizationMenuSharedViewModel.notifyOnStyleDataUpdated(tabId, value)
    }

    /** The grid's item for a user style of options: the choices (id to name), [current] selected. */
    protected fun styleItem(choices: List<Pair<String, String>>, current: String) = SettingsItemInfo().apply {
        name = tabId
        selections = SingleSelections().also { list ->
            choices.forEach { (id, text) -> list.add(Selection(id).apply { setText(text) }) }
            list.selectById(current)
        }
    }

    override fun observeViewAdapter() {
        customizationMenuSharedViewModel.onStartProgress.observe(viewLifecycleOwner) { progress ->
            if (progress.isButtonClicked) notifyProgressState(true, true)
        }
        customizationMenuSharedViewModel.onStopProgress.observe(viewLifecycleOwner) {
            notifyProgressState(false)
        }
    }

    /** While the watch is busy with a change, the choices can't be picked. */
    override fun notifyProgressState(state: Boolean, isButtonClicked: Boolean) {
        list?.isEnabled = !state
        list?.alpha = if (state) 0.4f else 1f
    }

    override fun notifyItemListChanged() {
        list?.adapter?.notifyDataSetChanged()
    }

    override fun notifyScrollToSelectedItem() {
        val index = settingsItemInfo?.selections?.getSelectedIndex() ?: -1
        if (index >= 0 && isScrollNeeded) {
            list?.scrollToPosition(index)
            isScrollNeeded = false
        }
    }

    /** The grid's adapter; each tab names its own. */
    open fun createAdapter(): RecyclerView.Adapter<*> = WatchFaceCustomizationSelectionTabAdapter(this)

    /** The choice at [position], if there is one. */
    fun selectionAt(position: Int): ISelection? {
        val selections = settingsItemInfo?.selections ?: return null
        return if (position in 0 until selections.size()) selections[position] else null
    }

    /** Whether a choice can be picked now (not while the watch is busy with a change). */
    fun isSelectable(): Boolean = list?.isEnabled != false

    /** Whether the choice at [position] is the current one. */
    fun isSelectedAt(position: Int): Boolean = position == settingsItemInfo?.selections?.getSelectedIndex()

    /** The colour of a choice ("#rrggbb" or "rrggbb"); null when there is none or it does not parse. */
    fun parseColor(value: String?): Int? = try {
        value?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(if (it.startsWith("#")) it else "#$it") }
    } catch (e: IllegalArgumentException) {
        null
    }

    companion object {
        private const val TAG = "WatchFaceCustomizationSelectionTabFragment"
        private const val COLUMNS = 4
    }
}
