package com.samsung.android.waterplugin.watchapps.quickoptionpopup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.EditorActionListener
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity
import com.samsung.android.waterplugin.watchapps.adapter.FolderViewHolder
import com.samsung.android.waterplugin.watchapps.fragment.AppDetailFragment
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppModelIntentHandler
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler

/**
 * The quick options of one row of the apps screen, in a popup window under the long-pressed row:
 * an app offers its info page and uninstall; a folder its name, its apps and its removal. Uninstall
 * and removal are confirmed through [popup].
 */
class QuickOptionPopup2(@JvmField val context: Context, @JvmField val watchAppsHandler: WatchAppsHandler) {
    companion object {
        private const val TAG = "QuickOptionPopup"
    }

    /** The confirmation of uninstall and folder removal. */
    @JvmField
    var popup: QuickOptionPopup? = QuickOptionPopup(
        watchAppsHandler.activity,
        watchAppsHandler,
        CompanionServiceClient.getInstance().getUserLastSelectedDevice()
    )

    /** The folder name field; null while an app's options are shown. */
    @JvmField
    var folderNameEditText: EditText? = null

    /** Whether the order shown had unsaved changes when the options opened. */
    @JvmField
    var isAppOrderChanged = false

    var popupWindow: PopupWindow? = null

    /** The folder whose options are shown; null for an app. */
    var folderModel: WatchAppFolderUIModel? = null

    var viewHolder: RecyclerView.ViewHolder? = null

    /** Where the options were opened: the row's adapter position and its container; -1 for none. */
    var currentAdapterPosition = -1
    var popupContainer = -1

    /** Set when the list was scrolled to keep the options above the keyboard. */
    var isScrollAdjusted = false

    /** The screen whose layout holds the list. */
    val bindingHolder: AppsScreenActivity
        get() = watchAppsHandler.activity

    /** Opens the options of the row at [position] under [viewHolder]'s view. */
    fun moveToPosition(viewHolder: RecyclerView.ViewHolder, position: Int, container: Int) {
        popupWindow?.dismiss()
        val item = watchAppsHandler.activity.appFolderList.getOrNull(position) ?: return
        this.viewHolder = viewHolder
        currentAdapterPosition = position
        popupContainer = container
        isAppOrderChanged = watchAppsHandler.activity.reorderState.pendingChanges
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(24, 24, 24, 24)
        if (item.isFolder) {
            folderModel = item
            val editText = EditText(context)
            editText.setText(item.folderName)
            editText.setHint(R.string.apps_folder_name_edit_hint)
            editText.setSingleLine(true)
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.setOnEditorActionListener(EditorActionListener(this, 7))
            if (viewHolder is FolderViewHolder) {
                editText.onFocusChangeListener = FolderNameFocusListener(viewHolder, this)
            }
            folderNameEditText = editText
            content.addView(editText)
            item.items?.forEach { app -> addOption(content, app.appName.orEmpty(), QuickOptionClickListener(app, this)) }
            addOption(content, context.getString(R.string.remove), ActionClickListener(this, item, 16))
        } else {
            folderModel = null
            folderNameEditText = null
            val app = item.items?.firstOrNull()
            addOption(content, app?.appName.orEmpty(), QuickOptionClickListener(this, app, 1))
            addOption(content, context.getString(R.string.delete), QuickOptionClickListener(this, app, 0))
        }
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.setOnDismissListener { watchAppsHandler.appsState.isPopupShown = false }
        popupWindow = window
        WALog.d(TAG, "[moveToPosition] position: $position container: $container folder: ${item.isFolder}")
        window.showAsDropDown(viewHolder.itemView)
    }

    private fun addOption(content: LinearLayout, label: String, listener: View.OnClickListener) {
        val button = Button(context)
        button.text = label
        button.setOnClickListener(listener)
        content.addView(button)
    }

    fun dismiss() {
        popupWindow?.dismiss()
        watchAppsHandler.appsState.isPopupShown = false
    }

    /** Opens the info page of [model]; with no model the options only close. */
    fun selectApp(model: WatchAppModel?) {
        dismiss()
        if (model != null) {
            Navigator.startSecondLvlFragment(
                watchAppsHandler.activity,
                AppDetailFragment::class.java,
                WatchAppModelIntentHandler(model)
            )
        }
    }
}
