/*
 * Shows the watch's apps and folders as a list the user reorders by dragging: each move is applied
 * to appFolderList right away and sets reorderState.pendingChanges. Save sends a copy of that list
 * through sendAppOrder, and back with pending changes opens a save dialog instead of finishing.
 * onCreate fetches the watch's settings and then asks the event handler for the apps; the handler
 * and the popups call back into refreshApps, setViewTypeGridOrDefault, setFeaturedAppsItems and
 * selectItem. binding must be set before the AppsScreenHelper is built, because the helper copies
 * activity.binding once, in its constructor.
 */
package com.samsung.android.waterplugin.watchapps.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchapps.FeaturedAppItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.ReorderAppsLayoutBinding
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader.GlobalLayoutDispatcher
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.settings.module.accessibility.MultiAdapterLongClickListener
import com.samsung.android.waterplugin.watchapps.adapter.AppScreenViewHolder
import com.samsung.android.waterplugin.watchapps.adapter.FolderViewHolder
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIConstants
import com.samsung.android.waterplugin.watchapps.handler.AppsScreenUiEventHandler
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler
import com.samsung.android.waterplugin.watchapps.helper.CustomPopupItemClickListener
import com.samsung.android.waterplugin.watchapps.helper.CustomPopupWindowAdapter
import com.samsung.android.waterplugin.watchapps.handler.onAppsScreenSettingsChanged
import com.samsung.android.waterplugin.watchapps.handler.onFeaturedAppsListReceived
import com.samsung.android.waterplugin.watchapps.handler.sendAppOrder
import com.samsung.android.waterplugin.watchapps.handler.updateOnAppsEvent
import com.samsung.android.waterplugin.watchapps.repository.WatchAppsUIDataRepository

/**
 * The watch's apps screen: the apps and folders in the watch's order, which the user drags into a
 * new order and saves (or cancels), the view type (list or grid) and the featured apps card.
 */
class AppsScreenActivity : AppCompatActivity() {
    companion object {
        /** Read by the screen's listeners so that this class is loaded before they run. */
        const val initMarker = 0
        private const val TAG = "AppsScreenActivity"
    }

    /** Whether the order shown differs from the watch's. */
    class ReorderState {
        @JvmField
        var pendingChanges = false
    }

    /**
     * Null until onCreate inflates the layout; reorderAppsBinding reads the same field.
     */
    @JvmField
    var binding: ReorderAppsLayoutBinding? = null
    val reorderAppsBinding: ReorderAppsLayoutBinding?
        get() = binding

    @JvmField
    val reorderState = ReorderState()
    @JvmField
    val saLogUtils = SALogUtil()
    /**
     * Set by showSaveChangesDialog, which replaces it with a new dialog on each back press that
     * has changes.
     */
    @JvmField
    var saveChangesDialog: CommonDialog? = null

    /**
     * Created in onCreate; onDestroy clears its screen field.
     */
    var handler: AppsScreenUiEventHandler? = null
    /** The rows' quick options (long press), the uninstall and folder changes they lead to. */
    var watchAppsHandler: WatchAppsHandler? = null
    var uiDataRepository: WatchAppsUIDataRepository? = null
    var featuredAppCount = 0
    /**
     * 0 is the list view and 1 the grid view.
     */
    var currentViewType = 0
    /**
     * The last featured-apps setting passed to setFeaturedAppsItems, kept even when it is off.
     */
    var enableFlag = false

    /** The watch's apps screen version (2 and up is One UI 8); 1 without the service, 0 on a failed call. */
    val watchVersion: Int
        get() = try {
            CompanionServiceClient.getInstance().companionService
                ?.getAppsScreenVersion(CompanionServiceClient.getInstance().getUserLastSelectedDevice()) ?: 1
        } catch (e: Exception) {
            WALog.e(TAG, "[getAppsScreenVersion] ${e.message}")
            0
        }

    /** The apps and folders as shown, in the order shown. */
    var appFolderList: MutableList<WatchAppFolderUIModel> = ArrayList()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Folders get view type 1 and apps 0; onCreateViewHolder picks the holder by the same
        // numbers.
        override fun getItemViewType(position: Int): Int = if (appFolderList[position].isFolder) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val textView = TextView(parent.context)
            textView.setPadding(48, 32, 48, 32)
            val container = WatchAppsUIConstants.QuickOptionPopupContainer.APPS_SCREEN_LISTVIEW.id
            if (viewType == 1) {
                val holder = FolderViewHolder(textView)
                // The position is read at click time rather than when the holder is built, so it
                // stays right after rows are dragged.
                textView.setOnClickListener { openFolder(holder.bindingAdapterPosition) }
                textView.setOnLongClickListener {
                    watchAppsHandler?.showQuickOptionPopup(holder, holder.bindingAdapterPosition, container)
                    true
                }
                return holder
            }
            val holder = AppScreenViewHolder(textView)
            // The handler is captured when the row is built; that works because watchAppsHandler
            // is assigned in onCreate before the adapter is attached.
            textView.setOnLongClickListener(MultiAdapterLongClickListener(holder, watchAppsHandler, 3))
            return holder
        }

        // Folder rows show the folder name and app rows their first app's name; an app entry with
        // no items gets null text.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val model = appFolderList[position]
            (holder.itemView as TextView).text =
                if (model.isFolder) model.folderName else model.items?.firstOrNull()?.appName
        }

        override fun getItemCount(): Int = appFolderList.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = ReorderAppsLayoutBinding.inflate(layoutInflater)
        // Must come before the AppsScreenHelper at 207, which reads activity.binding once; built
        // earlier, the helper would keep a null binding.
        binding = layout
        setContentView(layout.root)
        // Reuses the shared repository if it already exists, otherwise creates it from the
        // application context.
        if (WatchAppsUIDataRepository.instance == null) {
            WatchAppsUIDataRepository.instance = WatchAppsUIDataRepository(applicationContext)
        }
        uiDataRepository = WatchAppsUIDataRepository.instance
        handler = AppsScreenUiEventHandler(this)
        // The helper gets this same adapter, so its refresh redraws this list.
        watchAppsHandler = WatchAppsHandler(this).also { it.screenHelper = AppsScreenHelper(this, adapter) }
        // Keeps the quick options above the keyboard while a folder is renamed.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 3))

        // The folder view is optional in the layout; the observer is registered only when it is
        // present.
        layout.appsFolderView?.let { it.appsFolderRecyclerView.adapter?.registerAdapterDataObserver(FolderScrollObserver(this)) }
        val list = layout.reorderAppsMainContent.reorderAppsRecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Drags go up and down only; the swipe flags are 0, so onSwiped is never reached.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                val fromPosition = from.bindingAdapterPosition
                val toPosition = to.bindingAdapterPosition
                // Example: [A, B, C] dragged from 0 to 2 gives removeAt(0) = A, leaving [B, C],
                // and then add(2, A) gives [B, C, A], which is the move reported on the next line.
                appFolderList.add(toPosition, appFolderList.removeAt(fromPosition))
                adapter.notifyItemMoved(fromPosition, toPosition)
                // Any move marks changes, even if the rows are later dragged back to their first
                // order.
                reorderState.pendingChanges = true
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        }).attachToRecyclerView(list)
        // Cancel and save share one listener class and are told apart by the number passed; the
        // dialog uses 2 and 3.
        layout.reorderAppsCancelButton.setOnClickListener(ReorderButtonListener(this, 0))
        layout.reorderAppsSaveButton.setOnClickListener(ReorderButtonListener(this, 1))
        layout.reorderAppsMainContent.reorderAppsGuideText.setOnClickListener { showViewTypePopup(it) }
        // Registered with this activity as its lifecycle owner, so it acts only while the activity
        // is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val folderView = binding?.appsFolderView
                // An open folder is closed first; only the next back press checks for changes.
                if (folderView != null && folderView.visibility == View.VISIBLE) {
                    folderView.visibility = View.GONE
                    return
                }
                if (reorderState.pendingChanges) showSaveChangesDialog() else finish()
            }
        })

        // Settings are applied before the apps are requested at 245. Nothing is applied if the
        // service or its answer is null.
        val deviceId = CompanionServiceClient.getInstance().getUserLastSelectedDevice()
        CompanionServiceClient.getInstance().companionService?.getAppsScreenSettingsInfo(deviceId)?.let {
            onAppsScreenSettingsChanged(this, it)
        }
        handler?.let { updateOnAppsEvent(it) }
    }

    /** Leaving the screen closes the quick options and their confirmation. */
    override fun onStop() {
        // Closes the quick options popup and then runs the runnable at once, on this thread,
        // before the activity stops.
        watchAppsHandler?.let {
            it.quickOptionPopup?.dismiss()
            SettingsActionRunnable(it, 18).run()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Drops the handler's link to this activity before it is destroyed.
        handler?.screen = null
        super.onDestroy()
    }

    /** Opens the folder at [position] in the folder view; its tabs hold it and the folders after it. */
    private fun openFolder(position: Int) {
        // Without a folder view, clicking a folder does nothing.
        val folderView = binding?.appsFolderView ?: return
        val folders = appFolderList.filter { it.isFolder }
        // When the clicked entry is not in the folder list (for example position -1, so getOrNull
        // gives null), indexOf gives -1, which is raised to 0, so the first folder opens.
        val start = folders.indexOf(appFolderList.getOrNull(position)).coerceAtLeast(0)
        // Always six tabs. Example: folders [F1, F2, F3] with F2 clicked gives start 1 and tabs
        // [F2, F3, null, null, null, null].
        val tabs = (0 until 6).map { folders.getOrNull(start + it) }
        folderView.firstFolderContents = tabs[0]
        folderView.secondFolderContents = tabs[1]
        folderView.thirdFolderContents = tabs[2]
        folderView.fourthFolderContents = tabs[3]
        folderView.fifthFolderContents = tabs[4]
        folderView.sixthFolderContents = tabs[5]
        folderView.setFolderContents(tabs[0])
        folderView.visibility = View.VISIBLE
    }

    /** Shows the apps list again after [AppsScreenUiEventHandler] loaded it. */
    fun refreshApps() {
        // Redraws every row; no per-item changes are reported.
        adapter.notifyDataSetChanged()
    }

    fun refreshLayout() {
        binding?.reorderAppsMainContent?.reorderAppsGuideText?.text =
            getString(if (currentViewType == 1) R.string.apps_grid_view_title else R.string.apps_list_view_title)
    }

    /** Sends the order as shown to the watch. */
    fun saveChanges() {
        WALog.d(TAG, "[saveChanges] pending: ${reorderState.pendingChanges}")
        // Without a handler it returns before the reset, so the changes stay pending.
        val eventHandler = handler ?: return
        if (reorderState.pendingChanges) {
            // The ArrayList constructor takes a snapshot of the list, so later drags don't change
            // the list that was sent; the models themselves are shared.
            sendAppOrder(eventHandler, ArrayList(appFolderList))
        }
        // Cleared even when nothing was sent, so the next back press finishes without the dialog.
        reorderState.pendingChanges = false
    }

    private fun showSaveChangesDialog() {
        val dialog = CommonDialog(this, 0, 0, 3)
        dialog.createDialog()
        dialog.setMessage(getString(R.string.apps_save_changes_message))
        dialog.setTextToOkBtn(getString(R.string.ok_text))
        dialog.setTextToCancelBtn(getString(R.string.cancel))
        // OK runs listener 2 and Cancel runs listener 3.
        dialog.setOkBtnListener(ReorderButtonListener(this, 2))
        dialog.setCancelBtnListener(ReorderButtonListener(this, 3))
        saveChangesDialog = dialog
    }

    /** The watch's featured apps: the card shows only with all six. */
    fun setFeaturedAppsItems(featuredApps: Boolean) {
        enableFlag = featuredApps
        val deviceId = CompanionServiceClient.getInstance().getUserLastSelectedDevice()
        if (!featuredApps) {
            // When off, the card is emptied here with an empty list and the watch is not asked.
            onFeaturedAppsListReceived(this, emptyList<FeaturedAppItem>())
            return
        }
        // Only sends the request; nothing is shown here, and nothing is sent when the service is
        // null.
        CompanionServiceClient.getInstance().companionService?.sendAppsScreenFeaturedAppsListRequest(deviceId)
    }

    fun setFeaturedAppDrawable(index: Int, drawable: Drawable?, isBundled: Boolean) {
        val icons = binding?.reorderAppsMainContent?.featuredAppsSection?.featuredAppIcons ?: return
        // Indexes outside the icon array are ignored.
        if (index in icons.indices) icons[index].setImageDrawable(drawable)
    }

    /** 1 is the grid view; anything else the list. */
    fun setViewTypeGridOrDefault(viewType: Int) {
        // Example: 2 or any other value other than 1 becomes 0, the list view.
        currentViewType = if (viewType == 1) 1 else 0
        refreshLayout()
    }

    /** The view type popup (list or grid) under [anchor]; a choice goes through [CustomPopupItemClickListener]. */
    fun showViewTypePopup(anchor: View) {
        val resId = R.string.apps_list_view_title
        // Row 0 is the list and row 1 the grid, matching the currentViewType values, so selectItem
        // can store the position as it is.
        val rows = arrayListOf(getString(R.string.apps_list_view_title), getString(R.string.apps_grid_view_title))
        val popupAdapter = CustomPopupWindowAdapter(this, this, resId, rows)
        val popup = ListPopupWindow(this)
        popup.anchorView = anchor
        popup.setAdapter(popupAdapter)
        popup.setOnItemClickListener(CustomPopupItemClickListener().also {
            it.activity = this
            it.resId = resId
        })
        kotlin.reflect.full.a_2.b_3 = popupAdapter
        kotlin.reflect.full.a_2.c_3 = popup
        popup.show()
    }

    /** A choice of the view type popup. */
    fun selectItem(position: Int) {
        // Stores the position directly; this relies on the row order built in showViewTypePopup.
        currentViewType = position
        refreshLayout()
    }
}
