/*
 * Stateless helpers for the favourite watch face list, built on Android resources and a companion
 * service client. They map an alpha value to the customize button's visibility, build the update
 * dialog, and route its two buttons to an UpdateDialogueCallback. They also query the service's
 * watch face edit state and size the list. The sizing helpers clamp item and frame sizes between
 * the collapse and expand dimensions and interpolate margins linearly between the two modes. No
 * values are cached, so each call re-reads the dimension resources.
 */
package com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.helper

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.waterplugin.watchface.common.util.ViewUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.favouritelist.model.UpdateDialogueCallback
import com.samsung.android.waterplugin.watchface.home.favouritelist.presentation.view.SnappingRecyclerView
import kotlin.math.ceil

private const val TAG = "WatchFaceListUIHelper"

object WatchFaceListUIHelper {
    /**
     * Pairs an alpha value with the View visibility constant to apply to the customize button.
     */
    data class AnimateCustomizeProperty(var brightness: Float, var viewState: Int)

    /**
     * Only exactly 1f and 0f take the special branches; 0f maps to GONE so a fully faded button
     * stops taking layout space, and any other value such as 0.4f gives (0.4f, VISIBLE).
     */
    fun getCustomizationButtonViewProperty(alphaValue: Float): AnimateCustomizeProperty {
        return when (alphaValue) {
            WatchFaceListUIConstant.FULL_BRIGHTNESS -> AnimateCustomizeProperty(
                brightness = WatchFaceListUIConstant.FULL_BRIGHTNESS, viewState = View.VISIBLE
            )

            WatchFaceListUIConstant.ZERO_BRIGHTNESS -> AnimateCustomizeProperty(
                brightness = WatchFaceListUIConstant.ZERO_BRIGHTNESS, viewState = View.GONE
            )

            else -> AnimateCustomizeProperty(
                brightness = alphaValue, viewState = View.VISIBLE
            )
        }
    }

    fun createUpdateDialogue(
        context: Context?,
        watchFace: ExWatchFace,
        fromWhere: Int,
        updateDialogueCallback: UpdateDialogueCallback,
    ): CommonDialog {
        // The button listeners capture this same dialog instance, so whichever button is pressed
        // can close it before calling back.
        val dialog = CommonDialog(context, 0, 0, 5)
        // With a null context the message falls back to an empty body and the button texts are
        // passed as null.
        val body: String = context?.getString(
            R.string.update_batch_watchface, watchFace.displayName
        ) ?: ""
        dialog.createDialog()
        dialog.setTextToOkBtn(context?.getString(R.string.app_detail_update))
        dialog.setTextToCancelBtn(context?.getString(R.string.button_later))
        dialog.setMessage(body)
        dialog.semSetButtonShapeEnabled(true, true)
        // fromWhere and watchFace are captured at creation time, so the Later branch uses the
        // values given when the dialog was built.
        dialog.setCancelBtnListener { view -> onCancelButtonClicked(dialog, fromWhere, watchFace, updateDialogueCallback, view) }
        dialog.setOkBtnListener { view -> onOkButtonClicked(dialog, updateDialogueCallback, view) }
        return dialog
    }

    /**
     * The update dialog's Later button. Declining the update from the list returns to idle. From
     * the customize button it still enters editing, by the editable or WSL path. Any other
     * fromWhere value only closes the dialog.
     */
    @JvmStatic
    fun onCancelButtonClicked(
        dialog: CommonDialog,
        fromWhere: Int,
        watchFace: ExWatchFace,
        updateDialogueCallback: UpdateDialogueCallback,
        view: View?
    ) {
        WFLog.d(TAG, "showWatchFaceUpdateDialog setCancelBtnListener")
        // The dialog is closed before the callback runs, so any navigation the callback starts
        // happens with the dialog already gone.
        dialog.cancel()
        when (fromWhere) {
            WatchFaceListUIConstant.FROM_WATCHFCAE_LIST -> updateDialogueCallback.setAsIdle()
            // The editable check is tried first, so an editable face of the WSL type still goes to
            // switchToCustomize; a face that matches neither test gets no callback.
            WatchFaceListUIConstant.FROM_CUSTOMIZE_BUTTON -> if (watchFace.isEditable) {
                updateDialogueCallback.switchToCustomize()
            } else if (watchFace.type == "wsl_download_customize") {
                updateDialogueCallback.startEditWSLWatchFace()
            }
        }
    }

    /** The update dialog's Update button: the dialog closes and the update is installed. */
    @JvmStatic
    fun onOkButtonClicked(dialog: CommonDialog, updateDialogueCallback: UpdateDialogueCallback, view: View?) {
        WFLog.d(TAG, "showWatchFaceUpdateDialog setOkBtnListener")
        // Unlike Later, Update ignores fromWhere and always starts the install.
        dialog.dismiss()
        WFLog.d(TAG, "updateWatchFace")
        updateDialogueCallback.startInstall()
    }

    /**
     * Reports true for IS_EDITING, STOP_EDIT and CANNOT_EDIT; every other state returned by the
     * service gives false.
     */
    fun isEditingState(): Boolean {
        val cServiceState = CompanionServiceClient.instance.getWatchfaceEditStatus2()
        WFLog.d(TAG, "isEditingState :: $cServiceState")
        return when (cServiceState) {
            SECEditingState.IS_EDITING, SECEditingState.STOP_EDIT, SECEditingState.CANNOT_EDIT -> true
            else -> false
        }
    }

    /**
     * Removes only the decoration at index 0 and adds an empty one that adds no offsets, so
     * repeated calls never raise the decoration count above one more than before the first call.
     */
    fun SnappingRecyclerView.decorateRecyclerView() {
        if (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
        addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    /**
     * Clamps to the range from the collapse size to the even-adjusted expand size; with bounds 100
     * and 200, 90 gives 100, 250 gives 200 and 150 stays 150.
     */
    fun getAbsoluteItemSize(viewContext: Context, itemSize: Int): Int {
        val minSize = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_collapse_mode_recycler_view_item_size)
        val maxSize = ViewUtil.makeValueEven(viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_expand_mode_recycler_view_item_size))
        return when {
            itemSize < minSize -> minSize
            itemSize > maxSize -> maxSize
            else -> itemSize
        }
    }

    /**
     * Same clamping as the item size, but for the frame height and with no even adjustment of the
     * upper bound.
     */
    fun getAbsoluteLayoutFrameHeight(viewContext: Context, layoutFrameSize: Int): Int {
        val collapseModeLayoutFrameHeight = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_collapse_mode_layout_frame_height)
        val expandModeLayoutFrameHeight = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_expand_mode_layout_frame_height)
        return when {
            layoutFrameSize < collapseModeLayoutFrameHeight -> collapseModeLayoutFrameHeight
            layoutFrameSize > expandModeLayoutFrameHeight -> expandModeLayoutFrameHeight
            else -> layoutFrameSize
        }
    }

    fun calculateTopMarginForIdleOrCollapse(viewContext: Context, recyclerViewItemSize: Int): Int {
        val collapseItemSize = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_collapse_mode_recycler_view_item_size)
        val expandItemSize = ViewUtil.makeValueEven(viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_expand_mode_recycler_view_item_size))
        val collapseTopMargin = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_collapse_top_margin)
        val expandTopMargin = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_expand_top_margin)
        // Margin change per pixel of item size between the two modes; with sizes 100 and 200 and
        // margins 10 and 30, the ratio is 0.2.
        val ratio = (expandTopMargin - collapseTopMargin).toFloat() / (expandItemSize - collapseItemSize)
        // The offset is measured back from the expand size; with the example, an item size of 150
        // gives ceil(0.2 * 50) = 10, so the result is 30 - 10 = 20, and a size of 100 gives the
        // collapse margin 10.
        val topMargin = ceil(ratio * (expandItemSize - recyclerViewItemSize)).toInt()
        return expandTopMargin - topMargin
    }

    fun calculateOneSideMarginForIdleOrCollapse(viewContext: Context, recyclerViewItemSize: Int): Int {
        val collapseItemSize = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_collapse_mode_recycler_view_item_size)
        val expandItemSize = ViewUtil.makeValueEven(viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_expand_mode_recycler_view_item_size))
        val collapseEndMargin = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_item_collapse_margin)
        val expandEndMargin = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_item_expand_margin)
        // Same interpolation for the per-item side margin; with margins 4 and 12 and sizes 100 and
        // 200, the ratio is 0.08.
        val ratio = (expandEndMargin - collapseEndMargin).toFloat() / (expandItemSize - collapseItemSize)
        val endMargin = ceil(ratio * (expandItemSize - recyclerViewItemSize)).toInt()
        // Continuing the example, a size of 150 gives 12 - ceil(4.0) = 8.
        return expandEndMargin - endMargin
    }

    fun calculateSideMarginPairForIdleOrCollapse(viewContext: Context, curItemSize: Int): Pair<Int, Int> {
        WFLog.d(TAG, "calculateSideMarginPairForIdleOrCollapse()")
        val startMarginScreen = SharedUIUtils.measureWidthMargin(viewContext)
        // Usable list width: screen width minus the screen margin on both sides.
        val deviceWidth = SharedCommonUtils.getScreenWidth(viewContext) - 2 * startMarginScreen
        // item size for collapse mode
        val collapseItemSize = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_collapse_mode_recycler_view_item_size)
        // item size for expand mode
        val expandItemSize = ViewUtil.makeValueEven(viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_expand_mode_recycler_view_item_size))
        // start margin for collapse mode
        val collapseStartMargin = viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_collapse_start_margin)
        // Both values of the expand pair are equal, so only the first one is used as the expand
        // end of the interpolation.
        val expandItemStartMargins = calculateSideMarginPairForExpand(viewContext, expandItemSize)
        val calStartMargin = expandItemStartMargins.first

        val ratio = (calStartMargin - collapseStartMargin).toFloat() / (expandItemSize - collapseItemSize)
        // Interpolates from the centred expand margin down toward the collapse start margin as the
        // item shrinks from the expand size.
        val startMargin = calStartMargin - ceil(ratio * (expandItemSize - curItemSize)).toInt()
        // The end margin takes whatever width remains, so start + item + end always equals
        // deviceWidth; with a width of 400, an item of 150 and a start of 100, the end is 150.
        val endMargin = deviceWidth - (curItemSize + startMargin)
        WFLog.d(TAG, "startMargin: ${startMargin}, endMargin: ${endMargin}, ratio: $ratio")
        return Pair(startMargin, endMargin)
    }

    /**
     * Centres one item plus its expand margins on both sides within the list width and returns the
     * same margin for both sides.
     */
    fun calculateSideMarginPairForExpand(viewContext: Context, curItemSize: Int): Pair<Int, Int> {
        WFLog.d(TAG, "calculateSideMarginPairForExpand()")
        // device width margins
        val startMarginScreen = SharedUIUtils.measureWidthMargin(viewContext)
        // watchface list layout width
        val deviceWidth: Float = (SharedCommonUtils.getScreenWidth(viewContext) - 2 * startMarginScreen).toFloat()
        // watchface item width including margin
        val itemWidth = curItemSize + 2 * viewContext.resources.getDimensionPixelOffset(R.dimen.wf_favourite_list_item_expand_margin)
        // With a width of 400, an item of 200 and a margin of 12, itemWidth is 224 and the side
        // margin is 200 - 112 = 88; an odd itemWidth such as 225 gives 87.5, which ceil rounds up
        // to 88.
        val sideMargin = ceil(deviceWidth / 2 - itemWidth / 2f).toInt()
        WFLog.d(TAG, "" + "curItemSize: $curItemSize, " + "itemWidth: $itemWidth, " + "sideMargin: $sideMargin, " + "deviceWidth: $deviceWidth")
        return Pair(sideMargin, sideMargin)
    }
}
