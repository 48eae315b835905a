/*
 * Editor action listener shared by several screens: kind selects which screen's handling runs, and
 * target is that screen's object, cast according to kind. Most branches react to DONE or SEARCH by
 * hiding the keyboard or clearing focus, and three branches delegate to static handlers on picker
 * and dialog classes. The boolean returned tells the framework whether the action was consumed,
 * and false lets the editor's default handling continue.
 */
package com.samsung.android.bixby.companionui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.HeightPickerDialog;
import com.samsung.android.companionapps.contacts.ui.medicalinfoeditor.editField.picker.WeightPickerDialog;
import com.samsung.android.companionapps.musictransfer.dialog.EdittextDialogFragment;
import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenFolderView;
import com.samsung.android.waterplugin.watchapps.activity.SelectAppsActivity;
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppsFragment;
import com.samsung.android.waterplugin.watchapps.quickoptionpopup.QuickOptionPopup2;

public final class EditorActionListener implements TextView.OnEditorActionListener{
    public final int kind;
    public final Object target;

    /**
     * kind must match the type of target: 0 FilterBarLayout, 1 HeightPickerDialog, 2
     * WeightPickerDialog, 3 EdittextDialogFragment, 4 AppsScreenFolderView, 5 SelectAppsActivity,
     * 6 WatchAppsFragment, and any other value QuickOptionPopup2. A mismatch throws
     * ClassCastException when an action arrives.
     */
    public EditorActionListener(Object target, int kind){
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event){
        // obj is reused: case 6 stores the input method service in it, and the default branch
        // stores the edit text's content for logging.
        Object obj=null;
        boolean filtervalue=true;
        switch(this.kind){
            case 0:
                FilterBarLayout fbl = (FilterBarLayout) target;
                // Only DONE is consumed; for any other action false is returned, so the editor
                // handles it normally.
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    fbl.hideKeyboardAndClearFocus();
                } else {
                    filtervalue = false;
                }
                return filtervalue;
            case 1:
                return HeightPickerDialog.onIntegerEditorAction((HeightPickerDialog) target, view, actionId, event);
            case 2:
                return WeightPickerDialog.onIntegerEditorAction((WeightPickerDialog) target, view, actionId, event);
            case 3:
                return EdittextDialogFragment.onDoneEditorAction((EdittextDialogFragment) target, view, actionId, event);
            case 4:
                // Focus is cleared on DONE, but false is returned in every case, so the default
                // action still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppsScreenFolderView appsScreenFolderView = (AppsScreenFolderView) target;
                    if (appsScreenFolderView.searchView != null) {
                        appsScreenFolderView.searchView.clearFocus();
                    }
                }
                return false;
            case 5:
                SelectAppsActivity activity = (SelectAppsActivity) target;
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    Object service=activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The instanceof test turns a null or unexpected service into null instead of
                    // a failed cast.
                    InputMethodManager inputMethodManager=service instanceof InputMethodManager ? (InputMethodManager) service : null;
                    // Focus moves to the content root so the search field gives it up, and this
                    // happens even when no input method manager was found.
                    View currentFocusView=activity.findViewById(android.R.id.content);
                    if (inputMethodManager!=null){
                        inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(),0);
                    }
                    currentFocusView.requestFocus();
                }
                // true is returned even for actions other than SEARCH, so every editor action is
                // consumed here.
                return true;
            case 6:
                // filtervalue is also the return value, so it is true only for SEARCH.
                if(actionId!=EditorInfo.IME_ACTION_SEARCH){
                    filtervalue=false;
                }
                if (filtervalue){
                    Fragment baseFragment=(WatchAppsFragment) target;
                    Activity activity2=baseFragment.getActivity();
                    if(activity2!=null){
                        View currentFocusView2=activity2.getCurrentFocus();
                        if(currentFocusView2!=null){
                            Object systemService;
                            // getActivity is called again and checked for null before the service
                            // is fetched.
                            Context activity3= baseFragment.getActivity();
                            if(activity3!=null){
                                systemService=activity3.getSystemService(Context.INPUT_METHOD_SERVICE);
                            }else{
                                systemService=null;
                            }
                            if(systemService instanceof InputMethodManager){
                                obj=systemService;
                            }
                            InputMethodManager inputMethodManager2=(InputMethodManager) obj;
                            if (inputMethodManager2!=null){
                                inputMethodManager2.hideSoftInputFromWindow(currentFocusView2.getWindowToken(), 0);
                            }
                        }
                    }
                }
                return filtervalue;
            default:
                // Every action id is logged before the DONE check.
                WALog wALog=WALog.INSTANCE;
                wALog.d("QuickOptionPopup", "setOnEditorActionListener : action ID: " + actionId);
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    QuickOptionPopup2 quickOptionPopup2=(QuickOptionPopup2) target;
                    EditText editText=quickOptionPopup2.folderNameEditText;
                    if (editText!=null){
                        // obj becomes the edit text's Editable for the log line; it stays null
                        // when there is no edit text.
                        obj=editText.getText();
                    }
                    wALog.d("QuickOptionPopup","setOnEditorActionListener : action Done,cur text: "+obj);
                    EditText editText2=quickOptionPopup2.folderNameEditText;
                    if(editText2!=null){
                        editText2.clearFocus();
                    }
                }
                // false is returned after DONE as well, so the default handling still runs.
                return false;
        }
    }
}
