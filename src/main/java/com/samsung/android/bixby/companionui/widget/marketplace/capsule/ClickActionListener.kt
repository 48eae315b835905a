/*
 * Handles view clicks according to the integer type set at construction, with four untyped slots
 * (owner, payload, dialog, dialogView) carrying different objects in each branch. Types 0, 1 and 4
 * act directly: 0 toggles an expand widget, 1 runs a callback after hiding the keyboard and then
 * closes a dialog, and 4 starts an app uninstall. Type 2, type 3 and the fallback pass the click
 * on to static handlers on other classes. No branch checks its slots before casting, so a type
 * paired with the wrong arguments throws ClassCastException.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget
import com.samsung.android.companionservice.aidl.settings.general.LanguageInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.settings.module.general.Adapter.AvailableAndKeyboardLanguageAdapter
import com.samsung.android.waterplugin.watchface.home.categorylist.browsebytag.presentation.adapter.WatchFaceTagImageAdapter
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler
import com.samsung.android.waterplugin.watchapps.helper.UninstallDialog
import org.json.JSONObject

class ClickActionListener(
    val owner: Any,
    val payload: Any?,
    val dialog: Any,
    val dialogView: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val expandWidget = payload as ExpandWidget
                val expandable = dialog as View
                val container = dialogView as ViewGroup
                // toggle returns the new open state, and both views follow it: true shows both,
                // and false hides both with GONE so they take no layout space.
                val isOpened = expandWidget.toggle()
                expandable.visibility = if (isOpened) View.VISIBLE else View.GONE
                container.visibility = if (isOpened) View.VISIBLE else View.GONE
            }
            1 -> {
                val editText = payload as EditText
                val context = owner as Context
                // The pick-command action of the add-command dialog.
                @Suppress("UNCHECKED_CAST")
                val generator = dialog as () -> Unit
                val passwordAlertDialog = dialogView as AlertDialog
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden first, using the edit text's window token, so it does not
                // stay on screen after the callback runs and the dialog is dismissed.
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)

                generator()

                passwordAlertDialog.dismiss()
            }
            2 -> {
                val fragment = owner as BaseFragment
                BaseFragment.handleClick(
                    fragment,
                    payload as String,
                    dialog as String,
                    dialogView as String,
                    view
                )
            }
            3 -> {
                val jsonObject = payload as JSONObject
                val languageInfo = owner as LanguageInfo
                val adapter = dialog as AvailableAndKeyboardLanguageAdapter
                val holder = dialogView as AvailableAndKeyboardLanguageAdapter.ViewHolder
                AvailableAndKeyboardLanguageAdapter.onLanguageItemClick(languageInfo, jsonObject, adapter, holder, view)
            }
            4 -> {
                val uninstallDialog = owner as UninstallDialog
                // The dialog switches to progress mode before the uninstall call: the uninstall
                // row is hidden, the progress row is shown, and cancel is dimmed and made
                // unclickable. This happens even when the model or its package name is null, and
                // in that case no uninstall starts.
                uninstallDialog.binding.uninstallButtonLinearLayout.visibility = View.GONE
                uninstallDialog.binding.uninstallMultipleAppProgressBarLinearLayout.visibility =
                    View.VISIBLE
                uninstallDialog.binding.cancelButtonLinearLayout.isClickable = false
                uninstallDialog.binding.cancelButtonLinearLayout.alpha = 0.4f
                val model = payload as WatchAppModel?
                if (model?.packageName != null) {
                    val packageName = model.packageName!!
                    val pkName = dialogView as String
                    // This bare cast smart-casts dialog, so the next line can call it as a
                    // WatchAppsHandler.
                    dialog as WatchAppsHandler
                    dialog.uninstallApp(pkName, packageName)
                }
            }
            else -> {
                val viewHolder = payload as WatchFaceTagImageAdapter.TagImageViewHolder
                val callback = dialog as Function1<*, *>
                val tag = owner as String
                val name = dialogView as String
                WatchFaceTagImageAdapter.TagImageViewHolder.onTagImageClick(tag, viewHolder, callback, name, view)
            }
        }
    }
}
