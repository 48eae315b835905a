/*
 * Shows a dialog listing the watch faces, and any watch apps, that go with an app, titled with
 * displayName. onCreate inflates the layout, fills the texts, sets the grid's column count and the
 * app list, then posts a runnable to the root so later work waits for layout. runDeferredUpdate
 * reads the grid's laid-out width to size the cells, attaches the face adapter and posts another
 * runnable to the grid. runDeferredAction scrolls the grid to the face matching className, falling
 * back to selectedIndex. Both companion methods read binding, so they must run after onCreate has
 * set it.
 */
package com.samsung.android.waterplugin.watchface.common.presentation.uihelper

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.DialogUninstallLayoutBinding
import com.samsung.android.waterplugin.watchface.common.presentation.adapter.DialogRecyclerAdapter
import com.samsung.android.waterplugin.watchface.common.presentation.adapter.DialogWatchAppRecyclerAdapter
import com.samsung.android.waterplugin.watchface.common.util.WFLog

/**
 * Column count on wide screens; columnCount picks between this and the normal count below.
 */
private const val MAX_WIDTH_ITEM_LARGE = 5
private const val MAX_WIDTH_ITEM_NORMAL = 3
private const val TAG = "CustomListViewDialog"

/**
 * The dialog that lists what goes with an app: its watch faces in a grid (the one of [className]
 * marked) and, for a face with its own apps, those apps with their icons. The caller sets the
 * buttons through [binding].
 */
class CustomListViewDialog(
    val activity: Activity,
    private val className: String,
    private val packageName: String,
    private val selectedIndex: Int,
    private val previewImageFileName: String,
    private val displayName: String,
    private val watchFaceList: ArrayList<ExWatchFace>,
    private val watchFaceMap: LinkedHashMap<String, ExWatchFace>,
    private val dialogType: Int,
    private val typeDownloadCustomize: Boolean,
    private val iconImageBitmapList: ArrayList<Bitmap>,
    private val watchAppNameList: ArrayList<String>,
) : Dialog(activity) {

    /**
     * Set in onCreate; reading it earlier, from the caller or the companion methods, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogUninstallLayoutBinding
    /**
     * Holds the adapter built in runDeferredUpdate and stays null until then.
     */
    private var faceAdapter: DialogRecyclerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WFLog.i(TAG, "onCreate() package: $packageName faces: ${watchFaceList.size} apps: ${watchAppNameList.size} type: $dialogType")
        binding = DialogUninstallLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.uninstallDialogTitle.text = displayName
        binding.uninstallDialogMessage.text = activity.getString(
            if (typeDownloadCustomize) R.string.custom_list_dialog_related_customize_message
            else R.string.custom_list_dialog_related_message,
            displayName
        )
        binding.uninstallWatchFaceList.layoutManager = GridLayoutManager(activity, columnCount())
        // The app list is shown only when there are icons; a non-empty name list with no icons
        // leaves it hidden.
        val hasApps = iconImageBitmapList.isNotEmpty()
        binding.uninstallWatchAppList.visibility = if (hasApps) View.VISIBLE else View.GONE
        if (hasApps) {
            binding.uninstallWatchAppList.layoutManager = LinearLayoutManager(activity)
            binding.uninstallWatchAppList.adapter = DialogWatchAppRecyclerAdapter(iconImageBitmapList, watchAppNameList)
        }
        // The grid's cell size needs the dialog's width, known once it is laid out.
        binding.root.post(CustomListViewDialogRunnable(this, 1))
    }

    /**
     * Screen width in dp picks the column count. For example, 1080 px at density 2.0 is 540 dp,
     * which gives 5 columns, while 720 px at 2.0 is 360 dp, which gives 3.
     */
    private fun columnCount(): Int {
        val metrics = activity.resources.displayMetrics
        return if (metrics.widthPixels / metrics.density >= 523) MAX_WIDTH_ITEM_LARGE else MAX_WIDTH_ITEM_NORMAL
    }

    companion object {
        /** Brings the face of the dialog's class name (or the chosen index) into view. */
        @JvmStatic
        fun runDeferredAction(dialog: CustomListViewDialog) {
            // An exact class name match wins over selectedIndex. When neither gives a valid index,
            // as with an empty list, nothing scrolls.
            val index = dialog.watchFaceList.indexOfFirst { it.className == dialog.className }
            val position = if (index >= 0) index else dialog.selectedIndex
            if (position in dialog.watchFaceList.indices) {
                dialog.binding.uninstallWatchFaceList.scrollToPosition(position)
            }
        }

        /** Sizes the grid's cells to the laid-out width and fills the grid. */
        @JvmStatic
        fun runDeferredUpdate(dialog: CustomListViewDialog) {
            val list = dialog.binding.uninstallWatchFaceList
            // Usable width leaves out the padding, so 1000 px over 5 columns makes each cell 200
            // px. Before layout the width is 0, and a fixed dimension is used instead.
            val width = list.width - list.paddingStart - list.paddingEnd
            val itemSize = if (width > 0) width / dialog.columnCount() else
                dialog.activity.resources.getDimensionPixelSize(R.dimen.clocks_layout_grid_overlay_size)
            WFLog.d(TAG, "runDeferredUpdate() itemSize: $itemSize preview: ${dialog.previewImageFileName}")
            // Each run builds a new adapter that replaces any earlier one on the grid.
            val adapter = DialogRecyclerAdapter(dialog.watchFaceList, dialog.watchFaceMap, dialog.className, itemSize)
            dialog.faceAdapter = adapter
            list.adapter = adapter
            list.post(CustomListViewDialogRunnable(dialog, 0))
        }
    }
}
