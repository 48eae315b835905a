/*
 * Keeps a folder's title in the list row in step with the folder-name edit box of a quick-option
 * popup, and toggles editing affordances as that box gains or loses focus. On each focus change it
 * compares the row title with the edited text. If they differ, it copies the text into the row and
 * the folder model, flags the folder as updated, refreshes the screen, saves through the popup's
 * WatchAppsHandler and logs an analytics event. It then shows the keyboard, clears the hint and
 * shows the cursor on focus, or reverses all three on blur.
 */
package com.samsung.android.waterplugin.watchapps.quickoptionpopup;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel;
import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.utils.SALogUtil;
import com.samsung.android.waterplugin.utils.UIUtils;
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenHelper;
import com.samsung.android.waterplugin.watchapps.adapter.FolderViewHolder;
import com.samsung.android.waterplugin.watchapps.handler.WatchAppsHandler;

/**
 * Holds the row being renamed and the popup that owns the edit box; both are fixed at
 * construction.
 */
public final class FolderNameFocusListener implements View.OnFocusChangeListener {
    public final FolderViewHolder viewHolder;

    public FolderNameFocusListener(FolderViewHolder viewHolder, QuickOptionPopup2 quickOptionPopup2) {
        this.viewHolder = viewHolder;
        this.popup = quickOptionPopup2;
    }

    public final QuickOptionPopup2 popup;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        WALog log = WALog.INSTANCE;
        log.d("QuickOptionPopup", "setOnFocusChangeListener Focus : " + hasFocus);
        String valueOf = String.valueOf(this.viewHolder.titleView != null ? this.viewHolder.titleView.getText() : null);
        QuickOptionPopup2 quickOptionPopup2 = this.popup;
        // String.valueOf turns a missing view into the text "null", so a missing title view and a
        // missing edit box compare equal and skip the save. Example: title "Games" and edit text
        // "Games 2" differ, so the block runs; "Games" and "Games" skip it.
        if (!valueOf.equals(String.valueOf(quickOptionPopup2.folderNameEditText != null ? quickOptionPopup2.folderNameEditText.getText() : null))) {
            TextView textView = this.viewHolder.titleView;
            if (textView != null) {
                EditText editText = this.popup.folderNameEditText;
                textView.setText(editText != null ? editText.getText() : null);
            }
            WatchAppFolderUIModel folderModel = this.popup.getFolderModel();
            if (folderModel != null) {
                EditText editText2 = this.popup.folderNameEditText;
                folderModel.setFolderName(String.valueOf(editText2 != null ? editText2.getText() : null));
            }
            log.d("QuickOptionPopup", "setOnFocusChangeListener : viewholder text updated: " + String.valueOf(textView != null ? textView.getText() : null));
            WatchAppsHandler watchAppsHandler = this.popup.watchAppsHandler;
            // The folderUpdated flag is set before refresh and saveChanges so that both see the
            // folder as changed.
            watchAppsHandler.appsState.folderUpdated = true;
            AppsScreenHelper appsScreenHelper = watchAppsHandler.screenHelper;
            if (appsScreenHelper != null) {
                appsScreenHelper.refresh();
            }
            if (watchAppsHandler == null) {
                watchAppsHandler = null;
            }
            if (watchAppsHandler != null) {
                watchAppsHandler.saveChanges();
            }
            SALogUtil.insertSALog("APP002", "APP018", "Edit folder name on Quick option");
        }
        // This sync runs whether or not the text changed. The folder name is then read back from
        // the row title, so it matches what the row shows.
        TextView textView2 = this.viewHolder.titleView;
        if (textView2 != null) {
            EditText editText3 = this.popup.folderNameEditText;
            textView2.setText(editText3 != null ? editText3.getText() : null);
        }
        WatchAppFolderUIModel folderModel2 = this.popup.getFolderModel();
        if (folderModel2 != null) {
            folderModel2.setFolderName(String.valueOf(textView2 != null ? textView2.getText() : null));
        }
        // On gaining focus the keyboard is requested with SHOW_IMPLICIT, the hint is cleared so it
        // does not sit behind typed text, and the cursor is shown; the method returns before the
        // blur handling.
        if (hasFocus) {
            EditText editText4 = this.popup.folderNameEditText;
            if (editText4 != null) {
                InputMethodManager inputMethodManager = UIUtils.INSTANCE.getInputMethodManager(this.popup.context);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText4, InputMethodManager.SHOW_IMPLICIT);
                }
            }
            TextView textView3 = this.popup.folderNameEditText;
            if (textView3 != null) {
                textView3.setHint("");
            }
            TextView textView4 = this.popup.folderNameEditText;
            if (textView4 != null) {
                textView4.setCursorVisible(true);
                return;
            }
            return;
        }
        // On losing focus the keyboard is hidden using the edit box's window token, the
        // folder-name hint from resources comes back, and the cursor is hidden.
        View view2 = this.popup.folderNameEditText;
        if (view2 != null) {
            InputMethodManager inputMethodManager2 = UIUtils.INSTANCE.getInputMethodManager(this.popup.context);
            if (inputMethodManager2 != null) {
                inputMethodManager2.hideSoftInputFromWindow(view2.getWindowToken(), 0);
            }
        }
        TextView textView5 = this.popup.folderNameEditText;
        if (textView5 != null) {
            textView5.setHint(this.popup.context.getResources().getString(R.string.apps_folder_name_edit_hint));
        }
        TextView textView6 = this.popup.folderNameEditText;
        if (textView6 != null) {
            textView6.setCursorVisible(false);
        }
    }
}
