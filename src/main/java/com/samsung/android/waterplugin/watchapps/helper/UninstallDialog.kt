/*
 * A dialog that asks to uninstall a watch app and shows a grid of that app's non-preloaded watch
 * faces. onCreate inflates the layout, picks the faces from the companion service, and sizes the
 * grid from the screen width. It sets the app icon and then posts an object built from these
 * values to the root view. finishSetup fills in the message, the grid and the buttons. columnCount
 * and itemSize are shared with the grid decoration and finishSetup.
 */
package com.samsung.android.waterplugin.watchapps.helper

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.AppDialogUninstallLayoutBinding
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIUtils
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.ClickActionListener

import kotlin.jvm.internal.Ref

open class UninstallDialog(
    val activity: Activity,
    val appModel: WatchAppModel?,
    val faces: ArrayList<ExWatchFace>,
    val deviceId: String,
) :
    Dialog(activity), androidx.work.d.PostedSetup {

    lateinit var binding: AppDialogUninstallLayoutBinding
    /**
     * Set in finishSetup only when there are faces to show.
     */
    var adapter: WatchFaceAdapter? = null
    var controller: WatchAppDialogAdapter? = null
    /** Set by the apps screen's quick options; the uninstall then goes through it. */
    var watchAppsHandler: WatchAppsHandler? = null
    val logTag = "AppCustomListViewDialog"
    var itemSize: Int = 0
    /**
     * Stays 0 until onCreate runs, and GridSpacingDecoration divides by it.
     */
    var columnCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppDialogUninstallLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val faceList = Ref.ObjectRef<List<ExWatchFace>>()
        // Keeps only faces from the same package that are not preloaded, so the grid and the
        // message count only those.
        faceList.element = CompanionServiceClient.getAvailableWatchFaceList(deviceId)
            .filter { it.packageName == appModel?.packageName && !it.isPreload }
        val filteredFaceMapList = LinkedHashMap<String, ExWatchFace>()

        // Keyed by class name: a later face with the same class replaces the earlier one but keeps
        // the first one's place in the LinkedHashMap order.
        faceList.element.forEach {
            filteredFaceMapList[it.className.toString()] = it
        }

        val watchAppsUIUtils = WatchAppsUIUtils()
        val rightMarginPx = SharedUIUtils.measureWidthMargin(activity)

        val displayMetrics = Ref.ObjectRef<DisplayMetrics>()
        displayMetrics.element = activity.resources.displayMetrics
        // Converts the screen width to dp. At 523 dp or more the grid uses 5 columns, otherwise 3.
        val screenWidthDpi = (displayMetrics.element.widthPixels / displayMetrics.element.density).toInt()

        columnCount = if (screenWidthDpi >= 523) 5 else 3
        val width = Ref.IntRef()
        // Usable width is the screen width minus the item side margin on both sides and minus the
        // measured margin on both sides.
        width.element = ((displayMetrics.element.widthPixels -
                activity.resources.getDimensionPixelOffset(R.dimen.wf_managewatchface_item_side_margin) * 2) -
                rightMarginPx * 2)
        // columnCount items plus (columnCount - 1) gaps of a third of an item fill the width
        val factor = 3
        val spaceSize = columnCount - 1
        // For a width of 900 with 3 columns: 900*3 / (2+9) = 245. Three items take 735, which
        // leaves 165 for two gaps of about 82 each.
        itemSize = ((width.element * factor) / (spaceSize + (columnCount * factor)))
        val maxWidth = activity.resources.getDimensionPixelSize(R.dimen.clocks_layout_grid_overlay_size)
        // When capped, the items shrink and the gap computed in finishSetup grows to take the
        // leftover width.
        if (itemSize > maxWidth) {
            itemSize = maxWidth
        }

        val idleWatchIconDrawable = Ref.ObjectRef<Drawable?>()
        // No icon is fetched when appModel is null.
        idleWatchIconDrawable.element = appModel?.let { WatchAppsUIUtils.getAppIconDrawable(context, deviceId, it) }

        idleWatchIconDrawable.element?.run {
            // The icon is set only when it reports a positive minimum size, so the image view
            // otherwise keeps its layout default.
            if (minimumHeight > 0 && minimumWidth > 0) {
                binding.dialogIdleClockImageView.setImageDrawable(this)
            }
        }
        // View.post queues this to run later on the UI thread, so the computed values travel in
        // Ref holders.
        binding.root.post(androidx.work.d(
            this,
            width,
            idleWatchIconDrawable,
            displayMetrics,
            faceList,
            filteredFaceMapList,
            watchAppsUIUtils
        ))
    }

    /**
     * The rest of onCreate, posted to run once the views are laid out: the message, the grid of the
     * app's watch faces that go with it (itemSize wide, the leftover width shared out as gaps), and
     * the buttons. An app detail dialog hands the buttons to [UninstallProgressClickListener]; any
     * other dialog sends the uninstall itself.
     */
    override fun finishSetup(width: Any?, icon: Any?, displayMetrics: Any?, faceList: Any?, faceMap: Any?, uiUtils: Any?) {
        @Suppress("UNCHECKED_CAST")
        val shownFaces = ArrayList((faceMap as? LinkedHashMap<String, ExWatchFace>)?.values ?: emptyList<ExWatchFace>())
        val appName = appModel?.appName.orEmpty()
        // With no faces, the plain message is used, and appName is empty when appModel is null.
        binding.uninstallDialogMessage.text = context.getString(
            if (shownFaces.isEmpty()) R.string.uninstall_dialog_message_text else R.string.uninstall_dialog_message_with_faces,
            appName
        )
        if (shownFaces.isNotEmpty() && columnCount > 0) {
            val totalWidth = (width as? Ref.IntRef)?.element ?: 0
            // Spreads the width that the items leave over the gaps. For 900, 245 and 3 columns:
            // (900-735)/2 = 82. A single column or a negative result gives 0.
            val gap = if (columnCount > 1) ((totalWidth - itemSize * columnCount) / (columnCount - 1)).coerceAtLeast(0) else 0
            val faceAdapter = WatchFaceAdapter(null, shownFaces)
            adapter = faceAdapter
            binding.uninstallWatchFaceGrid.layoutManager = GridLayoutManager(context, columnCount)
            // The decoration reads columnCount from this dialog on each layout pass.
            binding.uninstallWatchFaceGrid.addItemDecoration(GridSpacingDecoration(this, false, gap))
            binding.uninstallWatchFaceGrid.adapter = faceAdapter
            binding.uninstallWatchFaceGrid.visibility = View.VISIBLE
        }
        if (this is AppDetailDialog) {
            binding.uninstallButtonLinearLayout.setOnClickListener(UninstallProgressClickListener(this, 0))
            binding.cancelButtonLinearLayout.setOnClickListener(UninstallProgressClickListener(this, 1))
        } else {
            binding.cancelButtonLinearLayout.setOnClickListener { dismiss() }
            val handler = watchAppsHandler
            if (handler != null) {
                // The apps screen's dialog sends the uninstall through its handler.
                binding.uninstallButtonLinearLayout.setOnClickListener(ClickActionListener(this, appModel, handler, deviceId, 4))
            } else {
                // The direct path hides the uninstall button and shows the progress bar. It
                // disables and dims the cancel button, then sends a one-package request. The
                // dialog stays open.
                binding.uninstallButtonLinearLayout.setOnClickListener {
                    binding.uninstallButtonLinearLayout.visibility = View.GONE
                    binding.uninstallMultipleAppProgressBarLinearLayout.visibility = View.VISIBLE
                    binding.cancelButtonLinearLayout.isClickable = false
                    binding.cancelButtonLinearLayout.alpha = 0.4f
                    appModel?.packageName?.let {
                        // Nothing is sent when packageName or companionService is null, and the
                        // progress bar stays shown.
                        CompanionServiceClient.instance.companionService?.sendAppUninstallRequest(deviceId, listOf(it))
                    }
                }
            }
        }
    }
}
