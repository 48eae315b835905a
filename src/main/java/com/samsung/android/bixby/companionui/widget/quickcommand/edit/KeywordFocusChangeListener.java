/*
 * Forwards focus changes of the keyword field to a static method of QuickCommandKeywordView,
 * together with the view, field and context captured at construction.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class KeywordFocusChangeListener implements View.OnFocusChangeListener {
    public final Context context;
    public final EditText editText;
    public final QuickCommandKeywordView keywordView;

    public KeywordFocusChangeListener(QuickCommandKeywordView quickCommandKeywordView, EditText editText, Context context) {
        this.keywordView = quickCommandKeywordView;
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // The View argument is ignored; the stored editText is passed instead, along with the new
        // focus state.
        QuickCommandKeywordView.onFocusChanged(this.keywordView, this.editText, this.context, hasFocus);
    }
}
