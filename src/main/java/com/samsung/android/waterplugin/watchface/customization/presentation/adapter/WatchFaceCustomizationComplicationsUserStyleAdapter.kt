/*
 * Shows each option of a complications style setting as a square icon tile with a name below it.
 * The tile for the current option gets a selected ring and a spoken "selected" suffix. A tap sets
 * the tapped option as the current one in the shared `styleInfo`. It then puts the list into a
 * busy state, with a progress spinner on that tile and further taps ignored, and publishes the
 * option id through `getOnItemSelected`. `curProgressBarStatus` and `curViewEnableStatus` hold
 * that state. Both `setSelectableState` and `setChangedItemList` redraw every row, so each bind
 * reads the latest state; the caller clears the busy state with `setSelectableState(false, false)`
 * or ends it with `isSaveClicked = true`.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECComplicationsStyleOption
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECComplicationsUserStyleSetting
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.databinding.LayoutCompanionStyleItemBinding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

@SuppressLint("NotifyDataSetChanged")
class WatchFaceCustomizationComplicationsUserStyleAdapter (private val context: Context,private  var styleInfo : SECComplicationsUserStyleSetting, private val itemWidth : Int, private val extendableTouchArea: Int)
    : RecyclerView.Adapter<WatchFaceCustomizationComplicationsUserStyleAdapter.ViewHolder>() {
    /**
     * Backing stream for the id of the tapped option; only `getOnItemSelected` exposes it, as
     * read-only `LiveData`.
     */
    private val _onItemSelected = MutableLiveData<String>()
    /**
     * True while a selection is being applied; the current option's tile then shows the spinner
     * instead of the selected ring.
     */
    private var curProgressBarStatus : Boolean = false
    /**
     * Whether taps are accepted; `handleItemClick` returns early when false, and each bind copies
     * it to the row's enabled flag.
     */
    private var curViewEnableStatus : Boolean = true


    /**
     * The holder keeps the adapter so the click listener built in `init` can reach the adapter's
     * state and stream.
     */
    class ViewHolder(val viewBinding: LayoutCompanionStyleItemBinding, adapter: WatchFaceCustomizationComplicationsUserStyleAdapter) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.layersContainer.setOnClickListener(ActionClickListener(adapter, this, 25))
        }

        companion object {
            /** A tap on an option: it becomes the current one and is emitted, and the list waits. */
            @JvmStatic
            fun handleItemClick(adapter: WatchFaceCustomizationComplicationsUserStyleAdapter, holder: ViewHolder, view: View) {
                // Taps are dropped while the list is busy or after a save, which stops a second
                // selection during the first.
                if (!adapter.curViewEnableStatus) {
                    return
                }
                if (adapter.styleInfo.options != null) {
                    // `bindingAdapterPosition` is `RecyclerView.NO_POSITION` (-1) for a holder
                    // that is not bound, so the check below skips such taps.
                    val position = holder.bindingAdapterPosition
                    DashboardUtils2.logWarnWithInt(position, "selected position  ", TAG)
                    if (position > NOT_SELECTED_INDEX) {
                        val selectedId = adapter.styleInfo.options?.get(position)?.id

                        // Tapping the option that is already current does nothing, so the list
                        // does not go busy with no change pending.
                        if (selectedId == null || selectedId.equals(adapter.getCurrentSelectedId())) {
                            return
                        }
                        // The shared setting is changed before the redraw below, so the rebind
                        // marks the new option as current and puts its spinner there.
                        adapter.styleInfo.currentOption.id = selectedId
                        // With `(true, false)` the spinner turns on and taps are disabled until
                        // the caller resets the state.
                        adapter.setSelectableState(true, false)

                        // `setValue` runs synchronously on the main thread, where click callbacks
                        // run, so observers see the id at once.
                        adapter._onItemSelected.value = selectedId
                    }
                }
            }
        }
    }

    /**
     * Every size comes from `itemWidth` plus border offsets. For example, `itemWidth` 100 with a
     * 4px selected border and a 3px item border gives a 108×108 outer area and selected ring, a
     * 100×100 image frame and a 94×94 icon.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding =
            LayoutCompanionStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Both border dimensions are doubled because a border takes space on both sides of the
        // tile.
        val selectedOffset = context.getResources().getDimensionPixelOffset(R.dimen.wf_managewatchface_item_selected_border) * 2
        val relativeLayoutOffset = context.getResources().getDimensionPixelOffset(R.dimen.wf_clock_color_table_item_border_width) * 2


        val upperViewLayout = viewBinding.upperViewLayout
        var lp: ViewGroup.LayoutParams = upperViewLayout.getLayoutParams()
        lp.height = itemWidth + selectedOffset
        lp.width = itemWidth + selectedOffset

        val textView = viewBinding.textView
        lp = textView.getLayoutParams()
        lp.width = itemWidth + selectedOffset

        val selected = viewBinding.selected
        lp = selected.getLayoutParams()
        lp.width = itemWidth + selectedOffset
        lp.height = itemWidth + selectedOffset

        val imageFrame = viewBinding.imageFrame
        lp = imageFrame.getLayoutParams()
        lp.height = itemWidth
        lp.width = itemWidth


        val layersContainer = viewBinding.layersContainer
        lp = layersContainer.getLayoutParams()
        lp.width = itemWidth - relativeLayoutOffset
        lp.height = itemWidth - relativeLayoutOffset

        val complicationContainer = viewBinding.complicationContainer
        // Padding only the top and bottom by `extendableTouchArea` makes the tap and accessibility
        // target taller without widening the tile.
        complicationContainer.setPadding(0, extendableTouchArea, 0, extendableTouchArea)

        return ViewHolder(viewBinding, this)
    }



    /**
     * A setting whose options are null shows no rows.
     */
    override fun getItemCount(): Int = styleInfo.options?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        WFLog.i(TAG, "onBindViewHolder()")
        if (position < 0) {
            return
        }

        // Rows whose option is null are left as they were last bound.
        styleInfo.options?.get(position)?.let { item ->
            setComplicationsUserStyleItemView(holder, item)
        }
    }

    /**
     * The item id is just the position, so it changes if options are reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()


    private fun getCurrentSelectedId(): String? {
        return styleInfo.currentOption.id
    }

    private fun setComplicationsUserStyleItemView(
        holder: ViewHolder,
        item: SECComplicationsStyleOption
    ) {
        WFLog.i(TAG, "setComplicationsUserStyleItemView()")

        // This runs first so it can clear the old icon and reset the state of the recycled view
        // before the new icon is set.
        updateVisibility(holder, item)
        // `item.icon` is Base64 text; its bytes are turned into a bitmap and shown as the tile
        // image.
        val decodedString = Base64.decode(item.icon, Base64.DEFAULT)

        val bitmap = BitmapUtil.getBitmapFromByteArray(decodedString)
        val drawable = BitmapDrawable(context.resources, bitmap)
        holder.viewBinding.layersContainer.setImageDrawable(drawable)

        holder.viewBinding.textView.setText(item.displayName)

    }
    private fun updateVisibility(holder: ViewHolder, item: SECComplicationsStyleOption) {
        WFLog.w(TAG, "updateVisibility()")
        val viewBinding = holder.viewBinding
        viewBinding.layersContainer.setImageDrawable(null)
        // A new delegate is set on every bind. It relabels the click action with the `wf_selected`
        // string, so screen readers announce what a tap does.
        ViewCompat.setAccessibilityDelegate(
            viewBinding.complicationContainer, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    var selectedActionName: String? = null
                    if (context.getResources() != null) selectedActionName =
                        context.getResources().getString(R.string.wf_selected)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            selectedActionName
                        )
                    )
                }
            })
        val index = item.id
        var description = item.screenReaderName
        viewBinding.complicationContainer.setContentDescription(description)

        // These defaults undo the selected or busy look a recycled holder may still carry from
        // another option.
        viewBinding.imageFrame.alpha = 1.0f
        viewBinding.layersContainer.alpha = 1.0f
        viewBinding.selected.visibility = View.INVISIBLE
        viewBinding.commonCircleProgressbar.visibility = View.INVISIBLE
        viewBinding.textView.setTextColor(ContextCompat.getColor(context, R.color.wf_complication_item_name))

        // Only the current option is styled. While busy it shows the spinner and dims its image to
        // 0.2 alpha; otherwise it shows the ring and the selected text color.
        if (index.equals(getCurrentSelectedId())) {
            if (curProgressBarStatus) {
                viewBinding.getRoot().requestFocus()
                viewBinding.commonCircleProgressbar.visibility = View.VISIBLE
                viewBinding.commonCircleProgressbar.bringToFront()
                viewBinding.imageFrame.alpha = 0.2f
                viewBinding.layersContainer.alpha = 0.2f


            }else{
                viewBinding.textView.setTextColor(ContextCompat.getColor(context, R.color.wf_complication_item_name_selected))
                viewBinding.selected.visibility = View.VISIBLE
            }
            var selectedActionName: String? = null
            if (context.getResources() != null) selectedActionName =
                context.getResources().getString(R.string.wf_selected)
            // For a display name "A", this reads "A, " followed by the `wf_selected` string.
            description = item.displayName + ", " + selectedActionName
            viewBinding.complicationContainer.setContentDescription(description)

        } else {
            // Other options are read by display name only, replacing the screen-reader name set
            // above.
            viewBinding.complicationContainer.setContentDescription(item.displayName)
        }
        viewBinding.root.isEnabled = curViewEnableStatus
    }

    /**
     * This replaces the whole setting and redraws every row; the busy and enabled flags are left
     * unchanged.
     */
    fun setChangedItemList(styleInfo : SECComplicationsUserStyleSetting) {
        WFLog.d(TAG, "setChangedItemList()")

        this.styleInfo = styleInfo

        notifyDataSetChanged()
    }

    fun getOnItemSelected() : LiveData<String> {
        return _onItemSelected
    }

    /**
     * `isSaveClicked` wins: the spinner turns off and taps stay disabled. Otherwise, `state` true
     * means spinner on and taps off, and false means spinner off and taps on.
     */
    fun setSelectableState(state: Boolean, isSaveClicked: Boolean) {
        WFLog.i(TAG, "setSelectableState() - state: $state, isSaveClicked: $isSaveClicked")

        if (isSaveClicked) {
            curProgressBarStatus = false
            curViewEnableStatus = false
        } else {
            curProgressBarStatus = state
            curViewEnableStatus = !state
        }
        notifyDataSetChanged()
    }
}

private const val TAG = "WatchFaceCustomizationComplicationsUserStyleAdapter"
/**
 * This is the value `bindingAdapterPosition` returns for an unbound holder.
 */
private const val NOT_SELECTED_INDEX = -1
