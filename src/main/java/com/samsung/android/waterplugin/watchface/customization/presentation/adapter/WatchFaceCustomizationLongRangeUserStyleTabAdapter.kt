/*
 * Presents a long-valued range style setting as one seek bar and writes the value the user settles
 * on back into the setting. onBindViewHolder derives the bar's range from the setting's minimum
 * and maximum, scaling short spans by multiplier for finer steps, and places the thumb at the
 * current or default value. While dragging, each progress change snaps to the nearest rangList
 * value found by getNearest. When the drag ends, the value is stored in styleInfo, the row is
 * dimmed and disabled through setSelectableState, and onItemSelected emits the value as text.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECLongRangeUserStyleSetting
import com.samsung.android.waterplugin.databinding.LayoutLongDoubleUserItemBinding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import kotlin.math.abs

private const val TAG = "WatchFaceCustomizationDoubleRangeUserStyleTabAdapter"

class WatchFaceCustomizationLongRangeUserStyleTabAdapter(
    private val context: Context,
    private var styleInfo: SECLongRangeUserStyleSetting
) : RecyclerView.Adapter<WatchFaceCustomizationLongRangeUserStyleTabAdapter.ViewHolder>() {
    private val _onItemSelected = MutableLiveData<String>()
    val onItemSelected: LiveData<String> = _onItemSelected
    /**
     * Candidate values filled from outside; only the Long of each pair is read here, as the snap
     * target in onProgressChanged, and an empty list means no snapping.
     */
    var rangList = ArrayList<Pair<Long, String>>()
    /**
     * Both flags are written only by setSelectableState and reach the view through
     * updateVisibility on the next bind.
     */
    private var curViewEnableStatus: Boolean = true
    private var curProgressBarStatus: Boolean = false
    /**
     * Scale between style units and seek bar progress. It is set only in onBindViewHolder, to a
     * scale for spans of 1..99 and to 1 for other spans.
     */
    var multiplier = 1

    inner class ViewHolder(
        val viewBinding: LayoutLongDoubleUserItemBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.effectSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    WFLog.i(
                        TAG,
                        "seekbar onProgressChanged() ${seekBar.progress}"
                    )
                    // Integer division maps progress back to style units, e.g. progress 45 with
                    // multiplier 14 gives 3; the thumb then moves to the nearest rangList value
                    // times multiplier.
                    val curProgress = seekBar.progress/multiplier
                    val nearestRangeGet = getNearest(rangList,curProgress.toLong())

                    nearestRangeGet?.apply {
                        viewBinding.effectSeekBar.progress = (nearestRangeGet.first * multiplier).toInt()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    DashboardUtils2.logInfoWithInt(
                        seekBar.progress,
                        "seekbar onStartTrackingTouch() ",
                        TAG
                    )
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    WFLog.w(
                        TAG,
                        "seekBar onStopTrackingTouch() ${seekBar.progress}"
                    )
                    val current = seekBar.progress/multiplier
                    // The setting is updated before setSelectableState(true, false) dims the row
                    // to alpha 0.2 and disables the bar, and before the LiveData emits the same
                    // value.
                    styleInfo.currentOption.value = current.toLong()
                    setSelectableState(true, false)
                    _onItemSelected.value = current.toString()
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        WFLog.i(TAG, "onCreateViewHolder()")
        val viewHolder = LayoutLongDoubleUserItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(viewHolder)
    }

    override fun getItemCount(): Int {
        // At most one seek bar row: 0 when the setting has no options, otherwise 1.
        return minOf(styleInfo.options.size, 1)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        WFLog.i(TAG, "onBindViewHolder()")
        if (position < 0) return
        updateVisibility(holder)
        var min = styleInfo.minimumValue
        var max = styleInfo.maximumValue
        val default = styleInfo.defaultValue

        val diff  = max - min
        multiplier = 1
        // For min 0 and max 7 the span is 7, so multiplier is 100/7 = 14 and the bar runs 0..98;
        // spans of zero, below zero or 100 and above keep a scale of 1.
        if (diff in 1..99){
            multiplier = (100/diff).toInt()
            min *= multiplier
            max *= multiplier
        }
        with(holder.viewBinding) {
            effectSeekBar.max = max.toInt()
            effectSeekBar.min = min.toInt()
            val currentOpt =  styleInfo.currentOption
            // A null current option falls back to the setting's default value, scaled the same
            // way.
            if (currentOpt != null){
                effectSeekBar.progress = (currentOpt.value * multiplier).toInt()
            }else{
                effectSeekBar.progress = (default * multiplier).toInt()
            }
            WFLog.w(TAG,"progress ${effectSeekBar.progress} multiplier $multiplier")
        }
    }

    private fun updateVisibility(holder: ViewHolder) {
        WFLog.d(TAG, "updateVisibility()")

        with(holder.viewBinding) {
            root.alpha = 1F
            if (curProgressBarStatus) {
                root.alpha = 0.2F
            }
            effectSeekBar.isEnabled = curViewEnableStatus
        }
    }

    /**
     * Set changed item list
     */
    fun setChangedItemList(styleInfo: SECLongRangeUserStyleSetting) {
        WFLog.d(TAG, "setChangedItemList()")
        // Rebinding after the swap recomputes range, multiplier and thumb position from the new
        // setting.
        this.styleInfo = styleInfo
        notifyDataSetChanged()
    }

    /**
     * Set selectable state
     */
    fun setSelectableState(state: Boolean, isSaveClicked: Boolean) {
        WFLog.i(
            TAG, "setSelectableState() - state: $state, isSaveClicked: " +
                    isSaveClicked
        )
        // Either flag dims and disables the row; only when both are false is it opaque and
        // enabled, and notifyDataSetChanged rebinds so updateVisibility applies this.
        curProgressBarStatus = state || isSaveClicked
        curViewEnableStatus = !state && !isSaveClicked
        notifyDataSetChanged()
    }

    fun getNearest(rang:ArrayList<Pair<Long, String>>, valueFrom: Long): Pair<Long, String>? {
        if (rang.isEmpty()) return null // Check for an empty list

        var nearestObject = rang[0] // Initialize with the first object in the array
        var minDistance = Long.MAX_VALUE // Set an initial value to maximum possible long

        // Iterate over the array to find the object with the shortest distance to valueFrom
        for (entry in rang) {
            val distance = abs(entry.first - valueFrom)
            // Strict less-than keeps the earlier entry on a tie: entries 0 and 10 with value 5
            // give 0; entries 0, 5, 10 with value 7 give distances 7, 2, 3, so 5 wins.
            if (distance < minDistance) {
                minDistance = distance
                nearestObject = entry
            }
        }

        return nearestObject
    }
}
