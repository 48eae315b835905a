/*
 * Binds one search result that stands for a settings slider: it shows the highlighted title and an
 * optional path, sets up a seek bar whose range depends on the menu item's click id, and wires the
 * row's click, touch and slider listeners. bindView is the entry point: it first attaches an
 * action controller built from the item's click id, then setSeekBarListener uses that controller
 * to read the starting progress and, through runnables posted on a Handler, to apply user changes.
 * Progress changes made while clickable are posted after a 500 ms delay, and releasing the slider
 * cancels that post and posts at once. The companion functions forward the slider's current
 * progress and the row position to the controller's doAction.
 */
package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.content.res.ColorStateList
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslSeekBar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.samsung.android.companionservice.aidl.settings.RequestItem
import com.samsung.android.companionservice.searchable.entity.settingsandtips.IActionController
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.heartplugin.R
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.domain.actioncontroller.ActionControllerFactory
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.navigationhelper.SearchSettingsAndTipsLaunchHelper
import com.samsung.android.waterplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchUIUtil
import com.samsung.android.waterplugin.searchable.utils.isItemClickable
import com.samsung.android.waterplugin.searchable.utils.isSemanticSearchSupported
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * Views are looked up once per holder, and bindView replaces every listener on each rebind, so a
 * recycled holder never keeps the previous item's slider callbacks.
 */
class SettingsSliderViewHolder(itemView: View) :
    SearchResultViewHolder(itemView) {
    init {
        SearchLog.i(TAG, "init() enter.")
    }

    private val parentLayout = itemView.findViewById<RelativeLayout>(R.id.content_layout)
    private val clickableLayout = itemView.findViewById<RelativeLayout>(R.id.clickable_layout)
    private val sliderCTitleTextView = itemView.findViewById<TextView>(R.id.menu_title)
    private val sliderCPathTextView = itemView.findViewById<TextView>(R.id.menu_path_name)
    private val seekBar = itemView.findViewById<SeslSeekBar>(R.id.seekbar_control)


    override fun <T> bindView(
        viewModel: SearchResultViewModel?,
        item: T,
        resultItem: SearchResultItem
    ) {
        SearchLog.d(TAG, "bindView() enter.")
        // The cast is unchecked, so any item that is not a SearchSettingsItem throws here. The
        // controller is replaced on every bind and must be set before setSeekBarListener, which
        // reads it.
        val searchSettingsItem = item as SearchSettingsItem
        searchSettingsItem.actionController =
            ActionControllerFactory.create(context, searchSettingsItem.menuItem.clickId) as IActionController<Any>?
        val clickPosition: Int = absoluteAdapterPosition
        // With no view model the query is empty.
        val highlightedTitle = SearchUIUtil.highlightText(
            context,
            viewModel?.userRawQuery ?: "",
            searchSettingsItem.menuItem.title
        )
        sliderCTitleTextView.text = highlightedTitle

        val settingsPath = searchSettingsItem.menuItem.path
        // isEmpty is true for both null and "". GONE lets the title take the freed space.
        if (TextUtils.isEmpty(settingsPath)) {
            sliderCPathTextView.visibility = View.GONE
        } else {
            sliderCPathTextView.visibility = View.VISIBLE
            sliderCPathTextView.text = settingsPath
        }

        // This flag both enables the seek bar and gates whether progress changes are applied.
        val ableToClick =
            isItemClickable(viewModel?.deviceId, searchSettingsItem)
        setSeekBarListener(
            viewModel,
            searchSettingsItem,
            ableToClick,
            clickPosition
        )

        // A row tap logs an analytics event, records the title in the view model's history and
        // opens the setting for the view model's device.
        val settingsItemClickListener = View.OnClickListener {
            val extraMap = hashMapOf<String, String>()
            extraMap["det"] = searchSettingsItem.menuItem.title
            extraMap["Value"] = if (isSemanticSearchSupported()) "1" else "0"
            SALogUtil.insertSALog("SRCH002", "SRCH0009", "SearchSettingsSelected", extraMap)
            viewModel?.saveClickedItemToDatabase(searchSettingsItem.menuItem.title)
            SearchSettingsAndTipsLaunchHelper.onSettingsItemClicked(
                context,
                viewModel?.deviceId,
                searchSettingsItem.menuItem
            )
        }
        clickableLayout.setOnClickListener(settingsItemClickListener)

        // The touch listener is attached only when a view model exists, because its callback
        // toggles the view model's recycler state.
        if (viewModel != null) {
            parentLayout.setOnTouchListener(
                WMTouchEventListener(
                    TAG,
                    viewModel.keyboardVisibilityState
                ) { isEnabled: Boolean ->
                    SearchLog.d(TAG, "createView::setOnTouchListener() isEnabled: $isEnabled")
                    viewModel.setRecyclerViewEnabledState(isEnabled)
                }
            )
        }
    }

    fun setSeekBarListener(
        viewModel: SearchResultViewModel?,
        item: SearchSettingsItem,
        isClickable: Boolean,
        position: Int
    ) {
        // For the font-size item, the maximum comes from the view model. It falls back to 0 when
        // there is no view model, which leaves a slider with no range.
        if (item.menuItem.clickId == FONT_SIZE_CLICK_ID) {
            val maxFontSize = viewModel?.getWatchMaxFontSize() ?: 0
            LogUtils.searchInfoInt(maxFontSize, "Font maximum Size = ", TAG)
            seekBar.max = maxFontSize
            seekBar.tickMark = context.getDrawable(R.drawable.tick_mark)
            seekBar.setMode(0)
            seekBar.progressTintList = ColorStateList.valueOf(context.getColor(R.color.transparent))
            seekBar.progressDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    context.getColor(R.color.bnr_progressbar_bg_color),
                    BlendModeCompat.SRC_IN
                )
        } else {
            seekBar.tickMark = null
            seekBar.setMode(5)
            // With enhanced brightness, the range is read from the watch. For example, a maximum
            // level of 5 gives (5 - 1) * 1000 = 4000 steps. If the returned value is not an Int,
            // max keeps whatever it was before.
            if (viewModel != null && viewModel.isEnhancedBrightnessLevelEnabled()) {
                val data = CompanionServiceClient.instance.getWatchSettingValue(
                    viewModel.deviceId ?: "",
                    RequestItem(DisplaySettings.BRIGHTNESS_MAX_LEVEL)
                )
                val brightness = data?.value
                if (brightness is Int) {
                    seekBar.max = (brightness - 1) * 1000
                }
            } else {
                // Otherwise, the item's own control value gives the maximum.
                seekBar.max = item.menuItem.controlValue.toInt()
            }
            LogUtils.searchInfoInt(seekBar.max, " brightness maximum Size = ", TAG)
        }
        if (item.menuItem.clickId == SPEECH_RATE_CLICK_ID) {
            // Only the speech-rate slider gets a raised minimum of 10. Other items use a minimum
            // of 0.
            seekBar.min = 10
        } else {
            seekBar.min = 0
        }
        // A disabled bar ignores touches, and isClickable also gates the listener below.
        seekBar.isEnabled = isClickable
        SearchLog.d(
            TAG,
            "setSeekBarListener() isClickable: $isClickable"
        )
        seekBar.setOnSeekBarChangeListener(object : SeslSeekBar.OnSeekBarChangeListener {
            // isWorked is shared by onProgressChanged and onStopTrackingTouch, and it always
            // reflects the latest progress event.
            var isWorked = false
            // Handler() binds to the looper of the thread running this bind, so the posted
            // runnables run on that thread.
            val handler = Handler()

            override fun onProgressChanged(
                seslSeekBar: SeslSeekBar,
                progress: Int,
                isTouchUp: Boolean
            ) {
                // An event without isTouchUp, or on a non-clickable item, resets isWorked to
                // false, so a later stop-tracking does nothing.
                isWorked = isClickable && isTouchUp

                if (isWorked) {
                    // Clearing every pending message means only the last change within 500 ms is
                    // posted.
                    handler.removeCallbacksAndMessages(null)
                    // Debounce: apply the value only after the slider has been still for a moment
                    handler.postDelayed(SettingsSliderSeekRunnable(item, seslSeekBar, position, 1), 500)
                }
            }

            override fun onStartTrackingTouch(seslSeekBar: SeslSeekBar) {
                val extraMap = hashMapOf<String, String>()
                extraMap["det"] = item.menuItem.title
                extraMap["Value"] = if (isSemanticSearchSupported()) "1" else "0"
                // Starting a drag logs an event, which is kept separate from the row-click event,
                // and records the title in history.
                SALogUtil.insertSALog("SRCH002", "SRCH0010", "SearchSettingsAction", extraMap)
                viewModel?.saveClickedItemToDatabase(item.menuItem.title)
            }

            override fun onStopTrackingTouch(seslSeekBar: SeslSeekBar) {
                if (isWorked) {
                    // The pending delayed post is cancelled so that the release value is posted
                    // once, right away, with flag 0.
                    handler.removeCallbacksAndMessages(null)
                    handler.post(SettingsSliderSeekRunnable(item, seslSeekBar, position, 0))
                }
            }
        })
        val progress = seekBar.progress
        // The controller maps the bar's current progress to the value to show. A missing
        // controller or a result that is not an Int gives 0.
        val pData =
            item.actionController?.getData(progress) as? Int ?: 0
        SearchLog.d(TAG, "setSeekBarListener() pData: $pData")
        // Progress is set after min and max, so the value is clamped to the final range.
        seekBar.progress = pData
        // The title followed by a comma gives accessibility services a label for the slider.
        seekBar.contentDescription = item.menuItem.title + ", "
    }

    companion object {
        private const val TAG = "SettingsSliderViewHolder"
        private const val SPEECH_RATE_CLICK_ID = "speechrate_text"
        private const val FONT_SIZE_CLICK_ID = "font_size_and_style"

        /** Scrolling of the result list follows the touches on this row. */
        @JvmStatic
        fun setRecyclerEnabledState(viewModel: SearchResultViewModel?, value: Boolean?): Any {
            // A null value counts as false. The function returns Unit typed as Any.
            viewModel?.setRecyclerViewEnabledState(value == true)
            return Unit
        }

        /** The slider was released: its final value goes to the setting at once. */
        @JvmStatic
        fun onStopTrackingTouchAction(item: SearchSettingsItem, seekBar: SeslSeekBar, position: Int) {
            item.actionController?.doAction(seekBar.progress, position)
        }

        /** The slider has been still for a moment: its value goes to the setting. */
        @JvmStatic
        fun onProgressChangedAction(item: SearchSettingsItem, seekBar: SeslSeekBar, position: Int) {
            item.actionController?.doAction(seekBar.progress, position)
        }
    }

}
