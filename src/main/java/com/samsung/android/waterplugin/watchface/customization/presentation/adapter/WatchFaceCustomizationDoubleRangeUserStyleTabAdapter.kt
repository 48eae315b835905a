/*
 * Shows a double range style setting as a single row holding one seek bar. Because the seek bar
 * only takes integers, each bind scales small ranges by an integer `multiplier`. When the user
 * releases the thumb, the listener divides by the same `multiplier` and stores the result in
 * `styleInfo.currentOption`. It then makes the row busy (dimmed and disabled) and publishes the
 * value as a string through `getOnItemSelected`. The caller clears the busy state with
 * `setSelectableState(false, false)`.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.editor.styles.SECDoubleRangeUserStyleSetting
import com.samsung.android.waterplugin.databinding.LayoutLongDoubleUserItemBinding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.watchface.common.util.WFLog

class WatchFaceCustomizationDoubleRangeUserStyleTabAdapter(private var styleInfo: SECDoubleRangeUserStyleSetting): RecyclerView.Adapter<WatchFaceCustomizationDoubleRangeUserStyleTabAdapter.ViewHolder>() {
    private val _onItemSelected = MutableLiveData<String>()
    private var curProgressBarStatus : Boolean = false
    private var curViewEnableStatus : Boolean = true
    /**
     * This is written on each bind and read when the thumb is released; both must use the same
     * value for the stored number to match the range.
     */
    private var multiplier = 1


    /**
     * This is an inner class so the listener can reach the adapter's `styleInfo`, `multiplier` and
     * state directly.
     */
    inner class ViewHolder(val viewBinding: LayoutLongDoubleUserItemBinding) : RecyclerView.ViewHolder(viewBinding.root){
        init {
            viewBinding.effectSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)  {
                    DashboardUtils2.logWarnWithInt(seekBar.progress, "seekBar onProgressChanged() ", TAG)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    DashboardUtils2.logInfoWithInt(seekBar.progress, "seekbar onStartTrackingTouch() ", TAG)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    WFLog.w(TAG, "seekBar onStopTrackingTouch() ${seekBar.progress}")
                    // For example, a range of 0 to 1 gives `multiplier` 100, so progress 37 is
                    // stored as 0.37.
                    val value  = (seekBar.progress * 1.0 / multiplier)
                    styleInfo.currentOption.value = value
                    // Busy is set before the value is emitted, so the row is already disabled when
                    // observers react.
                    setSelectableState(true, false)
                    _onItemSelected.value = value.toString()


                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        WFLog.i(TAG, "onCreateViewHolder()")
        val viewBinding = LayoutLongDoubleUserItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        WFLog.i(TAG, "onBindViewHolder()")
        if (position < 0) {
            return
        }

        updateVisibility(holder)

        var minValue = styleInfo.minimumValue
        var maxValue =  styleInfo.maximumValue
        var defaultValue = styleInfo.defaultValue

        val delta = maxValue - minValue

        // This is reset each bind so a scale from an earlier setting does not carry over when the
        // range is large.
        multiplier = 1

        // Scale small ranges so the integer seek bar has at least about 100 steps
        if (delta < 100 && delta > 0) {
            // The result is truncated. For example, delta 30 gives 100/30 = 3.33, so `multiplier`
            // 3, and a range of 0 to 30 becomes 0 to 90. A delta of 100 or more, or of zero or
            // less, keeps `multiplier` 1.
            multiplier = (100 / delta).toInt()
            minValue = minValue * multiplier
            maxValue = maxValue * multiplier
        }

        holder.viewBinding.effectSeekBar.setMax(maxValue.toInt())
        holder.viewBinding.effectSeekBar.setMin(minValue.toInt())
        // The current value is scaled the same way and truncated, so 0.379 with `multiplier` 100
        // shows as 37.
        holder.viewBinding.effectSeekBar.setProgress((styleInfo.currentOption.value * multiplier).toInt())

        WFLog.w(TAG, "seekbar Progress () ${holder.viewBinding.effectSeekBar.getProgress()}  multiplier $multiplier")
    }

    override fun getItemCount(): Int {
        // The setting is shown as at most one row, and as none when it has no options.
        return Integer.min(styleInfo.options.size, 1)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getOnItemSelected() : LiveData<String> {
        return _onItemSelected
    }

    private fun updateVisibility(holder: ViewHolder) {
        WFLog.d(TAG, "updateVisibility()")
        val viewBinding = holder.viewBinding

        viewBinding.root.alpha = 1.0f

        // While busy, the whole row is dimmed to 0.2 alpha.
        if (curProgressBarStatus) {
            viewBinding.root.alpha = 0.2f
        }
        viewBinding.effectSeekBar.isEnabled = curViewEnableStatus

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setChangedItemList(styleInfo : SECDoubleRangeUserStyleSetting) {
        WFLog.d(TAG, "setChangedItemList()")

        this.styleInfo = styleInfo

        notifyDataSetChanged()
    }

    fun setSelectableState(state: Boolean, isSaveClicked: Boolean) {
        WFLog.i(TAG, "setSelectableState() - state: $state, isSaveClicked: $isSaveClicked")

        // Both a pending selection and a save leave the row dimmed and disabled; only `(false,
        // false)` restores it.
        if (state || isSaveClicked) {
            curProgressBarStatus = true
            curViewEnableStatus = false
        } else {
            curProgressBarStatus = false
            curViewEnableStatus = true
        }

        notifyDataSetChanged()
    }

}

private const val TAG = "WatchFaceCustomizationDoubleRangeUserStyleTabAdapter"
