package com.samsung.android.waterplugin.quickpanel.util

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.quickpanel.model.QuickPanelUISettings
import com.samsung.android.waterplugin.quickpanel.view.QuickPanelFragment
import java.io.File
import kotlin.math.sin

/**
 * Layout helpers of the quick panel editor: where an item of the grid pages sits, where its icon
 * is kept, and how the page snap is timed; and opening the editor.
 */
object QuickPanelUIUtils {
    private const val TAG = "QuickPanelUIUtils"

    /**
     * The background task that asks the watch for its quick panel (the answer reaches the editor
     * through the companion service's quick panel callback); run off the main thread.
     */
    @JvmStatic
    fun runQuickPanelTask(context: Context, deviceId: String?) {
        Log.i(TAG, "runQuickPanelTask() deviceId: $deviceId")
        CompanionServiceClient.companionService?.requestQuickPanelData()
    }

    /** Opens the quick panel editor in the second-level screen. */
    fun showQuickPanel(context: Context) {
        Navigator.startSecondLvlFragment(context, QuickPanelFragment::class.java)
    }

    /**
     * The cell of the item at [position] across the pages: pages lie side by side, one page width
     * apart; cells run along the rows of a page (mirrored in right-to-left layouts).
     */
    fun getRectByPosition(position: Int, uiSettings: QuickPanelUISettings): Rect {
        val pageSize = if (uiSettings.pageSize > 0) uiSettings.pageSize else uiSettings.rowCount * uiSettings.colCount
        val page = position / pageSize
        val index = position % pageSize
        val row = index / uiSettings.colCount
        var column = index % uiSettings.colCount
        if (uiSettings.rtlEnabled) column = uiSettings.colCount - 1 - column
        val left = page * uiSettings.realWidth + uiSettings.leftPadding +
            column * (uiSettings.gridWidth + uiSettings.gridGapHorizontal)
        val top = uiSettings.topPadding + row * (uiSettings.gridHeight + uiSettings.gridGapVertical)
        return Rect(left, top, left + uiSettings.gridWidth, top + uiSettings.gridHeight)
    }

    /** The icon of an item, as the companion service downloads it for the watch [deviceId]. */
    fun getItemImageUri(context: Context, imageName: String, deviceId: String): Uri =
        Uri.fromFile(File(context.applicationInfo.dataDir + "/files/QuickPanelImg_" + deviceId, imageName))

    /** Eases the snap: the share of a page still to travel is shaped by a sine so short moves end softly. */
    fun distanceInfluenceForSnapDuration(fraction: Float): Float =
        sin(((fraction - 0.5f) * 0.3f * Math.PI / 2.0).toFloat())
}
