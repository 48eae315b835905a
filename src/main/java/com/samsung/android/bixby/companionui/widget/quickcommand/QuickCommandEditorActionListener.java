/*
 * Handles the editor action of a keyword field shown in a dialog: on Done it hands the typed
 * keyword and the context to the view model's accept and then closes the dialog.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModelNamedConsumer;

public final class QuickCommandEditorActionListener implements TextView.OnEditorActionListener {
    public final AlertDialog dialog;
    public final Context context;
    public final EditText keywordField;
    public final QuickCommandEditViewModelNamedConsumer viewModel;

    public QuickCommandEditorActionListener(QuickCommandEditViewModelNamedConsumer quickCommandEditViewModelNamedConsumer, Context context, EditText editText, AlertDialog alertDialog) {
        this.viewModel = quickCommandEditViewModelNamedConsumer;
        this.context = context;
        this.keywordField = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // Only Done is handled; any other action returns false, so the editor's default handling
        // runs. A hardware Enter key usually arrives as IME_NULL with a key event, which this
        // check does not catch.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The text is passed as typed, so an empty field yields an empty keyword; no check
            // happens here.
            String keyword = this.keywordField.getText().toString();
            this.viewModel.accept(this.context, keyword);
            this.dialog.dismiss();
            handled = true;
        }
        return handled;
    }
}
